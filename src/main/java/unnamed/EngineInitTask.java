/*
 * Gathers the collaborators needed to start a JavaScript engine. When called, it builds an Element
 * from itself and starts loading asynchronously. While holding the Element's monitor, call submits
 * a CompositeConfig built with the JAVASCRIPT_ENGINE_URL flag value to the background executor. It
 * then transforms that result with EngineLoadedFunction on the task's executor and stores the
 * resulting future in element.engineFuture. Failures of that future are logged under
 * "NativeJavascriptExecutor.initializeEngine" on the callback executor. The Element is returned
 * without this method waiting on the future.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class EngineInitTask implements Callable {
  public final AdRequestFactory adRequestFactory;
  public final Context context;
  public final WebViewFactory webViewFactory;
  public final ConfigLoader configLoader;
  public final ElapsedTimer timer;
  public final ScriptLoader scriptLoader;
  public final Executor executor;
  public final EventSink eventSink;
  public final ViewIdRegistry settings;
  public final VersionInfoParcel versionInfo;
  public final SignalProvider signalProvider;

  /**
   * Only stores the collaborators; nothing runs until call.
   */
  public EngineInitTask(Context context, Executor executor, AdRequestFactory adRequestFactory, VersionInfoParcel versionInfo, ViewIdRegistry settings, ConfigLoader configLoader, SignalProvider signalProvider, WebViewFactory webViewFactory, ScriptLoader scriptLoader, EventSink eventSink, ElapsedTimer timer) {
    this.context = context;
    this.executor = executor;
    this.adRequestFactory = adRequestFactory;
    this.versionInfo = versionInfo;
    this.settings = settings;
    this.configLoader = configLoader;
    this.signalProvider = signalProvider;
    this.webViewFactory = webViewFactory;
    this.scriptLoader = scriptLoader;
    this.eventSink = eventSink;
    this.timer = timer;
  }

  @Override
  public final Object call() {
    Element element = new Element(this);
    // engineFuture is assigned while the Element's monitor is held, so code that also synchronizes
    // on the Element sees the field already set.
    synchronized (element) {
      // The flag value is read from the shared flag store and cast to String, so a value of
      // another type would throw ClassCastException.
      String javascriptEngineUrl = (String) FlagHolder.instance.flagStore.get(FlagConstants.JAVASCRIPT_ENGINE_URL);
      AbstractResult.logOnFailure(element.engineFuture = LocaleUtils.transformAsync(LocaleUtils.submit(new CompositeConfig(element.context, element.adRequestFactory, element.versionInfo, element.settings, element.scriptLoader, element.eventSink, element.webViewFactory, javascriptEngineUrl, (byte) 14), AdSdkDefaults.backgroundExecutor), new EngineLoadedFunction((byte) 2, element), element.executor), "NativeJavascriptExecutor.initializeEngine", AdSdkDefaults.callbackExecutor);
      return element;
    }
  }
}

/*
 * Holds what a web view controller needs: the application, its config, a logger, a coroutine scope
 * and an event flow. The web view and both request states are left null by the constructor.
 */
package unnamed;

import android.app.Application;
import android.webkit.WebView;

import com.syneno.core.utils.coroutinesDispatcher.CoroutinesDispatcher;
import com.syneno.core.utils.logger.AndroidLogcatLogger;
import com.syneno.core.utils.logger.LogcatLogger;

public final class UtiqWebController {
    private static final UtiqWebControllerCompanion Companion = new UtiqWebControllerCompanion();

    @Deprecated
    public static final String ENCODING = "UTF-8";
    public final Application application;
    public final WebControllerConfig config;
    public final CoroutineScope2 scope;
    public final LogcatLogger logger;
    public WebView webView;
    public final EventFlow eventFlow;
    public RequestState loadedRequest;
    public RequestState loadRequest;

    public UtiqWebController(Application application, WebControllerConfig config, AndroidLogcatLogger logcatLogger) {
        this.logger = logcatLogger;
        // The scope pairs the shared I/O dispatcher with a newly created job from JobFactory.
        this.scope = ScopeFactory.create(CoroutinesDispatcher.INSTANCE.getIo().plus(JobFactory.create()));
        this.eventFlow = EventFlows.create(0, 7);
        this.application = application;
        this.config = config;
    }
}

/*
 * One final class implements many unrelated callback and visitor interfaces around a single
 * untyped delegate. A constructor fixes the delegate, and nearly every method casts it to the one
 * type that method needs. A given instance is therefore usable only through the methods matching
 * the object it wraps; the others fail with ClassCastException or NullPointerException. The
 * largest group renders declarations into a StringBuilder through a LookupService and its
 * RendererOptions, with renderFunction and renderAccessor shared by several visitor methods. Other
 * groups cover handler dispatch, event pooling, media browser results, signal collection with
 * timeouts, profile-install logging, nested scrolling and media session start.
 */
package unnamed;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.core.widget.NestedScrollView;
import androidx.media3.session.MediaSessionService;
import androidx.profileinstaller.ProfileInstallReceiver;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The interfaces share no state except delegate, so an instance built for one role can still be
 * passed where another interface is expected, and only fails when a method casts.
 */
public final class MultiAdapter implements SelectionListener, ExtendedCallback, DescriptorVisitor, AnalyticsEventListener, ResultSupplier, PurchasesListener, AnimationRunner, TextSupplier, FloatSink, TrackedEvent {

   public static MultiAdapter instance;

   /**
    * Serves as the fallback message info factory in the default constructor branch when reflection
    * fails.
    */
   public static final DefaultHolder defaultHolder = new DefaultHolder((byte) 1);

   public static final Object lock = new Object();

   public static final NoOpLogger sharedHelper = new NoOpLogger();

   /**
    * This is the only instance state. It is set once by a constructor and never reassigned by the
    * methods shown. The no-argument constructor leaves it null, so methods that read members of it
    * then throw NullPointerException.
    */
   public Object delegate;

   /**
    * Picks the delegate from a type code: 7 gives an AtomicInteger starting at 0, 10 an empty
    * ArrayDeque (the pool release feeds), 17 a HandlerTable (read by dispatch), 19 a HashMap.
    * Every other code builds a composite message info factory.
    */
   public MultiAdapter(byte type) {
      switch (type) {
         case 7: {
            this.delegate = new AtomicInteger(0);
            return;
         }
         case 10: {
            this.delegate = new ArrayDeque(0);
            return;
         }
         case 17: {
            this.delegate = new HandlerTable();
            return;
         }
         case 19: {
            this.delegate = new HashMap();
            return;
         }
         default: {
            // Use the descriptor-based factory when it is available, otherwise the fallback one.
            MessageInfoFactory f;
            try {
               // The lookup is reflective, so a missing class, a missing getInstance, or a failure
               // inside it all land in the catch below.
               Class<?> clazz = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
               java.lang.reflect.Method method = clazz.getDeclaredMethod("getInstance");
               // getInstance is static, so the receiver is null and the null array means no
               // arguments are passed.
               f = (MessageInfoFactory)method.invoke((Object[])null);
            } catch (Exception e) {
               f = defaultHolder;
            }

            // DefaultHolder.factory always comes first and the looked-up or fallback factory
            // second; the composite gets them in this array order.
            MessageInfoFactory[] factories = new MessageInfoFactory[]{DefaultHolder.factory, f};
            CompositeMessageInfoFactory m = new CompositeMessageInfoFactory();
            m.factories = factories;
            Charset charset = Defaults.CHARSET;
            this.delegate = m;
         }
      }
   }

   public MultiAdapter() {
   }

   /**
    * Wraps any object without checking its type; a wrong type shows up only when a method casts
    * it.
    */
   public MultiAdapter(Object o) {
      this.delegate = o;
   }

   /**
    * Prints one line to standard error: an ISO-style timestamp with zone offset, the call site in
    * brackets, then the message.
    */
   public static void reportLoggingError(String err, LogEntry e) {
      StringBuilder sb = new StringBuilder();
      // Converts nanoseconds to milliseconds for Date; for example 1,500,000,000 ns becomes 1500
      // ms, and the sub-millisecond part is dropped.
      Date date = new Date(e.timestampNanos / 1000000L);
      sb.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date));
      sb.append(": logging error [");
      CallSite site = e.callSite;
      if (site != null) {
         DeepLinkDefaults.appendTo(1, site, sb);
         sb.append("]: ").append(err);
         // Flushing right after printing makes the line appear at once rather than staying
         // buffered.
         System.err.println(sb);
         System.err.flush();
         return;
      }
      // Without a call site nothing is printed; the failure helper gets a message about
      // postProcess instead.
      CoroutineErrors.fail("cannot request log site information prior to postProcess()");
   }

   /**
    * Runs every handler registered for the key. One handler's failure does not stop the rest; the
    * first throwable is raised only after the loop ends. When no node is found for the key,
    * nothing runs and nothing is thrown.
    */
   public void dispatch(EventKey key, Object event) {
      AbstractHandler node = (HandlerNode)((HandlerTable)this.delegate).find(key);
      Throwable localException = null;
      if (node != null) {
         Object next = node._next;

         // The list is circular with the found node as its head. The walk starts at the head's
         // successor and stops when it comes back to the head, so the head itself is never
         // invoked. The first successor is used as stored; later ones go through NodeUtils.unwrap.
         for (AbstractHandler current = (AbstractHandler)next; !current.equals(node); current = NodeUtils.unwrap(current._next)) {
            // Only ScopeAdapter entries carry an action; other node types are passed over.
            if (current instanceof ScopeAdapter) {
               ScopeAdapter adapter = (ScopeAdapter)current;

               try {
                  Action action = adapter.delegate;
                  action.invoke(event);
               } catch (Throwable throwable) {
                  // Keep the first failure and attach the later ones to it.
                  if (localException != null) {
                     InjectionHolder.addSuppressed(localException, throwable);
                  } else {
                     localException = throwable;
                  }
               }
            }
         }
      }

      if (localException != null) {
         // sneakyThrow raises the collected throwable unchanged, checked or not, although dispatch
         // declares no exceptions.
         throw sneakyThrow(localException);
      }
   }

   /**
    * Clears both references so a pooled event holds nothing alive, then returns it to the
    * ArrayDeque pool. The method is synchronized because ArrayDeque has no locking of its own. A
    * null event fails at the first assignment.
    */
   public synchronized void release(Event e) {
      e.data = null;
      e.target = null;
      ((ArrayDeque)this.delegate).offer(e);
   }

   @Override
   public Object apply() {
      // The cast checks the delegate's type at run time; a null delegate passes through as null.
      return (ResultRegistry)this.delegate;
   }

   /**
    * Converts parcel data into MediaItems and sends them through the wrapped
    * MediaBrowserService.Result. A list yields a list result, a single Parcel a single item, and
    * anything else, null included, is sent as null.
    */
   public void deliverResult(Object o) {
      MediaBrowserService.Result result = (MediaBrowserService.Result)this.delegate;
      if (o instanceof List) {
         List result1 = (List)o;
         // Sized to the input, so an empty input list sends an empty result list.
         List result2 = new ArrayList(result1.size());

         for (Parcel parcel1 : (List<Parcel>) result1) {
            // Each parcel is rewound to position 0 before reading, so data is read from the start
            // whatever position the parcel was left at.
            parcel1.setDataPosition(0);
            result2.add((MediaBrowser.MediaItem) MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel1));
            // Recycled right after reading, so the caller must not use these parcels after
            // delivery.
            parcel1.recycle();
         }

         result.sendResult(result2);
      } else {
         if (o instanceof Parcel) {
            Parcel parcel = (Parcel)o;
            parcel.setDataPosition(0);
            result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
            parcel.recycle();
         } else {
            result.sendResult((Object)null);
         }

      }
   }

   /**
    * Writes a function signature in a fixed order: context receivers, annotations, visibility,
    * modality, modifiers, member kind, "fun", type parameters, receiver, name, value parameters,
    * return type and where clause. startFromName skips everything before the name.
    * startFromDeclarationKeyword skips only the part before "fun".
    */
   public void renderFunction(FunctionDescriptor function, StringBuilder out) {
      LookupService serviceObj = (LookupService) this.delegate;
      RendererOptions renderOptions = serviceObj.options;
      if (!renderOptions.startFromName()) {
         if (!renderOptions.startFromDeclarationKeyword()) {
            serviceObj.renderContextReceivers(out, function.getContextReceivers());
            serviceObj.renderAnnotations(out, function, null);
            serviceObj.renderVisibility(function.getVisibility(), out);
            serviceObj.renderModalityForCallable(function, out);
            if (renderOptions.includeAdditionalModifiers()) {
               serviceObj.renderMemberModifiers(function, out);
            }

            serviceObj.renderOverride(function, out);
            if (renderOptions.includeAdditionalModifiers()) {
               // "operator" and "infix" are only shown when no overridden function already carries them.
               boolean isOperator = false;
               if (function.isOperator()) {
                  isOperator = true;
                  Collection overridden = function.getOverriddenDescriptors();
                  for (Object item : overridden) {
                     if (((FunctionDescriptor) item).isOperator()) {
                        isOperator = renderOptions.alwaysRenderModifiers();
                        break;
                     }
                  }
               }

               // The same override rule as for operator applies to infix: it is suppressed when an
               // overridden function is already infix, unless alwaysRenderModifiers is set.
               boolean isInfix = false;
               if (function.isInfix()) {
                  isInfix = true;
                  Collection overridden = function.getOverriddenDescriptors();
                  for (Object item : overridden) {
                     if (((FunctionDescriptor) item).isInfix()) {
                        isInfix = renderOptions.alwaysRenderModifiers();
                        break;
                     }
                  }
               }

               // Modifier order is fixed as tailrec, suspend, inline, infix, operator; each
               // renderModifier call gets the flag deciding whether the word is written.
               serviceObj.renderModifier("tailrec", out, function.isTailrec());
               serviceObj.renderModifier("suspend", out, function.isSuspend());
               serviceObj.renderModifier("inline", out, function.isInline());
               serviceObj.renderModifier("infix", out, isInfix);
               serviceObj.renderModifier("operator", out, isOperator);
            } else {
               // Without additional modifiers, suspend is the only modifier still considered.
               serviceObj.renderModifier("suspend", out, function.isSuspend());
            }

            serviceObj.renderMemberKind(function, out);
            // In verbose mode the two hidden flags show up as inline comment markers in the
            // rendered text.
            if (renderOptions.verbose()) {
               if (function.isHiddenToOvercomeSignatureClash()) {
                  out.append("/*isHiddenToOvercomeSignatureClash*/ ");
               }

               if (function.isHiddenForResolutionEverywhereBesideSupercalls()) {
                  out.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ");
               }
            }
         }

         out.append(serviceObj.renderKeyword("fun"));
         out.append(" ");
         serviceObj.renderTypeParameters(out, function.getTypeParameters(), true);
         serviceObj.renderReceiver(function, out);
      }

      serviceObj.appendName(function, out, true);
      serviceObj.renderValueParameters(out, function.getValueParameters(), function.hasSynthesizedParameterNames());
      serviceObj.renderReceiverAfterName(function, out);
      FlexibleType returnType = function.getReturnType();
      // The return type is skipped entirely when withoutReturnType is set. Otherwise, with
      // unitReturnType off and a known type, Unit is left out; for example a Unit-returning
      // function renders without ": Unit", while one returning String gets ": String". With
      // unitReturnType on, or a null type, ": " is always written, and "[NULL]" stands in for a
      // null type.
      if (!(Boolean) renderOptions.withoutReturnType.value) {
         if (!(Boolean) renderOptions.unitReturnType.value && returnType != null) {
            DeclarationName builtInName = BuiltInTypes.NAME;
            if (!BuiltInTypes.isOfClass(returnType, BuiltInNames.UNIT)) {
               out.append(": ");
               out.append(returnType == null ? "[NULL]" : serviceObj.renderType(returnType));
            }
         } else {
            out.append(": ");
            out.append(returnType == null ? "[NULL]" : serviceObj.renderType(returnType));
         }
      }

      // The where clause comes last, after the return type, for the same type parameters rendered
      // before the name.
      serviceObj.renderWhereSuffix(out, function.getTypeParameters());
   }

   /**
    * Chooses by the position of the accessor policy in its enum. Position 0 writes modifiers, then
    * for example "setter for " and the property; position 1 renders the accessor as a full
    * function; position 2 writes nothing; any other value goes to Unreachable.fail.
    */
   public void renderAccessor(PropertyAccessor descriptor, StringBuilder sb, String accessorText) {
      LookupService serviceObj = (LookupService) this.delegate;
      int ordinal = serviceObj.options.getAccessorPolicy().ordinal();
      switch (ordinal) {
         case 0:
            serviceObj.renderMemberModifiers(descriptor, sb);
            sb.append(accessorText.concat(" for "));
            serviceObj.renderProperty(descriptor.correspondingProperty, sb);
            break;
         case 1:
            renderFunction(descriptor, sb);
            break;
         case 2:
            break;
         default:
            Unreachable.fail();
      }
   }

   /**
    * Blocks until the initializer's future, transformed by a ContextTask, yields a string or the
    * timeout expires. Every failure path returns a short fallback string instead of throwing,
    * except errors thrown directly, which are recorded and rethrown.
    */
   public String collectSignals(Context context) {
      SignalCollector collector = (SignalCollector) this.delegate;
      SignalSession session = collector.session;
      EventReporter reporter = collector.reporter;
      long lastTimestamp = collector.lastTimestamp;
      // A recent cached signal allows the shorter timeout and serves as fallback.
      boolean useCache = collector.hasCached && System.currentTimeMillis() - lastTimestamp <= collector.cacheTtl;
      TimedEvent event = reporter.begin(3);
      try {
         event.start();
         SignalInitializer initializer = collector.initializer;
         PendingResult ready;
         // readyFuture is read under the initializer's lock. If it is still null, the
         // NullPointerException reaches the Throwable catch, where it is recorded and rethrown.
         synchronized (initializer) {
            ready = initializer.readyFuture;
            if (ready == null) {
               throw new NullPointerException();
            }
         }
         // DirectExecutor runs the transform on whichever thread completes the future. The wait is
         // cachedTimeoutMs when a fresh cache exists and timeoutMs otherwise.
         return (String) FutureUtils.transform(ready, new ContextTask(collector, context, (byte) 15), DirectExecutor.INSTANCE)
               .get(useCache ? collector.cachedTimeoutMs : collector.timeoutMs, TimeUnit.MILLISECONDS);
      } catch (TimeoutException e) {
         // On timeout, a fresh cache answers with the value stored for lastTimestamp; without one,
         // code 56 is recorded and "17" is returned.
         if (useCache) {
            return ((SignalCache) collector.cacheProvider.provide()).lookup(lastTimestamp);
         }
         reporter.recordCode(56);
         return Integer.toString(17);
      } catch (ExecutionException e) {
         // The task's own exception is recorded when present, and the method returns "3".
         Throwable cause = e.getCause();
         event.recordError(cause != null ? cause : e);
         return Integer.toString(3);
      } catch (InterruptedException e) {
         // The interrupt flag is restored so callers further up can still see the interruption;
         // the result is the empty string.
         Thread.currentThread().interrupt();
         event.recordError(e);
         return "";
      } catch (Throwable e) {
         event.recordError(e);
         throw e;
      } finally {
         // Runs on every exit, including returns from the catch blocks and the rethrow, so each
         // call finishes its timed event and ends the session exactly once.
         event.finish();
         session.end();
      }
   }

   /**
    * Follows the same steps as collectSignals, but with timed event 5, a ViewTask carrying the
    * view and the string, and no cache fallback. A timeout always records code 58 and returns
    * "17".
    */
   public String collectViewSignals(Context context, String s, View view) {
      SignalCollector collector = (SignalCollector) this.delegate;
      SignalSession session = collector.session;
      EventReporter reporter = collector.reporter;
      TimedEvent event = reporter.begin(5);
      try {
         event.start();
         SignalInitializer initializer = collector.initializer;
         PendingResult ready;
         synchronized (initializer) {
            ready = initializer.readyFuture;
            if (ready == null) {
               throw new NullPointerException();
            }
         }
         return (String) FutureUtils.transform(ready, new ViewTask((byte) 8, collector, context, view, s), DirectExecutor.INSTANCE)
               .get(collector.timeoutMs, TimeUnit.MILLISECONDS);
      } catch (TimeoutException e) {
         reporter.recordCode(58);
         return Integer.toString(17);
      } catch (ExecutionException e) {
         Throwable cause = e.getCause();
         event.recordError(cause != null ? cause : e);
         return Integer.toString(3);
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
         event.recordError(e);
         return "";
      } catch (Throwable e) {
         event.recordError(e);
         throw e;
      } finally {
         event.finish();
         session.end();
      }
   }

   /**
    * Forwards the touch to the referenced listener. If the reference is empty, code 54 is recorded
    * and the event is dropped.
    */
   public void reportTouch(MotionEvent event) {
      TouchHandler handler = ((SignalCollector) this.delegate).touchHandler;
      TouchListener listener = (TouchListener) handler.listenerRef.get();
      if (listener == null) {
         handler.reporter.recordCode(54);
         return;
      }
      listener.onTouchEvent(event);
   }

   @Override
   public Object visitPropertyGetter(GetterDescriptor getter, Object out) {
      StringBuilder sb = (StringBuilder) out;
      renderAccessor(getter, sb, "getter");
      return Unit.INSTANCE;
   }

   @Override
   public Object visitValueParameter(ValueParameter valueParameter, Object output) {
      StringBuilder out = (StringBuilder) output;
      ((LookupService) this.delegate).renderValueParameter(valueParameter, true, out, true);
      return Unit.INSTANCE;
   }

   @Override
   public void onSelectionChanged(SelectableItem item, boolean active) {
      ((SelectionHost) this.delegate).closeActionMenu(item);
   }

   @Override
   public Object visitReceiverParameter(NamedElement namedElement, Object output) {
      StringBuilder out = (StringBuilder) output;
      out.append(namedElement.getName());
      return Unit.INSTANCE;
   }

   @Override
   public void onPurchasesResult(ResponseStatus responseStatus, List list) {
      ((ResultSink) this.delegate).complete(new PurchasesResult(Objects.requireNonNull(responseStatus), Objects.requireNonNull(list)));
   }

   @Override
   public void onDiagnostic() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   /**
    * Maps an install result code to its label and logs it, then stores the code on the wrapped
    * receiver whatever was logged.
    */
   @Override
   public void onResultReceived(int index, Object exception) {
      String resultCode;
      switch (index) {
         case 1:
            resultCode = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            resultCode = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            resultCode = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            resultCode = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            resultCode = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            resultCode = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            resultCode = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            resultCode = "RESULT_PARSE_EXCEPTION";
            break;
         case 9:
         default:
            // Code 9 and any unknown code log an empty label.
            resultCode = "";
            break;
         case 10:
            resultCode = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            resultCode = "RESULT_DELETE_SKIP_FILE_SUCCESS";
      }

      // Codes 6, 7 and 8 are logged as errors with the exception; for example 7 logs
      // "RESULT_IO_EXCEPTION" through Log.e. The exception argument must then be a Throwable or
      // null, or the cast throws before setResultCode runs.
      if (index != 6 && index != 7 && index != 8) {
         Log.d("ProfileInstaller", resultCode);
      } else {
         Log.e("ProfileInstaller", resultCode, (Throwable)exception);
      }

      ((ProfileInstallReceiver)this.delegate).setResultCode(index);
   }

   @Override
   public Object get() {
      // The cast fails if label holds anything other than a String or null.
      return (String)((MultiTypeHelper)this.delegate).label;
   }

   @Override
   public EventData getData() {
      return (EventData) this.delegate;
   }

   @Override
   public EventType getEventType() {
      // The event type is fixed and does not depend on the delegate.
      return EventType.IN_APP_BUTTON_TAP;
   }

   @Override
   public Object visitTypeAlias(TypeAliasDescriptor typeAliasDescriptor, Object output) {
      StringBuilder out = (StringBuilder) output;
      LookupService serviceObj = (LookupService) this.delegate;
      serviceObj.renderAnnotations(out, typeAliasDescriptor, null);
      VisibilityLevel level = typeAliasDescriptor.visibility;
      serviceObj.renderVisibility(level, out);
      serviceObj.renderMemberModifiers(typeAliasDescriptor, out);
      out.append(serviceObj.renderKeyword("typealias"));
      out.append(" ");
      serviceObj.appendName(typeAliasDescriptor, out, true);
      serviceObj.renderTypeParameters(out, typeAliasDescriptor.getDeclaredTypeParameters(), false);
      serviceObj.appendCapturedTypeParameters(typeAliasDescriptor, out);
      out.append(" = ").append(serviceObj.renderType(typeAliasDescriptor.getUnderlyingType()));
      return Unit.INSTANCE;
   }

   @Override
   public Object visitParamDescriptor(ParamDescriptor paramDescriptor, Object output) {
      StringBuilder out = (StringBuilder) output;
      ((LookupService) this.delegate).appendName(paramDescriptor, out, true);
      return Unit.INSTANCE;
   }

   @Override
   public Object visitFunction(FunctionDescriptor x, Object output) {
      renderFunction(x, (StringBuilder) output);
      return Unit.INSTANCE;
   }

   @Override
   public Object visitClass(ContentItem element, Object output) {
      StringBuilder out = (StringBuilder) output;
      LookupService serviceObj = (LookupService) this.delegate;
      RendererOptions renderOptions = serviceObj.options;
      boolean isEnumEntry = element.getKind() == DeclarationKind.ENUM_ENTRY;
      if (!renderOptions.startFromName()) {
         serviceObj.renderContextReceivers(out, element.getContextReceivers());
         serviceObj.renderAnnotations(out, element, null);
         if (!isEnumEntry) {
            serviceObj.renderVisibility(element.getVisibility(), out);
         }

         // Modality is left out for an abstract interface and for a final singleton kind; every
         // other combination is rendered.
         if ((element.getKind() != DeclarationKind.INTERFACE || element.getModality() != Modality.ABSTRACT)
               && (!element.getKind().isSingleton() || element.getModality() != Modality.FINAL)) {
            serviceObj.renderModality(element.getModality(), out, LookupService.implicitModality(element));
         }

         serviceObj.renderMemberModifiers(element, out);
         // Each of these modifiers is written only when the option set enables it and the element
         // has the matching flag.
         serviceObj.renderModifier("inner", out, renderOptions.getModifiers().contains(ModifierFlag.INNER) && element.isInner());
         serviceObj.renderModifier("data", out, renderOptions.getModifiers().contains(ModifierFlag.DATA) && element.isData());
         serviceObj.renderModifier("inline", out, renderOptions.getModifiers().contains(ModifierFlag.INLINE) && element.isInline());
         serviceObj.renderModifier("value", out, renderOptions.getModifiers().contains(ModifierFlag.VALUE) && element.isValue());
         serviceObj.renderModifier("fun", out, renderOptions.getModifiers().contains(ModifierFlag.FUN) && element.isFun());
         String keyword;
         // The companion check runs before the kind switch, so a companion object gets "companion
         // object" rather than the keyword for its kind.
         if (element.isCompanionObject()) {
            keyword = "companion object";
         } else {
            // The keyword depends on the kind's ordinal, so reordering the kind enum's constants
            // would change the keyword each kind gets.
            switch (element.getKind().ordinal()) {
               case 0:
                  keyword = "class";
                  break;
               case 1:
                  keyword = "interface";
                  break;
               case 2:
                  keyword = "enum class";
                  break;
               case 3:
                  keyword = "enum entry";
                  break;
               case 4:
                  keyword = "annotation class";
                  break;
               case 5:
                  keyword = "object";
                  break;
               default:
                  Unreachable.fail();
                  return null;
            }
         }
         out.append(serviceObj.renderKeyword(keyword));
      }

      if (!DescriptorChecks.isCompanion(element)) {
         if (!renderOptions.startFromName()) {
            LookupService.appendSpaceIfNeeded(out);
         }
         serviceObj.appendName(element, out, true);
      } else {
         if ((Boolean) renderOptions.renderCompanionObjectName.value) {
            if (renderOptions.startFromName()) {
               out.append("companion object");
            }
            LookupService.appendSpaceIfNeeded(out);
            DeclarationDescriptor container = element.getContainingDeclaration();
            if (container != null) {
               out.append("of ");
               out.append(serviceObj.renderName(container.getName(), false));
            }
         }

         if (renderOptions.verbose() || !Checks.areEqual(element.getName(), SpecialNames.companionName)) {
            if (!renderOptions.startFromName()) {
               LookupService.appendSpaceIfNeeded(out);
            }
            out.append(serviceObj.renderName(element.getName(), true));
         }
      }

      if (!isEnumEntry) {
         List typeParameters = element.getDeclaredTypeParameters();
         serviceObj.renderTypeParameters(out, typeParameters, false);
         serviceObj.appendCapturedTypeParameters(element, out);
         // Singleton kinds never show a primary constructor; others show it only when
         // classWithPrimaryConstructor is set and one exists.
         if (!element.getKind().isSingleton()) {
            if ((Boolean) renderOptions.classWithPrimaryConstructor.value) {
               ConstructorDescriptor primary = element.getPrimaryConstructor();
               if (primary != null) {
                  out.append(" ");
                  serviceObj.renderAnnotations(out, primary, null);
                  serviceObj.renderVisibility(primary.getVisibility(), out);
                  out.append(serviceObj.renderKeyword("constructor"));
                  serviceObj.renderValueParameters(out, primary.getValueParameters(), primary.hasSynthesizedParameterNames());
               }
            }
         }

         if (!(Boolean) renderOptions.withoutSuperTypes.value && !BuiltInTypes.isNothing(element.getDefaultType())) {
            Collection supertypes = element.getTypeConstructor().getSupertypes();
            // Supertypes are skipped when there are none, or when the only one is Any. For example
            // "class A : Any" shows no supertype part, while two supertypes B and C give ": B, C".
            if (!supertypes.isEmpty() && (supertypes.size() != 1 || !BuiltInTypes.isAny((FlexibleType) supertypes.iterator().next()))) {
               LookupService.appendSpaceIfNeeded(out);
               out.append(": ");
               ListUtils.joinTo((Iterable) supertypes, out, ", ", null, null, new RendererLambda(serviceObj, (byte) 1), 60);
            }
         }

         serviceObj.renderWhereSuffix(out, typeParameters);
      }

      return Unit.INSTANCE;
   }

   @Override
   public Object visitPackageFragment(PackageFragmentView packageFragmentView, Object output) {
      StringBuilder out = (StringBuilder) output;
      LookupService serviceObj = (LookupService) this.delegate;
      QualifiedName qualifiedName = packageFragmentView.qualifiedName;
      out.append(serviceObj.renderKeyword("package-fragment"));
      RawQualifiedName raw = qualifiedName.unsafe;
      String pkg = serviceObj.renderFqName(CollectionUtils.toList(RawQualifiedName.pathSegments(raw)));
      if (pkg.length() > 0) {
         out.append(" ");
         out.append(pkg);
      }

      if (serviceObj.options.withDefinedIn()) {
         StringBuilder target = out.append(" in ");
         serviceObj.appendName(packageFragmentView.getContainingDeclaration(), target, false);
      }

      return Unit.INSTANCE;
   }

   @Override
   public Object visitVariable(VariableDescriptor variable, Object output) {
      StringBuilder out = (StringBuilder) output;
      ((LookupService) this.delegate).renderVariable(variable, out, true);
      return Unit.INSTANCE;
   }

   @Override
   public Object animate(ScopeReceiver receiver, Float target, Float initialValue, Action continuation, Continuation onComplete) {
      Object spring = SnackbarFactory.runAnimation(receiver, target.floatValue(), CoroutineLauncher.springSpec(0.0F, initialValue.floatValue(), 28), (SettingsSource) this.delegate, continuation, onComplete);
      return spring == CoroutineSingletons.COROUTINE_SUSPENDED ? spring : (Outcome)spring;
   }

   @Override
   public Object visitPropertySetter(SetterDescriptor descriptor, Object output) {
      renderAccessor(descriptor, (StringBuilder) output, "setter");
      return Unit.INSTANCE;
   }

   public void checkDelegate() {
      ((DelegateTarget) this.delegate).getClass();
   }

   @Override
   public Object visitPackageView(PackageView packageView, Object output) {
      StringBuilder out = (StringBuilder) output;
      LookupService serviceObj = (LookupService) this.delegate;
      QualifiedName qualifiedName = packageView.qualifiedName;
      out.append(serviceObj.renderKeyword("package"));
      RawQualifiedName raw = qualifiedName.unsafe;
      String pkg = serviceObj.renderFqName(CollectionUtils.toList(RawQualifiedName.pathSegments(raw)));
      if (pkg.length() > 0) {
         out.append(" ");
         out.append(pkg);
      }

      if (serviceObj.options.withDefinedIn()) {
         StringBuilder target = out.append(" in context of ");
         serviceObj.appendName(packageView.module, target, false);
      }

      return Unit.INSTANCE;
   }

   @Override
   public boolean startFling(float velocity) {
      // Zero velocity starts nothing and reports false.
      if (velocity == 0.0F) {
         return false;
      } else {
         // Stopping first keeps a running fling from continuing alongside the new one. The
         // velocity is then truncated toward zero, so 1234.9 becomes 1234 and 0.4 becomes 0,
         // though true is still returned.
         stopFling();
         ((NestedScrollView) this.delegate).j((int) velocity);
         return true;
      }
   }

   @Override
   public Object visitProperty(PropertyDescriptor descriptor, Object output) {
      StringBuilder out = (StringBuilder) output;
      ((LookupService) this.delegate).renderProperty(descriptor, out);
      return Unit.INSTANCE;
   }

   @Override
   public boolean onMenuItemClick(SelectableItem menu) {
      Window.Callback windowCallback = ((SelectionHost) this.delegate).window.getCallback();
      if (windowCallback != null) {
         windowCallback.onMenuOpened(108, menu);
      }

      return true;
   }

   @Override
   public void onEvent(Bundle bundle) {
      ((EventConnectorImpl) (EventConnector) this.delegate).logEvent("clx", "_ae", bundle);
   }

   @Override
   public float getScrollFactor() {
      // Returns the negated vertical scroll factor of the view.
      return -((NestedScrollView) this.delegate).getVerticalScrollFactorCompat();
   }

   @Override
   public void stopFling() {
      ((NestedScrollView) this.delegate).d.abortAnimation();
   }

   @Override
   public Object visitConstructor(ConstructorDescriptor ctor, Object out) {
      boolean isPrimary = ctor.isPrimary;
      StringBuilder ourputbuilder = (StringBuilder) out;
      LookupService serviceObj = (LookupService) this.delegate;
      serviceObj.renderAnnotations(ourputbuilder, ctor, null);
      RendererOptions renderOptions = serviceObj.options;
      boolean visibilityRendered;
      // Visibility is skipped for constructors of sealed classes unless renderDefaultVisibility is
      // on. visibilityRendered records whether text was actually written, and the keyword rule
      // below depends on it.
      if (renderOptions.renderDefaultVisibility() || ctor.getConstructedClass().getModality() != Modality.SEALED) {
         visibilityRendered = serviceObj.renderVisibility(ctor.getVisibility(), ourputbuilder);
      } else {
         visibilityRendered = false;
      }

      serviceObj.renderMemberKind(ctor, ourputbuilder);
      // The keyword may only be left out for a primary constructor without rendered visibility.
      boolean renderKeyword = (Boolean) renderOptions.renderConstructorKeyword.value || !isPrimary || visibilityRendered;
      if (renderKeyword) {
         ourputbuilder.append(serviceObj.renderKeyword("constructor"));
      }

      ContentItem element = ctor.getContainingDeclaration();
      // In this mode the constructor reads like a class header: the class name and the
      // constructor's type parameters follow, with a separating space only when the keyword was
      // written.
      if (renderOptions.secondaryConstructorsAsPrimary()) {
         if (renderKeyword) {
            ourputbuilder.append(" ");
         }

         serviceObj.appendName(element, ourputbuilder, true);
         serviceObj.renderTypeParameters(ourputbuilder, ctor.getTypeParameters(), false);
      }

      List parameters = ctor.getValueParameters();
      serviceObj.renderValueParameters(ourputbuilder, parameters, ctor.hasSynthesizedParameterNames());
      // A secondary constructor shows a delegation to the primary built from its required
      // parameters only. For example, primary parameters a, b with a default and vararg c leave
      // only a inside "this(...)". When none are required, nothing is appended.
      if ((Boolean) renderOptions.renderConstructorDelegation.value && !isPrimary) {
         ConstructorDescriptor primary = element.getPrimaryConstructor();
         if (primary != null) {
            Iterable primaryParameters = primary.getValueParameters();
            ArrayList required = new ArrayList();
            for (Object item : primaryParameters) {
               ValueParameter parameter = (ValueParameter) item;
               if (!parameter.declaresDefaultValue() && parameter.varargElementType == null) {
                  required.add(item);
               }
            }

            if (!required.isEmpty()) {
               ourputbuilder.append(" : ");
               ourputbuilder.append(serviceObj.renderKeyword("this"));
               ourputbuilder.append(ListUtils.joinToString(required, ", ", "(", ")", Transform.DEFAULT, 24));
            }
         }
      }

      if (renderOptions.secondaryConstructorsAsPrimary()) {
         serviceObj.renderWhereSuffix(ourputbuilder, ctor.getTypeParameters());
      }

      return Unit.INSTANCE;
   }

   /**
    * Returns a state that is already true when the scheduler's load state is 1. Otherwise it
    * returns a false state and registers a listener to update it.
    */
   public SharedState createMutableState() {
      Scheduler chor = Scheduler.get();
      if (chor.getLoadState() == 1) {
         return new SharedStateImpl(true);
      }
      // Starts as false and is updated by the listener once loading finishes.
      MutableValue state = androidx.compose.runtime.e.e(Boolean.FALSE);
      chor.registerInitCallback(new ChangeListener(state, this));
      return state;
   }

   /**
    * Does real work only on SDK 31 and 32; every other version returns an immediate TRUE.
    */
   public Observer requestSessionStart(AssetStore stor) {
      MediaSessionService mediaSessionService = (MediaSessionService) this.delegate;
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt >= 31 && sdkInt < 33) {
         // Off the main thread, the same request is wrapped in a RequestTask and handed to
         // FutureFactory.submit with an executor built from the service's Handler, which must not
         // be null.
         if (Looper.myLooper() != Looper.getMainLooper()) {
            RequestTask requestTask = new RequestTask(this, stor, (byte) 29);
            Handler handler = mediaSessionService.c;
            Objects.requireNonNull(handler);
            return FutureFactory.submit(requestTask, new ThreadSpatializerListener(handler, (byte) 1));
         }

         int sessionTag = MediaSessionService.T;
         // On the main thread, a false V on the object from c(null) returns the future from
         // h(stor, true); otherwise an immediate TRUE.
         if (!mediaSessionService.c(null).V) {
            return mediaSessionService.h(stor, true);
         }

         return FutureFactory.immediate(Boolean.TRUE);
      }

      return FutureFactory.immediate(Boolean.TRUE);
   }

   /**
    * T is inferred as an unchecked type at the call site and the cast is erased at run time, so
    * the original throwable is thrown unchanged. The return type lets callers write "throw
    * sneakyThrow(e)" to satisfy flow analysis, though no value is ever returned.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

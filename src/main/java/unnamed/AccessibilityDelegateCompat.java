/*
 * Wraps a platform View.AccessibilityDelegate and forwards event, node-info and send calls to it
 * unchanged; its own logic is in performAction. That method tries three sources in order: action
 * entries stored in a view tag, then the wrapped delegate, then, for one action id only, a
 * ClickableSpan kept by weak reference in a second tag. getNodeProvider wraps any platform
 * provider in a TaggedDelegate. A DelegateAdapter bridge is built at construction with a reference
 * back to this object.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat {
   /**
    * One shared instance of the base platform delegate, used by the no-argument constructor to get
    * default platform behaviour.
    */
   public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
   public final View.AccessibilityDelegate delegate;
   public final DelegateAdapter bridge;

   public AccessibilityDelegateCompat() {
      this(DEFAULT_DELEGATE);
   }

   public AccessibilityDelegateCompat(View.AccessibilityDelegate delegate) {
      this.delegate = delegate;
      // This object is passed to the adapter before construction finishes, but delegate is already
      // assigned by then.
      this.bridge = new DelegateAdapter(this);
   }

   public boolean dispatchPopulateEvent(View host, AccessibilityEvent event) {
      return this.delegate.dispatchPopulateAccessibilityEvent(host, event);
   }

   /**
    * Returns null when the wrapped delegate supplies no provider, so callers must handle an absent
    * provider.
    */
   public TaggedDelegate getNodeProvider(View host) {
      AccessibilityNodeProvider provider = this.delegate.getAccessibilityNodeProvider(host);
      TaggedDelegate wrapper;
      if (provider != null) {
         wrapper = new TaggedDelegate((byte) 3, provider);
      } else {
         wrapper = null;
      }

      return wrapper;
   }

   public void onInitializeEvent(View host, AccessibilityEvent event) {
      this.delegate.onInitializeAccessibilityEvent(host, event);
   }

   public void onInitializeNodeInfo(View host, NodeInfoWrapper nodeInfo) {
      // Forwards only the platform info object held inside the wrapper.
      this.delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo.info);
   }

   public void onPopulateEvent(View host, AccessibilityEvent event) {
      this.delegate.onPopulateAccessibilityEvent(host, event);
   }

   public boolean onRequestSendEvent(ViewGroup parent, View child, AccessibilityEvent event) {
      return this.delegate.onRequestSendAccessibilityEvent(parent, child, event);
   }

   public boolean performAction(View host, int action, Bundle arguments) {
      // The tag may be unset, in which case the empty list makes the scan below find nothing and
      // fall through to the delegate.
      List actions = (List)host.getTag(2131362829);
      if (actions == null) {
         actions = Collections.EMPTY_LIST;
      }

      int index = 0;
      boolean clicked = false;
      boolean performed;

      // Scans for the first entry whose id equals action. A match with a non-null command decides
      // the result. A match with a null command ends the scan with false and does not look at
      // later entries, and so does reaching the end of the list.
      while(true) {
         if (index < actions.size()) {
            ActionEntry entry = (ActionEntry)actions.get(index);
            if (entry.getId() != action) {
               ++index;
               continue;
            }

            Class argumentClass = entry.argumentClass;
            ViewCommand command = entry.command;
            if (command != null) {
               // Instantiating the argument class ends in a caught exception that is logged under
               // the A11yActionCompat tag, and execution continues to the command.
               if (argumentClass != null) {
                  try {
                     Constructor constructor = argumentClass.getDeclaredConstructor();
                     Object argument = constructor.newInstance();
                     if (argument == null) {
                        throw new NullPointerException();
                     }

                     throw new ClassCastException();
                  } catch (Exception e) {
                     StringBuilder message = new StringBuilder("Failed to execute command with argument class ViewCommandArgument: ");
                     message.append(argumentClass.getName());
                     Log.e("A11yActionCompat", message.toString(), e);
                  }
               }

               // The command is run with only the host view, and its return value becomes the
               // result.
               performed = command.perform(host);
               break;
            }
         }

         performed = false;
         break;
      }

      if (!performed) {
         // The wrapped delegate is asked only when no tag entry handled the action.
         performed = this.delegate.performAccessibilityAction(host, action, arguments);
      }

      // falls back to a clickable span registered on the view
      if (!performed && action == 2131361811 && arguments != null) {
         // A missing key gives -1, which is then looked up like any other span id.
         int spanId = arguments.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
         SparseArray spanReferences = (SparseArray)host.getTag(2131362830);
         if (spanReferences != null) {
            Reference reference = (WeakReference)spanReferences.get(spanId);
            if (reference != null) {
               ClickableSpan span = (ClickableSpan)reference.get();
               if (span != null) {
                  // The span is clicked only if it is still among the spans of the host's current
                  // node text, matched with equals. A span that was removed from the text is
                  // ignored even if its weak reference is still live.
                  CharSequence text = host.createAccessibilityNodeInfo().getText();
                  ClickableSpan[] spans = null;
                  if (text instanceof Spanned) {
                     spans = ((Spanned)text).getSpans(0, text.length(), ClickableSpan.class);
                  }

                  for(int i = 0; spans != null && i < spans.length; ++i) {
                     if (span.equals(spans[i])) {
                        span.onClick(host);
                        clicked = true;
                        break;
                     }
                  }
               }
            }
         }

         // Once this fallback runs, the result is simply whether a span was clicked.
         performed = clicked;
      }

      return performed;
   }

   public void sendEvent(View host, int eventType) {
      this.delegate.sendAccessibilityEvent(host, eventType);
   }

   public void sendEventUnchecked(View host, AccessibilityEvent event) {
      this.delegate.sendAccessibilityEventUnchecked(host, event);
   }
}

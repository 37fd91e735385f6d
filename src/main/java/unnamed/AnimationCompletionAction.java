/*
 * Runs one of two transition steps chosen by kind, which is fixed by the constructor used. Kind 0
 * starts a delayed transition on the container. Kind 1 finishes a transition in one of two ways:
 * it registers an end listener and cancels at once, or it animates the controller back to its
 * start. Every path returns agb.a.
 */
package unnamed;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationCompletionAction implements ComposeLambda2 {
   public final byte kind;
   public final androidx.fragment.app.g effect;
   public final ViewGroup container;
   public final Object transition;

   /**
    * The argument order picks the kind: effect, container, transition gives 0.
    */
   public AnimationCompletionAction(androidx.fragment.app.g effect, ViewGroup container, Object transition) {
      this.kind = 0;
      this.effect = effect;
      this.container = container;
      this.transition = transition;
   }

   /**
    * Effect, transition, container gives 1.
    */
   public AnimationCompletionAction(androidx.fragment.app.g effect, Object transition, ViewGroup container) {
      this.kind = 1;
      this.effect = effect;
      this.transition = transition;
      this.container = container;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      agb unit = agb.a;
      ViewGroup container = this.container;
      Object transition = this.transition;
      androidx.fragment.app.g effect = this.effect;
      switch(kind) {
      case 0:
         effect.f.beginDelayedTransition(container, transition);
         return unit;
      default: {
         ArrayList entries = effect.c;
         TransitionSupport support = effect.f;
         // Breaking out of this labelled block skips the immediate completion and falls through to
         // animating back to start; that happens for an empty list or when every entry is seeking.
         animateToStart: {
            if(!entries.isEmpty()) {
               Iterator iterator = entries.iterator();
               // Completes at once if any operation is not seeking; otherwise animates back to the start.
               do {
                  if(!iterator.hasNext()) {
                     break animateToStart;
                  }
               } while(((TransitionEntry)iterator.next()).operation.seeking);

               if(FragmentManager.isLoggingEnabled(2)) {
                  Log.v("FragmentManager", "Completing animating immediately");
               }

               CancelSignal signal = new CancelSignal();
               // The listener attaches to the first entry's fragment, not necessarily the
               // non-seeking one, and the signal is cancelled only after this registration.
               support.setListenerForTransitionEnd(((TransitionEntry)entries.get(0)).operation.fragment, transition, signal, new DispatchRunnable((byte)23, effect));
               signal.cancel();
               return unit;
            }
         }

         if(FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animating to start");
         }

         Object controller = effect.q;
         // Throws NullPointerException if effect holds no controller in q, before animateToStart
         // is reached.
         controller.getClass();
         support.animateToStart(controller, new ContainerRunnable(effect, container, (byte)5));
         return unit;
      }
      }
   }
}

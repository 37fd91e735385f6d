/*
 * A Runnable posted against a RecyclerView whose mode byte selects one of two jobs. Mode 0
 * re-checks layout state and then either requests a layout, sets j0, or calls o(). Any other mode
 * starts the item animator's pending work in a fixed order. Removals go first, then moves and
 * changes once the removals finish, and additions after all of that. Each pending list is emptied
 * as its batch starts, and X0 is cleared at the end.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class ItemAnimationRunner implements Runnable {
    public ItemAnimationRunner(RecyclerView recyclerView, byte b) {
        this.switching_field = b;
        this.rv = recyclerView;
    }

    public final byte switching_field;
    public final RecyclerView rv;

    @Override
    public final void run() {
        switch (switching_field) {
            case 0:
                RecyclerView recyclerView = this.rv;
                // Acts only when h0 is true and no layout is pending. After that, f0 is checked
                // first and then k0, and only one of the three outcomes runs.
                if (recyclerView.h0 && !recyclerView.isLayoutRequested()) {
                    if (!recyclerView.f0) {
                        recyclerView.requestLayout();
                    } else if (recyclerView.k0) {
                        recyclerView.j0 = true;
                    } else {
                        recyclerView.o();
                    }
                }
                break;
            default:
                RecyclerView recyclerView2 = this.rv;
                // With no item animator set, nothing is animated, but X0 is still cleared below.
                ItemAnimatorBase itemAnimator = recyclerView2.z0;
                if (itemAnimator != null) {
                    AnimationAdapter animationAdapter = (AnimationAdapter) itemAnimator;
                    long j = animationAdapter.removeDuration;
                    ArrayList arrayList = animationAdapter.pendingRemovals;
                    boolean isEmpty = arrayList.isEmpty();
                    ArrayList arrayList2 = animationAdapter.pendingMoves;
                    boolean isEmpty2 = arrayList2.isEmpty();
                    ArrayList arrayList3 = animationAdapter.pendingChanges;
                    boolean isEmpty3 = arrayList3.isEmpty();
                    ArrayList arrayList4 = animationAdapter.pendingAdditions;
                    boolean isEmpty4 = arrayList4.isEmpty();
                    // If all four pending lists are empty, nothing starts; otherwise each
                    // non-empty list is handled in turn.
                    if (!isEmpty || !isEmpty2 || !isEmpty4 || !isEmpty3) {
                        // Each removal fades to transparent over removeDuration. The holder is
                        // recorded in removeAnimations before the animation starts, and the
                        // listener receives the adapter, holder, animator and view.
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            androidx.recyclerview.widget.i holder = (androidx.recyclerview.widget.i) it.next();
                            View view = holder.a;
                            ViewPropertyAnimator animate = view.animate();
                            animationAdapter.removeAnimations.add(holder);
                            animate.setDuration(j).alpha(0.0f).setListener(new RemoveAnimationListener(animationAdapter, holder, animate, view)).start();
                        }
                        arrayList.clear();
                        if (!isEmpty2) {
                            // Moves are copied into a fresh batch recorded in movesList before the
                            // pending list is cleared. The task then keeps its own list while new
                            // moves can queue.
                            ArrayList arrayList5 = new ArrayList();
                            arrayList5.addAll(arrayList2);
                            animationAdapter.movesList.add(arrayList5);
                            arrayList2.clear();
                            DeferredTask2 deferredTask2 = new DeferredTask2((byte) 14, animationAdapter, arrayList5, false);
                            // When removals were started, the move task waits removeDuration and
                            // is posted on the first move's view; otherwise it runs at once.
                            if (!isEmpty) {
                                MoveInfo moveInfo = (MoveInfo) arrayList5.get(0);
                                View view2 = moveInfo.holder.a;
                                WeakHashMap weakHashMap = ViewCompatHelper.viewCache;
                                view2.postOnAnimationDelayed(deferredTask2, j);
                            } else {
                                deferredTask2.run();
                            }
                        }
                        if (!isEmpty3) {
                            // Changes follow the same pattern: they are batched into changesList
                            // and delayed by removeDuration only when removals were started.
                            ArrayList arrayList6 = new ArrayList();
                            arrayList6.addAll(arrayList3);
                            animationAdapter.changesList.add(arrayList6);
                            arrayList3.clear();
                            SwitchedRunnable changesTask = new SwitchedRunnable((byte) 10, animationAdapter, arrayList6, false);
                            if (!isEmpty) {
                                androidx.recyclerview.widget.i holder2 = ((ChangeInfo) arrayList6.get(0)).holder;
                                View view3 = holder2.a;
                                WeakHashMap weakHashMap2 = ViewCompatHelper.viewCache;
                                view3.postOnAnimationDelayed(changesTask, j);
                            } else {
                                changesTask.run();
                            }
                        }
                        if (!isEmpty4) {
                            ArrayList arrayList7 = new ArrayList();
                            arrayList7.addAll(arrayList4);
                            animationAdapter.additionsList.add(arrayList7);
                            arrayList4.clear();
                            QueuedRunnable additionsTask = new QueuedRunnable((byte) 13, animationAdapter, arrayList7, false);
                            // Additions run at once only when no removals, moves or changes were
                            // started in this pass.
                            if (isEmpty && isEmpty2 && isEmpty3) {
                                additionsTask.run();
                            } else {
                                // Otherwise additions wait for the longer of the move and change
                                // durations, with an empty kind counting as 0, plus removeDuration
                                // if removals ran. For example, removeDuration 120, moveDuration
                                // 250 and no changes give 250 + 120 = 370.
                                long max = Math.max(!isEmpty2 ? animationAdapter.moveDuration : 0, !isEmpty3 ? animationAdapter.changeDuration : 0) + (isEmpty ? 0 : j);
                                View view4 = ((androidx.recyclerview.widget.i) arrayList7.get(0)).a;
                                WeakHashMap weakHashMap3 = ViewCompatHelper.viewCache;
                                view4.postOnAnimationDelayed(additionsTask, max);
                            }
                        }
                    }
                }
                // X0 is cleared on every pass of this mode, whether or not anything was animated.
                recyclerView2.X0 = false;
                break;
        }
    }
}

/*
 * Holds a goal's id, type, target and children, and its state byte picks one of two shapes. State
 * 0 pairs a GoalKind with a list of child entries, and any other state pairs an EventType with a
 * predicate group. advance adds to a GoalProgress and reports completion against the target. The
 * child methods check each child against its own stored progress, and toJsonValue writes the
 * fields under keys that match the shape.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.ArrayList;
import java.util.Iterator;

public final class QuestGoal implements ce5 {

    public byte state;
    public final String id;
    public final Enum type;
    public final double goal;
    public final Object children;

    public QuestGoal(EventType type, double goal) {
        // Builds the predicate shape, state 1, with no children and an id taken from sk3.g().
        this(sk3.g(), type, goal, null, (byte) 1);
    }

    public QuestGoal(String id, Enum type, double goal, Object children, byte state) {
        this.state = state;
        this.id = id;
        this.type = type;
        this.goal = goal;
        this.children = children;
    }

    public GoalResult advance(GoalProgress progress, double amount) {
        // This mutates the passed progress. Starting from zero, two calls of 3 toward a goal of 5
        // give false and then true.
        double newProgress = (progress.progress += amount);
        boolean completed = newProgress >= this.goal;
        return new GoalResult(this.id, completed);
    }

    public ArrayList evaluateChildren(EvaluationContext context, GoalProgress progress) {
        ArrayList result = new ArrayList(CollectionUtils.sizeOrDefault((ArrayList) this.children, 10));
        boolean chainOk = true;

        for (ChildEntry entry : (ArrayList<ChildEntry>) this.children) {
            GoalConfig child = entry.config;
            GoalProgress childProgress = progress.child(child.id);

            GoalResult childResult = null;
            // For a CHAIN goal, once any child is incomplete, the later children skip evaluate and
            // fall back to their stored progress. With children A, B and C where A is incomplete,
            // B and C are judged only by progress against their goals. Other types evaluate every
            // child.
            if (chainOk) {
                childResult = child.evaluate(context, childProgress, false);
            }
            // A null from evaluate also falls back to comparing stored progress with the child's
            // goal.
            if (childResult == null) {
                childResult = new GoalResult(child.id, childProgress.progress >= child.goal);
            }

            if (this.type == GoalKind.CHAIN && chainOk && !childResult.completed) {
                chainOk = false;
            }
            result.add(childResult);
        }

        return result;
    }

    public int countCompletedChildren(GoalProgress progress) {
        ArrayList count = new ArrayList();
        ArrayList children = (ArrayList) this.children;
        Iterator iterator = children.iterator();

        while (iterator.hasNext()) {
            Object next = iterator.next();
            ChildEntry entry = (ChildEntry) next;

            Object childMap = e96.b0(progress.children).get(entry.config.id);
            GoalProgress childProgress = (GoalProgress) childMap;

            // Children without a progress entry count as not completed.
            if (childProgress == null) {
                continue;
            } else {
                GoalConfig child = entry.config;

                if (childProgress.progress >= child.goal) {
                    count.add(next);
                }
            }
        }

        return count.size();
    }
    
    @Override
    public final JsonValue toJsonValue() {
        byte state = this.state;
        Object childrenVal = this.children;
        double goal = this.goal;
        Enum typeVal = this.type;
        String id = this.id;
        
        ws7[] pairs;
        // State 0 writes a children list, and every other state writes the predicate. The casts
        // require the fields to hold the matching shape.
        switch (state) {
            case 0:
                pairs = new ws7[4];
                pairs[0] = new ws7("id", id);
                pairs[1] = new ws7("type", (GoalKind) typeVal);
                pairs[2] = new ws7("goal", Double.valueOf(goal));
                pairs[3] = new ws7("children", (ArrayList) childrenVal);
                fd5 reqMap = CollectionUtils.mapOf(pairs);
                return JsonValue.Companion.i(reqMap);
            default:
                pairs = new ws7[4];
                pairs[0] = new ws7("id", id);
                pairs[1] = new ws7("type", (EventType) typeVal);
                pairs[2] = new ws7("goal", Double.valueOf(goal));
                pairs[3] = new ws7("predicate", (PredicateGroup) childrenVal);
                fd5 predicateMap = CollectionUtils.mapOf(pairs);
                return JsonValue.Companion.i(predicateMap);
        }
    }
}

/*
 * Splits one list of rules into derived views at construction: the first PositionRule, the ArRule
 * and NzRule subsets in list order, an empty flag, and the lone PositionRule when the list holds
 * exactly one rule of that type. Equality, hash and text depend only on the full list, since
 * everything else is computed from it.
 */
package unnamed;

import java.util.ArrayList;

public final class ModuleRules {
    public final PositionRule defaultRule;
    public final boolean empty;
    public final ArrayList arRules;
    public final ArrayList nzRules;
    public final ArrayList rules;
    public final boolean singleRuleIsPosition;
    public final PositionRule singleRule;

    public ModuleRules(ArrayList all) {
        // The list is kept by reference, and the derived fields are computed once below, so later
        // changes to the list do not update them.
        this.rules = all;
        // first PositionRule in the list, if any
        PositionRule firstPosition = null;
        for (Object item : all) {
            if (item instanceof PositionRule) {
                firstPosition = (PositionRule) item;
                break;
            }
        }
        // A list [p, q] whose first PositionRule is p sets defaultRule to p while singleRule stays
        // null.
        this.defaultRule = firstPosition;

        ArrayList arList = new ArrayList();

        for (Object rule : this.rules) {
            if (rule instanceof ArRule) {
                arList.add(rule);
            }
        }
        this.arRules = arList;

        ArrayList nzList = new ArrayList();

        for (Object rule : this.rules) {
            if (rule instanceof NzRule) {
                nzList.add(rule);
            }
        }
        this.nzRules = nzList;

        this.empty = this.rules.isEmpty();
        // True exactly when singleRule below is non-null: [p] gives true and p, while [p, q] or an
        // empty list give false and null.
        this.singleRuleIsPosition = this.rules.size() == 1 && this.rules.get(0) instanceof PositionRule;

        PositionRule only = null;
        if (this.rules.size() == 1) {
            Object first = this.rules.get(0);
            if (first instanceof PositionRule) {
                only = (PositionRule) first;
            }
        }
        this.singleRule = only;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ModuleRules)) return false;
        ModuleRules moduleRules = (ModuleRules) object;
        if (!this.rules.equals(moduleRules.rules)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.rules.hashCode();
    }

    public String toString() {
        return "ModuleRules(all=" + this.rules + ")";
    }

}

/*
 * Pairs an array of rules with either a single DecoderRef owner or a collection of items, plus the
 * Action to apply. The shorter constructors require their one target to be non-null, leave scope
 * null, copy the rules array, and default the action to FOR_OWNER or FOR_ITEMS. Only the full
 * constructor can set scope or pass both targets.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

/**
 * Binds a set of rules either to a single owner or to a collection of items,
 * together with the transform to apply.
 */
public final class RuleBinding {
    public final DecoderRef owner;
    public final Splitter scope;
    public final Collection items;
    public final Action transform;
    /**
     * The full constructor keeps the caller's array itself, while the shorter ones store a private
     * copy.
     */
    public final Rule[] rules;
    public RuleBinding(DecoderRef owner, Splitter scope, Collection items, Action transform,
            Rule... rules) {
        this.owner = owner;
        this.scope = scope;
        this.items = items;
        this.transform = (Action)transform;
        this.rules = rules;
    }


    public RuleBinding(DecoderRef target, Rule [] items) {
        this(target, items, (Action)DefaultActions.FOR_OWNER);
    }

    public RuleBinding(DecoderRef target, Rule [] items, Action payloadCollector) {
        // Because the array is copied, later edits to the caller's array leave this binding
        // unchanged. A null target or a null array throws NullPointerException.
        this(Objects.requireNonNull(target), (Splitter)null, (Collection)null, payloadCollector, (Rule[])Arrays.copyOf(items, items.length));
    }

    public RuleBinding(Collection items, Rule [] rules) {
        this(items, rules, (Action)DefaultActions.FOR_ITEMS);
    }

    public RuleBinding(Collection items, Rule [] rules, Action payloadCollector) {
        this((DecoderRef)null, (Splitter)null, Objects.requireNonNull(items), payloadCollector, (Rule[])Arrays.copyOf(rules, rules.length));
    }
}

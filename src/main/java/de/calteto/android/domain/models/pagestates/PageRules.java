/*
 * Collects placement settings for a page module through a fluent builder: an anchor module to come
 * after or before, with a distance, a last-position flag and a fixed position. The setter methods
 * return the same builder so calls chain, and fixed(int) ends the chain by storing the position
 * and then calling build(). BeforeRule and AfterRule each pair a module with a distance as
 * PageRule values.
 */
package de.calteto.android.domain.models.pagestates;

import java.util.ArrayList;
import java.util.List;

public class PageRules<T extends Module>  {

    public static class Builder<T extends Module> {
        private final int mFallback;
        private boolean mLast;
        private T mAfter;
        private int mAfterDistance;
        private T mBefore;
        private int mBeforeDistance;
        private int mFixed;

        public List<PageRule> mRules = new ArrayList<>();

        /**
         * A Builder of PageRules.
         *
         * @param fallback fallback value kept by this builder
         */
        public Builder(int fallback) {
            mFallback = fallback;
        }

        public Builder<T> after(T module) {
            mAfter = module;
            // The one-argument form resets the distance to 0, replacing any amount set by an
            // earlier after(module, amount) call.
            mAfterDistance = 0;
            return this;
        }

        public Builder<T> before(T module) {
            mBefore = module;
            mBeforeDistance = 0;
            return this;
        }

        public Builder<T> last() {
            mLast = true;
            return this;
        }

        /**
         * Sets a fixed position and builds the rules.
         */
        public PageRules<T> fixed(int position) {
            // Stores the position before building, so a chain such as new
            // Builder<>(0).after(m).fixed(2) records 2 and then returns build()'s result.
            mFixed = position;
            return build();
        }

        public PageRules<T> build() {
            return new PageRules<>();
        }

        public Builder<T> after(T module, int amount) {
            mAfter = module;
            mAfterDistance = amount;
            return this;
        }

        public Builder<T> before(T module, int amount) {
            mBefore = module;
            mBeforeDistance = amount;
            return this;
        }

    }

    public interface PageRule {

    }

    /**
     * Declared as an inner, non-static class so it can use the type parameter T; creating one
     * needs an enclosing PageRules instance.
     */
    public class BeforeRule implements PageRule {

        private final T module;
        private final int distance;

        public BeforeRule(T module, int distance) {
            this.module = module;
            this.distance = distance;
        }
    }

    public class AfterRule implements PageRule {
        private final T module;
        private final int distance;

        public AfterRule(T module, int distance) {
            this.module = module;
            this.distance = distance;
        }
    }

}

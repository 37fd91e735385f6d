/*
 * Adapts an Action so it can be registered as a ChangeObserver and compared as a FunctionAdapter.
 * Every method switches on kind, but each branch, including the default for values outside 0 to 6,
 * does the same thing: onChanged invokes the action with the argument, c returns it, and equals
 * and hashCode defer to it. Two wrappers around equal actions are therefore equal and hash alike
 * whatever their kind.
 */
package unnamed;

public final class ActionWrapper implements ChangeObserver, FunctionAdapter{
    /**
     * Set by the caller at construction; no value changes what any method here does, since every
     * case runs the same statement.
     */
    public final byte kind;
    /**
     * The wrapped action; it is also what c returns, so it serves as this wrapper's
     * FunctionReferenceInfo.
     */
    public final Action function;

    public ActionWrapper(Action function, byte kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onChanged(Object arg) {
        // Every case, including default for kinds outside 0 to 6, passes arg straight to the
        // action; nothing is filtered or transformed.
        switch (kind) {
            case 0: {
                function.invoke(arg);
            } break;
            case 1: {
                function.invoke(arg);
            } break;
            case 2: {
                function.invoke(arg);
            } break;
            case 3: {
                function.invoke(arg);
            } break;
            case 4: {
                function.invoke(arg);
            } break;
            case 5: {
                function.invoke(arg);
            } break;
            case 6: {
                function.invoke(arg);
            } break;
            default: {
                function.invoke(arg);
            }
        }
    }

    @Override
    public final FunctionReferenceInfo c() {
        // Returns the wrapped action itself, which is the reference other adapters compare against
        // in equals.
        switch (kind) {
            case 0: {
                return function;
            }
            case 1: {
                return function;
            }
            case 2: {
                return function;
            } case 3: {
                return function;
            } case 4: {
                return function;
            } case 5: {
                return function;
            } case 6: {
                return function;
            }
            default: return function;
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Any object implementing both ChangeObserver and FunctionAdapter can match, not only
        // another ActionWrapper: the test is whether this action equals the reference its c
        // returns. Null and objects missing either interface give false.
        switch (kind) {
            case 0: {
                if(other instanceof ChangeObserver && other instanceof FunctionAdapter) {
                    return function.equals(((FunctionAdapter)other).c());
                }
                return false;
            }
            case 1: {
                if(other instanceof ChangeObserver && other instanceof FunctionAdapter) {
                    return function.equals(((FunctionAdapter)other).c());
                }
                return false;
            }
            case 2: {
                if(other instanceof ChangeObserver && other instanceof FunctionAdapter) {
                    return function.equals(((FunctionAdapter)other).c());
                }
                return false;
            }
            case 3: {
                if(other instanceof ChangeObserver && other instanceof FunctionAdapter) {
                    return function.equals(((FunctionAdapter)other).c());
                }
                return false;
            }
            case 4: {
                if(other instanceof ChangeObserver && other instanceof FunctionAdapter) {
                    return function.equals(((FunctionAdapter)other).c());
                }
                return false;
            }
            case 5: {
                if(other instanceof ChangeObserver && other instanceof FunctionAdapter) {
                    return function.equals(((FunctionAdapter)other).c());
                }
                return false;
            }
            case 6: {
                if(other instanceof ChangeObserver && other instanceof FunctionAdapter) {
                    return function.equals(((FunctionAdapter)other).c());
                }
                return false;
            }
            default: {
                if(other instanceof ChangeObserver && other instanceof FunctionAdapter) {
                    return function.equals(((FunctionAdapter)other).c());
                }
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Uses the action's hash, so wrappers that equals finds equal by comparing actions also
        // share a hash code.
        switch (kind) {
            case 0: {
                return function.hashCode();
            }
            case 1: {
                return function.hashCode();
            }
            case 2: {
                return function.hashCode();
            }
            case 3: {
                return function.hashCode();
            }
            case 4: {
                return function.hashCode();
            }
            case 5: {
                return function.hashCode();
            }
            case 6: {
                return function.hashCode();
            }
            default: {
                return function.hashCode();
            }
        }
    }
}

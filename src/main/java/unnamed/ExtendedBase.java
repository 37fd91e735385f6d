/*
 * Passes its scope and active flag straight to CoroutineBase, adding DeferredJob.
 */
package unnamed;

public class ExtendedBase extends CoroutineBase implements DeferredJob {
    public ExtendedBase(CoroutineScope context, boolean active) {
        super(context, active);
    }
}

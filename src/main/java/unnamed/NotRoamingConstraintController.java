/*
 * Constraint controller for work whose network requirement is NOT_ROAMING, reported with
 * constraint id 7.
 */
package unnamed;

public final class NotRoamingConstraintController extends ConstraintController {
    static {
        Logger4.createTag("NetworkNotRoamingCtrlr");
    }

    public NotRoamingConstraintController(ConstraintTracker constraintTracker) {
        super(constraintTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        // getClass serves only as a null check, throwing if workSpec is null.
        workSpec.getClass();
        return workSpec.j.a == NetworkType.NOT_ROAMING;
    }

    @Override
    public final int getConstraintId() {
        return 7;
    }

    @Override
    public final boolean isConstraintMet(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        networkState.getClass();
        // Only the combination a true, d true and e false fails; every other combination meets the
        // constraint.
        return !networkState.a || !networkState.d || networkState.e;
    }
}

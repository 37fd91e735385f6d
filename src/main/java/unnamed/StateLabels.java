package unnamed;

/** Log names of a state check box's states (0 unchecked, 1 checked, 2 in progress). */
public final class StateLabels {
    private StateLabels() {
    }

    public static String stateName(int state) {
        switch (state) {
            case 0:
                return "UNCHECKED";
            case 1:
                return "CHECKED";
            case 2:
                return "PROGRESSING";
            default:
                return String.valueOf(state);
        }
    }
}

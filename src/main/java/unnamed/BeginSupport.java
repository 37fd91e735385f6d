package unnamed;

public interface BeginSupport {
    static boolean begin() {
        // Reading the instance forces StartupMarker to be initialised.
        StartupMarker tracker = StartupMarker.INSTANCE;
        return true;
    }

    /**
     * Initialising this constant runs begin, which loads StartupMarker.
     */
    boolean begun = begin();
}

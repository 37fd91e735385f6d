/*
 * Holds a TouchInputMode and a Job2 in final fields set once by the constructor.
 */
package unnamed;

public final class PageHolder {
    public final TouchInputMode sessionConfig;
    public final Job2 uiState;

    public PageHolder(TouchInputMode sessionConfig, Job2 uiState) {
        this.sessionConfig = sessionConfig;
        this.uiState = uiState;
    }
}

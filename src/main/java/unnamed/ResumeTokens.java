/*
 * Holds one shared ErrorParams constant named RESUME_TOKEN, created once when the class loads.
 */
package unnamed;

public abstract class ResumeTokens {

    public static final ErrorParams resumeToken;

    static {
        resumeToken = new ErrorParams("RESUME_TOKEN", (byte) 7);
    }
}

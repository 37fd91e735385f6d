package unnamed;

/** Takes one log line at a time (such as an HTTP client's request and response lines). */
public interface MessageLogger {
    void log(String message);
}

/*
 * Base for requests that pass a name and debug-mode source up to BaseRequest, and keep a config
 * plus an event helper built from this request.
 */
package unnamed;

public abstract class AbstractRequest extends BaseRequest {
    public final RequestConfig config;

    public final AdEventListener helper;

    public AbstractRequest(String name, DebugModeAware debugModeAware, CancelAction action) {
        super(name, debugModeAware);
        this.config = action;
        this.helper = new AdEventListener(this, (byte) 1);
    }
}

/*
 * Mutable holder behind the ConfigSink interface. Each setter stores its argument in a public
 * field without any check, and isEnabled reads back the flag that setEnabled wrote. Because the
 * fields are public, callers can also read or replace them directly, and no access here is
 * synchronized.
 */
package unnamed;

public final class ConfigHolder4 implements ConfigSink {
    public boolean enabled;
    public ConfigListener firstListener;
    public ConfigListener secondListener;
    public ConfigListener thirdListener;
    public ConfigListener fourthListener;
    public ConfigListener fifthListener;
    public ConfigListener sixthListener;
    public ConfigListener seventhListener;
    public ConfigListener eighthListener;
    /**
     * The stop and start handlers are stored as OneArgFunction, although their setters receive
     * ChangeHandler arguments.
     */
    public OneArgFunction stopHandler;
    public OneArgFunction startHandler;
    public FocusContext callback;

    @Override // unnamed.ConfigSink
    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    @Override // unnamed.ConfigSink
    public final void setCallback(FocusContext lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override // unnamed.ConfigSink
    public final void setStartHandler(ChangeHandler startHandler) {
        this.startHandler = startHandler;
    }

    @Override // unnamed.ConfigSink
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override // unnamed.ConfigSink
    public final void setStopHandler(ChangeHandler stopHandler) {
        this.stopHandler = stopHandler;
    }
}

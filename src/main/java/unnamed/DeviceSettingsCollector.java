/*
 * Each collector fills one field of a shared SignalMessage builder by calling the reflected static
 * method in this.method. The mode picks the field and, in the short constructor, the kind passed
 * to the base class. Modes 0 to 3 keep the first non-null result in a static volatile field with
 * its own lock, so later collectors of that mode reuse it instead of invoking again. Every write
 * first checks isBuilt and calls copyOnWrite, so a message already taken from the builder is not
 * changed. Several modes write a placeholder before invoking, so a failed call leaves a marker
 * value.
 */
package unnamed;

import android.provider.Settings;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public final class DeviceSettingsCollector extends BaseCollector {
    /**
     * Chooses the branch in applyToMessage: 0 to 11 each have a case, and every other value, 12
     * included, takes the availability path at the end.
     */
    public final byte mode;
    /**
     * There is one lock per cached static value, so filling one cache never waits on another.
     */
    public static final Object primaryLongLock;
    public static final Object secondaryLongLock;
    public static final Object stringLock;
    public static final Object tertiaryLongLock;
    /**
     * These are volatile so that the unlocked null check sees a value fully published by the
     * thread that stored it.
     */
    public static volatile Long cachedPrimaryLong;
    public static volatile Long cachedSecondaryLong;
    public static volatile String cachedString;
    public static volatile Long cachedTertiaryLong;

    static {
        primaryLongLock = new Object();
        secondaryLongLock = new Object();
        stringLock = new Object();
        tertiaryLongLock = new Object();
    }

    /**
     * Takes the kind and target names from the caller; the base class always gets 1 as its last
     * argument, whatever the mode is.
     */
    public DeviceSettingsCollector(SignalContext context, String className, String methodName, MessageBuilder3 signalBuilder, int index, int kind, byte mode) {
        super(context, className, methodName, signalBuilder, index, kind, (byte) 1);
        this.mode = mode;
    }

    /**
     * Leaves the class and method names empty and derives the kind from the mode, so for example
     * mode 5 passes kind 49 to the base class.
     */
    public DeviceSettingsCollector(SignalContext context, MessageBuilder3 signalBuilder, int index, byte mode) {
        super(context, "", "", signalBuilder, index, DeviceSettingsCollector.kindFor(mode), (byte) 1);
        this.mode = mode;
    }

    // Signal kind used for each collector mode.
    private static int kindFor(byte mode) {
        // Only the nine listed modes have their own kind; any other, such as 0, 3, 7 or 10, falls
        // through to 44.
        switch(mode) {
            case 1: {
                return 22;
            }
            case 2: {
                return 1;
            }
            case 4: {
                return 89;
            }
            case 5: {
                return 49;
            }
            case 6: {
                return 5;
            }
            case 8: {
                return 12;
            }
            case 9: {
                return 3;
            }
            case 11: {
                return 51;
            }
            case 12: {
                return 48;
            }
        }

        return 44;
    }

    /**
     * Runs the branch picked by mode. The state starts at 1 and becomes 2 only when the reflected
     * boolean is true in mode 7, mode 10 or the default path. Reflection exceptions propagate to
     * the caller unless a branch catches them.
     */
    @Override
    public void applyToMessage() throws IllegalAccessException, InvocationTargetException {
        int state = 1;
        switch(this.mode) {
            case 0: {
                // The unlocked null check skips the lock once the cache is filled; the second
                // check inside the lock stops two threads from both invoking the method.
                if(DeviceSettingsCollector.cachedPrimaryLong == null) {
                    synchronized(DeviceSettingsCollector.primaryLongLock) {
                        if(DeviceSettingsCollector.cachedPrimaryLong == null) {
                            // The method is invoked with a null receiver and no arguments, so it
                            // must be static and take no parameters.
                            DeviceSettingsCollector.cachedPrimaryLong = (Long)this.method.invoke(null);
                        }
                    }
                }

                // The cached value is written while holding the builder's monitor, as modes 1, 2
                // and 3 also do.
                synchronized(this.builder) {
                    MessageBuilder3 messageBuilder = (MessageBuilder3)this.builder;
                    long value = (long)DeviceSettingsCollector.cachedPrimaryLong;
                    // Copy the message before writing if the builder was already built.
                    if(messageBuilder.isBuilt) {
                        messageBuilder.copyOnWrite();
                        messageBuilder.isBuilt = false;
                    }
                    SignalMessage.setPrimaryLong((SignalMessage)messageBuilder.instance, value);
                    return;
                }
            }
            case 1: {
                this.applyCachedSecondaryLong();
                return;
            }
            case 2: {
                this.applyCachedString();
                return;
            }
            case 3: {
                this.applyCachedTertiaryLong();
                return;
            }
            case 4: {
                // Unlike modes 0 to 3, this string is not cached, so the method runs on every
                // call; only the write is done under the builder's monitor.
                String result = (String)this.method.invoke(null);
                synchronized(this.builder) {
                    MessageBuilder3 messageBuilder = (MessageBuilder3)this.builder;
                    if(messageBuilder.isBuilt) {
                        messageBuilder.copyOnWrite();
                        messageBuilder.isBuilt = false;
                    }
                    SignalMessage.setQueriedString((SignalMessage)messageBuilder.instance, result);
                    return;
                }
            }
            case 5: {
                MessageBuilder3 messageBuilder = (MessageBuilder3)this.builder;
                if(messageBuilder.isBuilt) {
                    messageBuilder.copyOnWrite();
                    messageBuilder.isBuilt = false;
                }
                // State 3 is written before the call so it remains when the setting is missing;
                // otherwise true becomes 2 and false becomes 1.
                SignalMessage.setSettingState((SignalMessage)messageBuilder.instance, 3);
                try {
                    boolean enabled = ((Boolean)this.method.invoke(null, ((SignalContext)this.signalContext).context)).booleanValue();
                    int settingState = true == enabled ? 2 : 1;
                    if(messageBuilder.isBuilt) {
                        messageBuilder.copyOnWrite();
                        messageBuilder.isBuilt = false;
                    }
                    SignalMessage.setSettingState((SignalMessage)messageBuilder.instance, settingState);
                }
                catch(InvocationTargetException e) {
                    // A missing setting keeps the default state.
                    if(!(e.getTargetException() instanceof Settings.SettingNotFoundException)) {
                        // Any other cause is rethrown, with state 3 already in the message.
                        throw e;
                    }
                }

                return;
            }
            case 6: {
                this.applyCellInfo();
                return;
            }
            case 7: {
                // The Android context from the SignalContext is the only argument, and the Boolean
                // result is unboxed directly.
                boolean enabled = (Boolean)this.method.invoke(null, ((SignalContext)this.signalContext).context);
                MessageBuilder3 messageBuilder = (MessageBuilder3)this.builder;
                // False leaves the state at 1; true gives 2.
                if(true == enabled) {
                    state = 2;
                }

                if(messageBuilder.isBuilt) {
                    messageBuilder.copyOnWrite();
                    messageBuilder.isBuilt = false;
                }
                SignalMessage.setFlagState((SignalMessage)messageBuilder.instance, state);
                return;
            }
            case 8: {
                MessageBuilder3 messageBuilder = (MessageBuilder3)this.builder;
                if(messageBuilder.isBuilt) {
                    messageBuilder.copyOnWrite();
                    messageBuilder.isBuilt = false;
                }
                // -1 is stored first, so the field keeps -1 if the invocation throws; the real
                // value replaces it after the call.
                SignalMessage.setContextLong((SignalMessage)messageBuilder.instance, -1L);
                long value = (Long)this.method.invoke(null, ((SignalContext)this.signalContext).context);
                if(messageBuilder.isBuilt) {
                    messageBuilder.copyOnWrite();
                    messageBuilder.isBuilt = false;
                }
                SignalMessage.setContextLong((SignalMessage)messageBuilder.instance, value);
                return;
            }
            case 9: {
                this.applyMapLongs();
                return;
            }
            case 10: {
                MessageBuilder3 messageBuilder = (MessageBuilder3)this.builder;
                try {
                    boolean enabled = ((Boolean)this.method.invoke(null, ((SignalContext)this.signalContext).context)).booleanValue();
                    if(true == enabled) {
                        state = 2;
                    }

                    if(messageBuilder.isBuilt) {
                        messageBuilder.copyOnWrite();
                        messageBuilder.isBuilt = false;
                    }
                    SignalMessage.setCheckedFlagState((SignalMessage)messageBuilder.instance, state);
                }
                catch(InvocationTargetException e) {
                    // Any InvocationTargetException records state 3, not only a missing setting as
                    // in mode 5; IllegalAccessException still propagates.
                    if(messageBuilder.isBuilt) {
                        messageBuilder.copyOnWrite();
                        messageBuilder.isBuilt = false;
                    }
                    SignalMessage.setCheckedFlagState((SignalMessage)messageBuilder.instance, 3);
                }

                return;
            }
            case 11: {
                this.applyCarrierInfo();
                return;
            }
        }

        ((MessageBuilder3)this.builder).setAvailabilityState(3);
        // Mode 12 and every unlisted mode end here. Availability is set to 3 before the call, then
        // to 2 for true or 1 for false, so a throwing call leaves 3.
        boolean available = (Boolean)this.method.invoke(null, ((SignalContext)this.signalContext).context);
        synchronized(this.builder) {
            if(available) {
                ((MessageBuilder3)this.builder).setAvailabilityState(2);
                return;
            }

            ((MessageBuilder3)this.builder).setAvailabilityState(1);
        }
    }

    /**
     * Uses the same double-checked cache as mode 0, shared by all instances and written to the
     * secondary long field.
     */
    private final void applyCachedSecondaryLong() throws IllegalAccessException, InvocationTargetException {
        if(DeviceSettingsCollector.cachedSecondaryLong == null) {
            synchronized(DeviceSettingsCollector.secondaryLongLock) {
                if(DeviceSettingsCollector.cachedSecondaryLong == null) {
                    DeviceSettingsCollector.cachedSecondaryLong = (Long)this.method.invoke(null);
                }
            }
        }

        synchronized(this.builder) {
            MessageBuilder3 messageBuilder = (MessageBuilder3)this.builder;
            long value = (long)DeviceSettingsCollector.cachedSecondaryLong;
            if(messageBuilder.isBuilt) {
                messageBuilder.copyOnWrite();
                messageBuilder.isBuilt = false;
            }
            SignalMessage.setSecondaryLong((SignalMessage)messageBuilder.instance, value);
        }
    }

    private final void applyCachedString() throws IllegalAccessException, InvocationTargetException {
        MessageBuilder3 messageBuilder = (MessageBuilder3)this.builder;
        if(messageBuilder.isBuilt) {
            messageBuilder.copyOnWrite();
            messageBuilder.isBuilt = false;
        }
        // A placeholder is written before the cache is read or filled, so the field already holds
        // it if the invocation throws.
        SignalMessage.setCachedString((SignalMessage)messageBuilder.instance, "");
        if(DeviceSettingsCollector.cachedString == null) {
            synchronized(DeviceSettingsCollector.stringLock) {
                if(DeviceSettingsCollector.cachedString == null) {
                    DeviceSettingsCollector.cachedString = (String)this.method.invoke(null);
                }
            }
        }

        synchronized(this.builder) {
            MessageBuilder3 lockedBuilder = (MessageBuilder3)this.builder;
            String value = DeviceSettingsCollector.cachedString;
            if(lockedBuilder.isBuilt) {
                lockedBuilder.copyOnWrite();
                lockedBuilder.isBuilt = false;
            }
            SignalMessage.setCachedString((SignalMessage)lockedBuilder.instance, value);
        }
    }

    /**
     * Third cached long, handled like mode 0 but with its own lock and the tertiary field.
     */
    private final void applyCachedTertiaryLong() throws IllegalAccessException, InvocationTargetException {
        if(DeviceSettingsCollector.cachedTertiaryLong == null) {
            synchronized(DeviceSettingsCollector.tertiaryLongLock) {
                if(DeviceSettingsCollector.cachedTertiaryLong == null) {
                    DeviceSettingsCollector.cachedTertiaryLong = (Long)this.method.invoke(null);
                }
            }
        }

        synchronized(this.builder) {
            MessageBuilder3 messageBuilder = (MessageBuilder3)this.builder;
            long value = (long)DeviceSettingsCollector.cachedTertiaryLong;
            if(messageBuilder.isBuilt) {
                messageBuilder.copyOnWrite();
                messageBuilder.isBuilt = false;
            }
            SignalMessage.setTertiaryLong((SignalMessage)messageBuilder.instance, value);
        }
    }

    private final void applyCellInfo() throws IllegalAccessException, InvocationTargetException {
        MessageBuilder3 messageBuilder = (MessageBuilder3)this.builder;
        if(messageBuilder.isBuilt) {
            messageBuilder.copyOnWrite();
            messageBuilder.isBuilt = false;
        }
        // Both cell fields start at -1, so they keep that marker if the invocation throws.
        SignalMessage.setCellPrimary((SignalMessage)messageBuilder.instance, -1L);
        if(messageBuilder.isBuilt) {
            messageBuilder.copyOnWrite();
            messageBuilder.isBuilt = false;
        }
        SignalMessage.setCellSecondary((SignalMessage)messageBuilder.instance, -1L);
        // The returned array needs at least three entries, since indexes 0, 1 and 2 are read
        // below.
        int[] values = (int[])this.method.invoke(null, ((SignalContext)this.signalContext).context);
        synchronized(this.builder) {
            MessageBuilder3 lockedBuilder = (MessageBuilder3)this.builder;
            if(lockedBuilder.isBuilt) {
                lockedBuilder.copyOnWrite();
                lockedBuilder.isBuilt = false;
            }
            SignalMessage.setCellPrimary((SignalMessage)lockedBuilder.instance, (long)values[0]);
            if(lockedBuilder.isBuilt) {
                lockedBuilder.copyOnWrite();
                lockedBuilder.isBuilt = false;
            }
            SignalMessage.setCellSecondary((SignalMessage)lockedBuilder.instance, (long)values[1]);
            // Integer.MIN_VALUE marks an unavailable third value.
            if(values[2] != 0x80000000) {
                if(lockedBuilder.isBuilt) {
                    lockedBuilder.copyOnWrite();
                    lockedBuilder.isBuilt = false;
                }
                // This field is written only for a real value; the MIN_VALUE case leaves it
                // untouched rather than marking it -1.
                SignalMessage.setCellOptional((SignalMessage)lockedBuilder.instance, (long)values[2]);
            }
        }
    }

    /**
     * Invokes, parses and writes while holding the builder's monitor the whole time. If parsing
     * returns null, both values stay as the CellResult constructor left them.
     */
    private final void applyCarrierInfo() throws IllegalAccessException, InvocationTargetException {
        synchronized(this.builder) {
            String jsonString = (String)this.method.invoke(null);
            CellResult cellResult = new CellResult(((byte)23));
            HashMap values = JsonUtils2.parseLongMap(jsonString);
            if(values != null) {
                // get(0) and get(1) box their keys as Integer, so only entries keyed by Integer 0
                // and 1 match.
                cellResult.firstValue = (Long)values.get(0);
                cellResult.secondValue = (Long)values.get(1);
            }

            MessageBuilder3 messageBuilder = (MessageBuilder3)this.builder;
            long firstValue = cellResult.firstValue;
            if(messageBuilder.isBuilt) {
                messageBuilder.copyOnWrite();
                messageBuilder.isBuilt = false;
            }
            SignalMessage.setCarrierFirst((SignalMessage)messageBuilder.instance, firstValue);
            long secondValue = cellResult.secondValue;
            if(messageBuilder.isBuilt) {
                messageBuilder.copyOnWrite();
                messageBuilder.isBuilt = false;
            }
            SignalMessage.setCarrierSecond((SignalMessage)messageBuilder.instance, secondValue);
        }
    }

    /**
     * Reads a boolean flag from the shared registry and passes it with the context to the
     * reflected method. The returned string is parsed into keys 0 and 1 before the builder's lock
     * is taken.
     */
    private final void applyMapLongs() throws IllegalAccessException, InvocationTargetException {
        boolean flag = (Boolean)Registry2.instance.flags.get(Keys.mapSignalFlag);
        HashMap values = JsonUtils2.parseLongMap(((String)this.method.invoke(null, ((SignalContext)this.signalContext).context, flag)));
        // -1 is the default for both values when parsing gives null. For example, a map {0=5, 1=7}
        // writes 5 and 7, and a null map writes -1 and -1.
        long secondValue = -1;
        long firstValue = values == null ? secondValue : (Long)values.get(0);
        if(values != null) {
            secondValue = (Long)values.get(1);
        }

        // Only the two writes are done under the builder's monitor; the reflected call and the
        // parsing happen before it is taken.
        synchronized(this.builder) {
            MessageBuilder3 messageBuilder = (MessageBuilder3)this.builder;
            if(messageBuilder.isBuilt) {
                messageBuilder.copyOnWrite();
                messageBuilder.isBuilt = false;
            }
            SignalMessage.setMappedFirstLong((SignalMessage)messageBuilder.instance, firstValue);
            if(messageBuilder.isBuilt) {
                messageBuilder.copyOnWrite();
                messageBuilder.isBuilt = false;
            }
            SignalMessage.setMappedSecondLong((SignalMessage)messageBuilder.instance, secondValue);
        }
    }
}

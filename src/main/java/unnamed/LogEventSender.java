/*
 * Serializes log events into LogEventProto bytes and sends them through a static transport. The
 * constructor schedules a SwitchingRunnable on the environment's executor. logEvent blocks on
 * initLatch until the latch is opened, then sends only when this instance is enabled and a
 * transport is set. initLatch, transport and random are static, so all instances share them.
 */
package unnamed;

import android.os.ConditionVariable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;

public final class LogEventSender {
    public static final ConditionVariable initLatch = new ConditionVariable();
    public static volatile LogTransport transport = null;
    public static volatile Random random = null;
    public final SenderEnvironment environment;
    /**
     * Boxed and volatile. While it is still null, the unboxing in logEvent throws and the catch
     * drops the event.
     */
    public volatile Boolean enabled;

    public LogEventSender(SenderEnvironment senderEnvironment) {
        this.environment = senderEnvironment;
        senderEnvironment.executor.execute(new SwitchingRunnable((byte)17, this));
    }

    public final void logEvent(int eventCode, int eventFlag, long timestamp, String message, Exception exception) {
        // Any Exception raised while building or sending is swallowed, so a failed log never
        // reaches the caller.
        try {
            initLatch.block();
            if (this.enabled && transport != null) {
                LogEventBuilder builder = LogEventProto.newBuilder();
                String packageName = this.environment.context.getPackageName();
                builder.copyOnWrite();
                ((LogEventProto)builder.instance).setPackageName(packageName);
                builder.copyOnWrite();
                ((LogEventProto)builder.instance).setTimestamp(timestamp);
                // Message and exception are optional, and null leaves the field unset. An
                // exception adds its full printed stack trace and its class name.
                if (message != null) {
                    builder.copyOnWrite();
                    ((LogEventProto)builder.instance).setMessage(message);
                }
                if (exception != null) {
                    StringWriter writer = new StringWriter();
                    exception.printStackTrace(new PrintWriter(writer));
                    String stackTrace = writer.toString();
                    builder.copyOnWrite();
                    ((LogEventProto)builder.instance).setStackTrace(stackTrace);
                    String exceptionName = exception.getClass().getName();
                    builder.copyOnWrite();
                    ((LogEventProto)builder.instance).setExceptionName(exceptionName);
                }
                LogTransport logTransport = transport;
                byte[] byArray = ((LogEventProto)builder.build()).toByteArray();
                logTransport.getClass();
                LogEventRequest request = new LogEventRequest(logTransport, byArray);
                request.eventCode = eventCode;
                // A value of -1 means no flag, so the request keeps the eventFlag it was created
                // with.
                if (eventFlag != -1) {
                    request.eventFlag = eventFlag;
                }
                request.send();
            }
        }
        catch (Exception ignored) {
        }
    }
}

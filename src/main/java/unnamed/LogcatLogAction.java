/*
 * Function object that writes its argument to logcat under the logger's tag prefix, at a level
 * fixed when it is built, and returns the unit value.
 */
package unnamed;

import android.util.Log;

import com.syneno.core.utils.logger.LogcatLoggerImpl;

public final class LogcatLogAction implements Action {
    public final byte level;
    public final LogcatLoggerImpl logger;

    public LogcatLogAction(LogcatLoggerImpl logger, byte level) {
        this.level = level;
        this.logger = logger;
    }

    @Override
    public final Object invoke(Object o) {
        byte level = this.level;
        UnitValue unit = UnitValue.INSTANCE;
        LogcatLoggerImpl logger = this.logger;
        // The argument must be a String; any other type throws ClassCastException.
        String message = (String) o;
        // 0 selects verbose and 1 info; every other byte falls back to debug, so level 5 logs
        // through Log.d.
        switch (level) {
            case 0:
                Log.v(logger.tagPrefix, message);
                return unit;
            case 1:
                Log.i(logger.tagPrefix, message);
                return unit;
            default:
                Log.d(logger.tagPrefix, message);
                return unit;
        }
    }
}

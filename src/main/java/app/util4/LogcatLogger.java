/*
 * Logger that writes to Android logcat, turning java.util.logging levels into logcat priorities
 * and skipping Level.OFF.
 */
package app.util4;

import android.util.Log;

import androidx.lifecycle.y0_2;

import common.LogTag;

import eventbus.Logger;

import java.util.logging.Level;

public final class LogcatLogger implements Logger {
    // Holds the "EventBus" tag, or a LogTag when built with the second constructor.
    public final Object tag;

    public LogcatLogger() {
        this.tag = "EventBus";
    }

    public LogcatLogger(LogTag logTag) {
        this.tag = logTag;
    }

    /**
     * Below 500 (FINER, FINEST) gives 2, VERBOSE; 500 to 799 (FINE, CONFIG) gives 3, DEBUG; 800 to
     * 899 (INFO) gives 4; 900 to 999 (WARNING) gives 5, WARN; and 1000 or more (SEVERE) gives 6,
     * ERROR.
     */
    public static int toLogPriority(Level level) {
        int intValue = level.intValue();
        return intValue < 800 ? intValue < 500 ? 2 : 3 : intValue < 900 ? 4 : intValue < 1000 ? 5 : 6;
    }

    @Override // eventbus.Logger
    public final void log(Level level, String str) {
        if (level != Level.OFF) {
            Log.println(toLogPriority(level), String.valueOf(this.tag), str);
        }
    }

    @Override // eventbus.Logger
    public final void log(Level level, String str, Throwable th) {
        if (level != Level.OFF) {
            // y0_2.b receives the message and a newline, and the throwable's stack trace from
            // Log.getStackTraceString is appended after them.
            Log.println(toLogPriority(level), String.valueOf(this.tag), y0_2.b(str, "\n").append(Log.getStackTraceString(th)).toString());
        }
    }
}

/*
 * Sends log messages to android.util.Log under the tag inherited from Logger, and prints only when
 * that tag is loggable at the given priority.
 */
package app.logging;

import android.util.Log;

import log.Logger;

public final class AndroidLogger extends Logger {
    public final void log(int priority, String message, Exception exception) {
        if (Log.isLoggable(tag, priority)) {
            if (exception != null) {
                // The exception's stack trace is appended after a newline, so message and trace go
                // out as one entry.
                message = message + "\n" + Log.getStackTraceString(exception);
            }
            Log.println(priority, tag, message);
        }
    }

    @Override
    public final void error(String t) {
        // Priority 6 is Log.ERROR, and 4 below is Log.INFO.
        log(6, t, null);
    }

    @Override
    public final void info(String t) {
        log(4, t, null);
    }

    @Override
    public final void error(String t, Exception e) {
        log(6, t, e);
    }
}

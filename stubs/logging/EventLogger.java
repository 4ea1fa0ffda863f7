package logging;

import android.util.Log;

/**
 * Stand-in for the analytics event logger (a Firebase-Analytics-style SDK that cannot be had here): no
 * network, each event is only written to the local log.
 */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(String event) {
        Log.d("EventLogger", event);
    }
}

package logging;

/**
 * Stand-in for the analytics event logger (a Firebase-Analytics-style SDK that cannot be had here): no
 * network, events are dropped.
 */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(String event) {
    }
}

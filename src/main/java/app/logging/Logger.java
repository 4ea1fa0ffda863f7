/*
 * Routes logging calls to whatever Tree sinks are currently in the trees array. The static info,
 * debug and warn methods hand each call to one Broadcaster, which forwards the message and
 * arguments to every element of the array in order. The array starts empty, so calls do nothing
 * until another array is assigned to trees.
 */
package app.logging;

/**
 * Fan-out facade: every call is rebroadcast to all installed {@link Tree}s.
 */
public final class Logger {

    /**
     * A sink that receives logging calls.
     */
    public abstract static class Tree {
        public abstract void info(String message, Object... args);

        public abstract void debug(String message, Object... args);

        public abstract void error(Throwable t, String message, Object... args);

        public abstract void warn(String message, Object... args);
    }

    private static final class Broadcaster extends Tree {

        @Override
        public void info(String message, Object... args) {
            // Reads the volatile field once, so the loop runs over a single array even if trees is
            // reassigned while the call is in progress.
            Tree[] current = trees;
            for (Tree tree : current) tree.info(message, args);
        }

        @Override
        public void debug(String message, Object... args) {
            Tree[] current = trees;
            for (Tree tree : current) tree.debug(message, args);
        }

        @Override
        public void error(Throwable t, String message, Object... args) {
            Tree[] current = trees;
            for (Tree tree : current) tree.error(t, message, args);
        }

        @Override
        public void warn(String message, Object... args) {
            Tree[] current = trees;
            for (Tree tree : current) tree.warn(message, args);
        }
    }

    /**
     * Volatile, so an array assigned by one thread is seen by Broadcaster calls made on other
     * threads.
     */
    public static volatile Tree[] trees;
    public static final Tree broadcaster;

    static {
        Tree[] empty = new Tree[0];
        trees = empty;
        broadcaster = new Broadcaster();
    }

    public static void info(String message, Object... args) {
        broadcaster.info(message, args);
    }

    public static void debug(String message, Object... args) {
        broadcaster.debug(message, args);
    }

    public static void warn(String message, Object... args) {
        broadcaster.warn(message, args);
    }
}

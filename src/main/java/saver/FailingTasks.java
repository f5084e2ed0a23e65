/*
 * Two empty marker classes with no members; only their types matter to callers.
 */
package saver;

/**
 * Task types whose runs always fail (androidx.room.CancellableQueryOrSerialRunnable kinds 2 and
 * above only check them for null).
 */
public final class FailingTasks {
    public static final class OtherKindTask {
    }

    public static final class KindTwoTask {
    }
}

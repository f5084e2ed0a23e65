package saver;

/**
 * Task types whose runs always fail (androidx.room.b kinds 2 and above only check them for null).
 */
public final class FailingTasks {
    public static final class OtherKindTask {
    }

    public static final class KindTwoTask {
    }
}

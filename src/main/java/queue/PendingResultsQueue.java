/*
 * A plain state object with two public fields and no methods; all of its logic lives in its
 * callers.
 */
package queue;

import java.util.ArrayList;
import java.util.List;

import inject.LazyProvider;

/**
 * Results wait in pending while results is null; once results exists, their values go straight
 * into it (androidx.room.JobDispatchRunnable kind 1 adds under this queue's lock).
 */
public final class PendingResultsQueue {
    public final List<LazyProvider> pending = new ArrayList<>();
    /**
     * Null means results are not ready yet; this class never sets the field, its callers do.
     */
    public List<Object> results;
}

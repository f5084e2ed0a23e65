package queue;

import java.util.ArrayList;
import java.util.List;

import inject.ListenableResult;

/**
 * Results that are added before the queue is resolved wait in pending; resolve() gets them all,
 * and later additions go straight into results (androidx.room.i_2 kind 1 adds under this lock).
 */
public final class PendingResultsQueue {
    public final List<ListenableResult> pending = new ArrayList<>();
    public List<Object> results;

    public synchronized List<Object> resolve() {
        if (results == null) {
            results = new ArrayList<>();
            for (ListenableResult result : pending) {
                results.add(result.get());
            }
            pending.clear();
        }
        return results;
    }
}

/*
 * Empties the heartbeat storage by reading and deleting under one lock on the controller, then
 * turns the taken list into a string with List.toString outside the lock.
 */
package callables;

import heartbeat.HeartBeatController;
import heartbeat.HeartBeatResult;
import heartbeat.HeartBeatStorage;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * HeartBeatController.getHeartBeatsTask (kind 1): takes every stored heartbeat out of storage and
 * returns them as one string; "" when none are stored.
 */
public final class HeartBeatsTask implements Callable<String> {
    public final HeartBeatController controller;

    public HeartBeatsTask(HeartBeatController controller, int kind) {
        this.controller = controller;
    }

    @Override
    public String call() {
        List<HeartBeatResult> heartBeats;
        // No other block synchronized on the same controller can run between the read and the
        // delete, so nothing it stores there is deleted unread.
        synchronized (controller) {
            HeartBeatStorage storage = controller.storageProvider.get();
            heartBeats = storage.getAllHeartBeats();
            storage.deleteAllHeartBeats();
        }
        // Two results give the bracketed, comma-separated form "[a, b]" of List.toString.
        return heartBeats.isEmpty() ? "" : heartBeats.toString();
    }
}

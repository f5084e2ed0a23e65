package com.torratro.movieshd.data.exporter;

import androidx.annotation.NonNull;

import tasks.FailureListener;

public final class DriveFailureListener implements FailureListener {
    /**
     * Called when the Drive folder task fails; the error is ignored.
     *
     * @param e the failure
     */
    @Override
    public void onFailure(@NonNull Exception e) {
        // The message is read and then discarded. No toast or rethrow follows.
        e.getMessage();
    }
}

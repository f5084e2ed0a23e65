package com.torratro.movieshd.data.exporter;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class DriveFailureListener implements OnFailureListener {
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

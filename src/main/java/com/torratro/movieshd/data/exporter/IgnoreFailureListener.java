/*
 * Task failure listener that drops the exception, so a failure triggers no follow-up and shows
 * nothing.
 */
package com.torratro.movieshd.data.exporter;

import com.google.android.gms.tasks.OnFailureListener;

import androidx.annotation.NonNull;

public final class IgnoreFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(@NonNull Exception it) {
        // Sign-in failures are ignored
    }
}

package com.torratro.movieshd.data.exporter;

import app.drive.backup.DriveFileInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;

public final class DriveSuccessListener implements OnSuccessListener<DriveFileInfo> {
    /**
     * Called when the Drive folder task succeeds.
     *
     * @param result the folder info returned by the task
     */
    @Override
    public void onSuccess(DriveFileInfo result) {
        new Gson().toJson(result);
    }

}

package com.torratro.movieshd.data.exporter;

import app.drive.backup.DriveFileInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;

public final class DriveSuccessListener implements OnSuccessListener<Object> {
    /**
     * Called when the Drive folder task succeeds.
     *
     * @param result the folder info returned by the task
     */
    @Override
    public void onSuccess(Object result) {
        // This cast throws ClassCastException if the task yields anything other than a
        // DriveFileInfo.
        DriveFileInfo driveFileInfo = (DriveFileInfo) result;
        new Gson().toJson(driveFileInfo);
    }

}

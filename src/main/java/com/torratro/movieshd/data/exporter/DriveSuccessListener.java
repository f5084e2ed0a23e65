package com.torratro.movieshd.data.exporter;

import app.drive.backup.DriveFileInfo;
import app.json.GsonHelper;
import com.google.android.gms.tasks.OnSuccessListener;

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
        new GsonHelper().toJson(driveFileInfo);
    }

}

/*
 * Downloads the named backup from the Drive backup folder into the local backup directory, reads
 * it back and passes the text to onReadFinished. The folder and file listings block on Tasks.await
 * on the calling thread; only the download finishes asynchronously, with its listener on the main
 * thread. A missing folder and a missing file both report the same error telling the user to
 * export first.
 */
package com.torratro.movieshd.data.exporter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import app.drive.backup.DownloadFileTask;
import app.drive.backup.DriveFileInfo;
import app.drive.backup.DriveServiceHolder;
import app.drive.backup.ListBackupFolderTask;
import app.drive.backup.ListFilesTask;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public final class DriveImportTask implements Runnable {
    public final BackupManager manager;

    public final String fileName;

    public final DriveServiceHolder driveHelper;

    public final BackupManager.BackupCallback callback;

    public DriveImportTask(BackupManager manager, String fileName, DriveServiceHolder driveHelper, BackupManager.BackupCallback callback) {
        this.manager = manager;
        this.fileName = fileName;
        this.driveHelper = driveHelper;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // This is the download target, so an earlier local copy is overwritten.
            File localBackupFile = new File(manager.backupDir, fileName);
            List<DriveFileInfo> backupFolders = Tasks.await(Tasks.call(driveHelper.executor, new ListBackupFolderTask(driveHelper)));

            if (backupFolders.size() == 0) {
                callback.onReadFinished(BackupManager.errorJson("File not found in Drive, First export it"), false);
                return;
            }
            // When several folders match, the first one is used.
            String folderId = backupFolders.get(0).id;
            List<DriveFileInfo> driveBackups = Tasks.await(Tasks.call(driveHelper.executor, new ListFilesTask(driveHelper, folderId)));
            // This first pass only checks that the file exists, so a missing file is reported
            // before any download starts.
            boolean found = false;
            for (DriveFileInfo file : driveBackups) {
                if (file.name.equals(fileName)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                callback.onReadFinished(BackupManager.errorJson("File not found in Drive, First export it"), false);
                return;
            }

            for (DriveFileInfo file : driveBackups) {
                // The download takes the first file named fileName, which the check above found.
                if (file.name.equals(fileName)) {
                    // The download writes into localBackupFile, which the listener then reads.
                    Task<Void> downloadTask = Tasks.call(driveHelper.executor, new DownloadFileTask(driveHelper, localBackupFile, file.id));
                    // Reads the downloaded copy back from local storage
                    OnCompleteListener<Void> listener = task -> {
                        // A failed download is reported, not the local file an older run left.
                        if (!task.isSuccessful()) {
                            callback.onReadFinished(BackupManager.errorJson(task.getException().getMessage()), false);
                            return;
                        }
                        try (FileInputStream fis = new FileInputStream(localBackupFile)) {
                            // The buffer is sized from the file's length after the download, cast
                            // to int.
                            byte[] buffer = new byte[(int) localBackupFile.length()];
                            fis.read(buffer);
                            // Decoded in the platform default charset, the same one the export
                            // used with getBytes.
                            String json = new String(buffer);
                            callback.onReadFinished(json, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onReadFinished(BackupManager.errorJson(e.getMessage()), false);
                        }
                    };
                    downloadTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
                    // Only one download starts, even when several files share the name.
                    break;
                }
            }
        } catch (Exception e) {
            // Listing failures and exceptions from Tasks.await end here, and their message is
            // reported as error JSON.
            callback.onReadFinished(BackupManager.errorJson(e.getMessage()), false);
        }
    }
}

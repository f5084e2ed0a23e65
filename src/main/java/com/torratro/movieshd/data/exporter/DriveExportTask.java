/*
 * Uploads a backup to Drive in place of the earlier copy and reports through
 * BackupCallback.onWriteFinished, with an empty string on success or error JSON on failure. Each
 * stage catches its own failure, reports it once and ends the chain there. Every stage up to the
 * upload runs on the calling thread; only the upload's completion arrives later, on the main
 * thread.
 */
package com.torratro.movieshd.data.exporter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import app.drive.backup.DeleteFileTask;
import app.drive.backup.DriveFileInfo;
import app.drive.backup.DriveServiceHolder;
import app.drive.backup.ListBackupFolderTask;
import app.drive.backup.ListFilesTask;
import app.drive.backup.UploadFileTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Export runs in order: write the content to the local backup file, find the Drive backup folder,
 * delete the first file named fileName, then upload the local file. Tasks.await
 * blocks, so run must not be called on the main thread.
 */
public final class DriveExportTask implements Runnable {

    /**
     * Supplies backupDir, which is resolved when run starts.
     */
    public final BackupManager manager;

    public final String fileName;

    public final String content;

    public final BackupManager.BackupCallback callback;

    /**
     * Provides the executor that runs every Drive call.
     */
    public final DriveServiceHolder driveHelper;

    public DriveExportTask(BackupManager manager, String fileName, String content, BackupManager.BackupCallback callback, DriveServiceHolder driveHelper) {
        this.manager = manager;
        this.fileName = fileName;
        this.content = content;
        this.callback = callback;
        this.driveHelper = driveHelper;
    }

    @Override
    public final void run() {
        try {
            // The local file is written first so that the upload has a file to send; an earlier
            // local copy is overwritten.
            File localBackupFile = new File(manager.backupDir, fileName);
            try (FileOutputStream fos = new FileOutputStream(localBackupFile)) {
                // Written in the platform default charset; FileReadTask and DriveImportTask decode
                // with the same default.
                fos.write(content.getBytes());
            }
            // Runs on this same thread, so run returns only after the listing, the deletion and
            // the start of the upload.
            listBackupFolder(fileName, callback, driveHelper, localBackupFile);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onWriteFinished(BackupManager.errorJson(e.getMessage()), false);
        }
    }

    private void listBackupFolder(String fileName, BackupManager.BackupCallback callback, DriveServiceHolder driveHelper, File localBackupFile) {
        try {
            // Tasks.await blocks until the listing finishes; a failed listing throws and lands in
            // the catch below.
            List<DriveFileInfo> backupFolders = Tasks.await(Tasks.call(driveHelper.executor, new ListBackupFolderTask(driveHelper)));
            // An empty listing means there is no backup folder, so nothing is uploaded, but the
            // local file written in run stays.
            if (backupFolders.size() == 0) {
                callback.onWriteFinished(BackupManager.errorJson("Backup folder not found in Drive"), false);
                return;
            }

            replaceBackupInFolder(fileName, callback, driveHelper, localBackupFile, backupFolders);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onWriteFinished(BackupManager.errorJson(e.getMessage()), false);
        }
    }

    private void replaceBackupInFolder(String fileName, BackupManager.BackupCallback callback, DriveServiceHolder driveHelper, File localBackupFile, List<DriveFileInfo> backupFolders) {
        try {
            // When several folders match, the first one is used.
            String folderId = backupFolders.get(0).id;
            List<DriveFileInfo> files = Tasks.await(Tasks.call(driveHelper.executor, new ListFilesTask(driveHelper, folderId)));
            // Remove the previous backup before uploading the new one
            for (DriveFileInfo file : files) {
                // Only the first file named fileName is deleted. The loop stops there.
                if (file.name.equals(fileName)) {
                    // The deletion is awaited so the old copy is gone before the new upload
                    // begins.
                    Tasks.await(Tasks.call(driveHelper.executor, new DeleteFileTask(driveHelper, file.id)));
                    break;
                }
            }

            // The upload runs on the Drive executor, and its listener runs on
            // TaskExecutors.MAIN_THREAD.
            Task<DriveFileInfo> uploadTask = Tasks.call(driveHelper.executor, new UploadFileTask(driveHelper, folderId, localBackupFile));
            // On failure, the task's exception message becomes error JSON.
            OnCompleteListener<DriveFileInfo> listener = task -> {
                if (task.isSuccessful()) {
                    // An empty string marks success, as in FileWriteTask.
                    callback.onWriteFinished("", true);
                } else {
                    callback.onWriteFinished(BackupManager.errorJson(task.getException().getMessage()), false);
                }
            };
            // The method returns once the listener is attached; the callback fires later.
            uploadTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
        } catch (Exception e) {
            // Catches failures of the file listing and the deletion, and errors raised while the
            // upload is being started.
            e.printStackTrace();
            callback.onWriteFinished(BackupManager.errorJson(e.getMessage()), false);
        }
    }
}

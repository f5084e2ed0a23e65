/*
 * Writes content to the named file in the shared backup directory, replacing any earlier file, and
 * reports through onWriteFinished: an empty string on success, error JSON on failure.
 */
package com.torratro.movieshd.data.exporter;

import java.io.File;
import java.io.FileOutputStream;

public final class FileWriteTask implements Runnable {
    public final BackupManager manager;

    public final String fileName;

    public final String content;

    public final BackupManager.BackupCallback callback;

    public FileWriteTask(BackupManager manager, String fileName, String content, BackupManager.BackupCallback callback) {
        this.manager = manager;
        this.fileName = fileName;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // backupDir is the folder that AbstractBaseActivity.onCreate stored on the singleton.
        final File file = new File(manager.backupDir, fileName);

        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(content.getBytes());
            callback.onWriteFinished("", true);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onWriteFinished(BackupManager.errorJson(e.getMessage()), false);
        }
    }
}

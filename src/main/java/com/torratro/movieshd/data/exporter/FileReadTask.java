/*
 * Reads the named file from the shared backup directory and returns its text through
 * onReadFinished, or error JSON if opening or reading fails.
 */
package com.torratro.movieshd.data.exporter;

import java.io.File;
import java.io.FileInputStream;

public final class FileReadTask implements Runnable {

    public final BackupManager manager;

    public final String fileName;

    public final BackupManager.BackupCallback callback;

    public FileReadTask(BackupManager manager, String fileName, BackupManager.BackupCallback callback) {
        this.manager = manager;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final File file = new File(manager.backupDir, fileName);
        try (FileInputStream fis = new FileInputStream(file)) {
            // A missing file throws on open and is reported as an error; an empty file gives an
            // empty string with success.
            final byte[] buffer = new byte[(int) file.length()];
            fis.read(buffer);
            // Decoded in the platform default charset, the one FileWriteTask encodes with.
            final String json = new String(buffer);
            callback.onReadFinished(json, true);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onReadFinished(BackupManager.errorJson(e.getMessage()), false);
        }
    }
}

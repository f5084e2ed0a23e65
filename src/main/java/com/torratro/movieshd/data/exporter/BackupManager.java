/*
 * Holds the one backup directory shared by the file and Drive tasks, the callback interface they
 * report through, and the error JSON format they use.
 */
package com.torratro.movieshd.data.exporter;

import text.Strings;

import org.json.JSONObject;

import java.io.File;

public final class BackupManager {

    public static BackupManager instance;

    public File backupDir;

    public BackupManager() {
    }

    public static BackupManager getInstance() {
        if (instance == null) {
            instance = new BackupManager();
        }
        return instance;
    }

    public interface BackupCallback {
        void onWriteFinished(String json, boolean success);

        void onReadFinished(String json, boolean success);
    }

    /**
     * For example, the message disk full gives {"error":"disk full"}, and a null message gives
     * "null" through String.valueOf.
     */
    public static String errorJson(String error) {
        return Strings.concatThree("{\"error\":", JSONObject.quote(String.valueOf(error)), "}");
    }
}

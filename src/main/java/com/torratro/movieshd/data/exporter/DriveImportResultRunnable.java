/*
 * Carries a callback, a success flag and a message into a Runnable so a finished Drive import can
 * be reported on the UI thread, closing the progress dialog first on either outcome.
 */
package com.torratro.movieshd.data.exporter;

import android.widget.Toast;

import org.json.JSONObject;

/**
 * Shows the outcome of a Drive import on the UI thread. On success, message is passed to
 * restoreBackup.
 */
public final class DriveImportResultRunnable implements Runnable {
    public final SyncFragment.DriveImportCallback callback;
    public final boolean success;
    public final String message;

    public DriveImportResultRunnable(SyncFragment.DriveImportCallback callback, boolean success, String message) {
        this.callback = callback;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        callback.fragment.progressDialog.dismiss();
        if (success) {
            Toast.makeText(
                    callback.fragment.requireContext(),
                    "Imported",
                    Toast.LENGTH_SHORT
            ).show();
            callback.fragment.restoreBackup(message);
        } else {
            // On failure the message is parsed as a JSON object and its "error" field is shown,
            // falling back to "Import Error" when the key is absent; text that cannot be parsed
            // only prints a stack trace and shows no toast.
            try {
                JSONObject jsonObject = new JSONObject(message);
                String error = jsonObject.optString("error", "Import Error");
                Toast.makeText(
                        callback.fragment.requireContext(),
                        error,
                        Toast.LENGTH_SHORT
                ).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Carries one export outcome to the screen. run() always dismisses the progress dialog first, then
 * shows a fixed success toast or an error taken from the JSON message. The fragment is reached
 * through callback.group, which ExportCallback sets to itself.
 */
package com.torratro.movieshd.data.exporter;

import android.widget.Toast;

import org.json.JSONObject;

/**
 * Shows the outcome of a Drive export, reaching the fragment through callback.group.
 */
public final class DriveExportResultRunnable implements Runnable {
    public final SyncFragment.ExportCallback callback;
    public final boolean success;
    public final String message;

    public DriveExportResultRunnable(SyncFragment.ExportCallback callback, boolean success, String message) {
        this.callback = callback;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        // Dismissal comes before both branches, so the dialog closes even when the message cannot
        // be parsed.
        callback.group.fragment.progressDialog.dismiss();
        if (success) {
            // requireContext throws IllegalStateException if the fragment is no longer attached.
            Toast.makeText(
                    callback.group.fragment.requireContext(),
                    "Exported",
                    Toast.LENGTH_SHORT
            ).show();
        } else {
            try {
                // On failure, message is parsed as JSON and its "error" field is shown, or "Export
                // Error" if absent. Text that is not JSON only logs a stack trace.
                JSONObject jsonObject = new JSONObject(message);
                // Example: {"error":"quota"} shows "quota", while {} shows "Export Error".
                String error = jsonObject.optString("error", "Export Error");
                Toast.makeText(
                        callback.group.fragment.requireContext(),
                        error,
                        Toast.LENGTH_SHORT
                ).show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}

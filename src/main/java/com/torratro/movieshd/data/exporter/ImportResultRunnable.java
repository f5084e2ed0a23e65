/*
 * Reports a finished local import on the UI thread from the listener, success flag and status text
 * captured by the read callback. The progress dialog closes first in both cases.
 */
package com.torratro.movieshd.data.exporter;

import android.widget.Toast;

import org.json.JSONObject;

/**
 * Shows the outcome of a local import on the UI thread. On success, message is passed to
 * restoreBackup.
 */
public final class ImportResultRunnable implements Runnable {

    public final ExportOptionListener listener;
    public final boolean success;
    public final String message;

    public ImportResultRunnable(ExportOptionListener listener, boolean success, String message) {
        this.listener = listener;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        listener.fragment.progressDialog.dismiss();
        if (success) {
            Toast.makeText(
                    listener.fragment.requireContext(),
                    "Imported",
                    Toast.LENGTH_SHORT
            ).show();
            listener.fragment.restoreBackup(message);

        } else {
            // A failure status is parsed as JSON and its "error" field is shown, with "Import
            // Error" when the key is missing. If the status cannot be parsed, only a stack trace
            // is printed and the user sees no toast.
            try {
                JSONObject jsonObject = new JSONObject(message);
                String error = jsonObject.optString("error", "Import Error");
                Toast.makeText(
                        listener.fragment.requireContext(),
                        error,
                        Toast.LENGTH_SHORT
                ).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Shows an export result on the UI thread: it dismisses the fragment's progress dialog, then
 * toasts Exported or the error message.
 */
package com.torratro.movieshd.data.exporter;

import android.widget.Toast;

import org.json.JSONObject;

public final class ExportResultRunnable implements Runnable {

    public final ExportOptionListener.CallbackAdapter callback;

    public final boolean success;

    public final String json;

    public ExportResultRunnable(ExportOptionListener.CallbackAdapter callback, boolean success, String json) {
        this.callback = callback;
        this.success = success;
        this.json = json;
    }

    @Override
    public final void run() {
        // The fragment is reached through the callback's parent and its option listener.
        ExportImportFragment fragment = callback.getParent().getOptionListener().fragment;
        fragment.progressDialog.dismiss();

        if (success) {
            Toast.makeText(callback.getParent().getOptionListener().fragment.requireContext(), "Exported", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // json is expected to be errorJson output. optString falls back to Export Error
                // when the key is missing, and unparsable JSON shows no toast.
                JSONObject errorObject = new JSONObject(json);
                Toast.makeText(callback.getParent().getOptionListener().fragment.requireContext(), errorObject.optString("error", "Export Error"), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

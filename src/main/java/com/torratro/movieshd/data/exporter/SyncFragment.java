/*
 * Adds to ExportImportFragment a dialog accessor and two abstract callback bases. Each callback
 * stores the fragment it reports to, and ExportCallback also exposes itself as group, so code
 * written as callback.group.fragment reaches that same fragment.
 */
package com.torratro.movieshd.data.exporter;

import androidx.appcompat.app.AlertDialog;

/**
 * The name the list screens and the backup tasks give ExportImportFragment. Every backup screen
 * extends this class, so each ExportImportFragment in the app is a SyncFragment. It adds the
 * result callbacks of the Drive sync in ExportImportFragment.runSync.
 */
public abstract class SyncFragment extends ExportImportFragment {

    /**
     * The restore prompt's other name: the "Alert!" dialog with its "No" button.
     */
    public final AlertDialog buildDialog() {
        return createOverwriteDialog();
    }

    /**
     * The Drive import's result callback. fragment is the screen that shows the result and
     * restores the file.
     */
    public abstract static class DriveImportCallback implements BackupManager.BackupCallback {
        /**
         * Final, set once by the constructor.
         */
        public final ExportImportFragment fragment;

        public DriveImportCallback(ExportImportFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * The Drive export's result callback. An export is its own group, so group.fragment is the
     * screen that shows the result.
     */
    public abstract static class ExportCallback implements BackupManager.BackupCallback {
        /**
         * Field initializers run before the constructor body, so group is never null.
         * group.fragment and fragment are the same field of one object.
         */
        public final ExportCallback group = this;
        public final ExportImportFragment fragment;

        public ExportCallback(ExportImportFragment fragment) {
            this.fragment = fragment;
        }
    }
}

/*
 * Handles the pick in a backup-target dialog: it closes the dialog, shows the fragment's progress
 * dialog, then branches on the clicked index and on whether the listener was built for export or
 * import. Index 0 runs a local file write or read on the disk executor and posts the result to the
 * UI thread through ExportResultRunnable or ImportResultRunnable. Index 1 makes sure a Google
 * account is signed in, builds the fragment's Drive helper and hands off to runSync. Any other
 * index closes the progress dialog and shows a toast. The fragment's progressDialog and
 * driveHelper are shared state that these branches read and replace.
 */
package com.torratro.movieshd.data.exporter;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.torratro.movieshd.R;

import app.drive.backup.DriveFileInfo;
import app.drive.backup.DriveServiceHolder;
import app.drive.backup.GetOrCreateFolderTask;
import movie.ui.support.AppExecutors;
import signin.SignInStore;

import java.util.concurrent.Executor;

public final class ExportOptionListener implements DialogInterface.OnClickListener {

    /**
     * Source of the progress dialog, file name, activity and Drive helper used by the branches
     * below.
     */
    public final SyncFragment fragment;
    /**
     * True to export and false to import; both the local branch and the runSync call follow this
     * flag.
     */
    public final boolean exporting;

    public ExportOptionListener(SyncFragment fragment, boolean exporting) {
        this.fragment = fragment;
        this.exporting = exporting;
    }

    /**
     * The local export's result callback. Its parent's option listener holds the fragment that
     * shows the result.
     */
    public abstract class CallbackAdapter implements BackupManager.BackupCallback {
        public final CallbackAdapter getParent() {
            return this;
        }

        /**
         * Returns the enclosing listener through the inner-class outer reference, which gives code
         * holding only the adapter a path back to the fragment.
         */
        public final ExportOptionListener getOptionListener() {
            return ExportOptionListener.this;
        }
    }

    /**
     * Runs the backup on the chosen target: 0 is local storage, 1 is Google Drive.
     *
     * @param dialog the dialog that received the click
     * @param which  the index of the chosen target
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The chooser is closed before any work starts. The progress dialog is shown before the
        // switch, so each branch only has to dismiss it.
        dialog.cancel();
        dialog.dismiss();
        fragment.progressDialog.show();
        switch (which) {
            case 0:
                if (exporting) {
                    fragment.progressDialog.setMessage("Exporting to Local");
                    // The write waits until the fragment has built the backup JSON, and the progress
                    // dialog is already showing meanwhile.
                    fragment.requestBackupJson((json) -> {
                        BackupManager backupManager = BackupManager.getInstance();
                        String backupName = fragment.getFileName();
                        // An anonymous subclass of the inner adapter keeps the callback tied to
                        // this listener. Only onWriteFinished reports, and it posts through
                        // runOnUiThread so the toast and dialog work happens on the UI thread
                        // whichever thread calls back.
                        BackupManager.BackupCallback callback = new CallbackAdapter() {
                            @Override
                            public void onWriteFinished(String status, boolean success) {
                                fragment.getBackupActivity().runOnUiThread(new ExportResultRunnable(this, success, status));
                            }

                            @Override
                            public void onReadFinished(String status, boolean success) {
                            }
                        };
                        AppExecutors.getInstance().diskExecutor.execute(new FileWriteTask(backupManager, backupName, json, callback));
                    });


                } else {
                    fragment.progressDialog.setMessage("Importing from Local");
                    BackupManager backupManager = BackupManager.getInstance();
                    String backupName = fragment.getFileName();
                    // A plain BackupCallback is enough here because ImportResultRunnable receives
                    // the listener directly through ExportOptionListener.this. Only the read
                    // result is reported.
                    BackupManager.BackupCallback callback = new BackupManager.BackupCallback() {
                        @Override
                        public void onWriteFinished(String status, boolean success) {
                        }

                        @Override
                        public void onReadFinished(String status, boolean success) {
                            fragment.getBackupActivity().runOnUiThread(new ImportResultRunnable(ExportOptionListener.this, success, status));
                        }
                    };
                    // Import starts at once with the fragment's current file name.
                    AppExecutors.getInstance().diskExecutor.execute(new FileReadTask(backupManager, backupName, callback));
                }
                break;
            case 1:
                // The cached account is read while the store's lock is held. A null value means
                // sign-in has to run before any Drive work.
                SignInStore signInStore = SignInStore.getInstance(fragment.getBackupActivity().getApplicationContext());
                GoogleSignInAccount cachedAccount;
                synchronized (signInStore) {
                    cachedAccount = signInStore.signedInAccount;
                }
                if (cachedAccount == null) {

                    // With no cached account, sign-in runs first. Any result that is not a
                    // GoogleSignInAccount closes the progress dialog and reports the failure.
                    fragment.getBackupActivity().startSignIn(result -> {
                        if (result instanceof GoogleSignInAccount) {
                            GoogleSignInAccount account = (GoogleSignInAccount) result;
                            fragment.getBackupActivity().onSignedIn(account.email);
                            // The fragment's Drive helper is replaced with one built from the new
                            // account and the app name before runSync is called.
                            fragment.driveHelper = new DriveServiceHolder(DriveServiceHolder.createDriveService(fragment.getBackupActivity().getApplicationContext(), account, fragment.getString(R.string.app_name)));
                            DriveServiceHolder driveHelper = fragment.driveHelper;
                            // A get-or-create folder call starts on the helper's executor, and its
                            // listeners run on the main thread. runSync is called straight after
                            // and does not wait for this task.
                            Task<DriveFileInfo> folderTask = Tasks.call(driveHelper.executor, new GetOrCreateFolderTask(driveHelper));
                            Executor mainThread = TaskExecutors.MAIN_THREAD;
                            folderTask.addOnSuccessListener(mainThread, new DriveSuccessListener());
                            folderTask.addOnFailureListener(mainThread, new DriveFailureListener());

                            fragment.runSync(exporting);
                        } else {
                            fragment.progressDialog.dismiss();
                            Toast.makeText(fragment.requireContext(), "Sign in failed", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // With a cached account the same helper setup runs at once, but no folder task
                    // is started before runSync.
                    fragment.getBackupActivity().onSignedIn(cachedAccount.email);
                    fragment.driveHelper = new DriveServiceHolder(DriveServiceHolder.createDriveService(fragment.getBackupActivity().getApplicationContext(), cachedAccount, fragment.getString(R.string.app_name)));
                    fragment.runSync(exporting);
                }


                break;
            default:
                // Any index other than 0 or 1 lands here, so the progress dialog shown earlier is
                // closed again.
                fragment.progressDialog.dismiss();
                Toast.makeText(fragment.requireContext(), "Select Something", Toast.LENGTH_SHORT).show();
        }

    }

}

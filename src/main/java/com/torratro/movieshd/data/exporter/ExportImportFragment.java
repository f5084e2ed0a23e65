/*
 * Runs import and export from a fragment's options menu: a menu click checks the storage
 * permission, a grant opens a Local/Drive choice dialog, and runSync starts a Drive export or
 * import on the network executor. An export first asks the subclass for JSON through
 * requestBackupJson and then hands it to DriveExportTask; an import hands DriveImportTask a
 * callback straight away. Task results are posted back with runOnUiThread. Sync times are kept in
 * the activity's preferences under the file name plus a suffix.
 */
package com.torratro.movieshd.data.exporter;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.drive.backup.DriveServiceHolder;
import movie.ui.support.AppExecutors;
import text.Strings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base fragment that adds Import, Export and Last Sync Time menu items. Subclasses give the file
 * name and supply export content through requestBackupJson. The host activity must extend
 * AbstractBaseActivity.
 */
public abstract class ExportImportFragment extends Fragment {

    /**
     * Created in showSourceDialog; runSync sets its message, so showSourceDialog must run first.
     */
    public ProgressDialog progressDialog;

    /**
     * Handed unchanged to each Drive task, so runSync uses whatever is set at that moment.
     */
    public DriveServiceHolder driveHelper;

    /**
     * The progress dialog can't be cancelled by a touch or by back, so only code dismisses it.
     */
    public static void showSourceDialog(ExportImportFragment fragment, boolean isExport) {
        fragment.progressDialog = new ProgressDialog(fragment.requireContext());
        fragment.progressDialog.setCanceledOnTouchOutside(false);
        fragment.progressDialog.setCancelable(false);

        AlertDialog.Builder sourceBuilder = new AlertDialog.Builder(fragment.requireActivity());
        sourceBuilder.setTitle("Choose an option");

        String[] sources = new String[]{"Local", "Drive"};

        // With -1, no item is preselected.
        int checkedItem = -1;

        // The cast means this works only when the fragment is a SyncFragment; any other
        // ExportImportFragment throws ClassCastException.
        DialogInterface.OnClickListener listener = new ExportOptionListener((SyncFragment) fragment, isExport);

        sourceBuilder.setSingleChoiceItems(sources, checkedItem, listener);

        AlertDialog sourceDialog = sourceBuilder.create();

        sourceDialog.show();
    }

    public final AbstractBaseActivity getBackupActivity() {
        return (AbstractBaseActivity) requireActivity();
    }

    /**
     * The value is used as the local file name, the Drive file name and the prefix of the
     * sync-time preference keys.
     */
    public abstract String getFileName();

    public final void runSync(boolean isExport) {
        if (isExport) {
            progressDialog.setMessage("Exporting to Drive");

            // Export waits for the subclass: nothing is written until requestBackupJson calls
            // onBackupJsonReady with the content.
            BackupJsonCallback callback = (json) -> {

                BackupManager backupManager = BackupManager.getInstance();
                String backupName = getFileName();

                // DriveExportTask only ever calls onWriteFinished, so onReadFinished is left empty
                // here.
                BackupManager.BackupCallback resultCallback = new SyncFragment.ExportCallback(ExportImportFragment.this) {

                    public void onWriteFinished(String response, boolean success) {
                        AbstractBaseActivity activity = getBackupActivity();
                        DriveExportResultRunnable runnable = new DriveExportResultRunnable(this, success, response);
                        // onWriteFinished may be called on the network thread or on the main
                        // thread, so the result is always posted to the UI thread.
                        activity.runOnUiThread(runnable);
                    }

                    public void onReadFinished(String response, boolean success) {
                    }
                };
                // The arguments are manager, file name, content, callback and Drive holder. The
                // lambda's json goes in as the content, and getFileName names the file.
                AppExecutors.getInstance().networkExecutor.execute(new DriveExportTask(backupManager, backupName, json, resultCallback, driveHelper));
            };

            requestBackupJson(callback);

        } else {
            progressDialog.setMessage("Importing from Drive");

            BackupManager backupManager = BackupManager.getInstance();
            String fileName = getFileName();

            // DriveImportTask only ever calls onReadFinished, so onWriteFinished is left empty
            // here.
            BackupManager.BackupCallback callback = new SyncFragment.DriveImportCallback(ExportImportFragment.this) {

                public void onWriteFinished(String response, boolean success) {
                }

                public void onReadFinished(String response, boolean success) {
                    AbstractBaseActivity activity = getBackupActivity();
                    DriveImportResultRunnable runnable = new DriveImportResultRunnable(this, success, response);
                    activity.runOnUiThread(runnable);
                }
            };

            // Import starts at once; unlike export, it needs no content from the subclass.
            AppExecutors.getInstance().networkExecutor.execute(new DriveImportTask(backupManager, fileName, driveHelper, callback));
        }
    }

    /**
     * Stores the current time, formatted yyyy-MM-dd HH:mm:ss in the default locale, under key plus
     * ExportTime or ImportTime. For example, key list.json with isExport true writes
     * list.jsonExportTime. Keys must be built from getFileName for Last Sync Time to find them,
     * and commit writes synchronously.
     */
    public final void saveSyncTime(String key, boolean isExport) {
        AbstractBaseActivity backupActivity = getBackupActivity();
        String suffix = isExport ? "ExportTime" : "ImportTime";
        String finalKey = key.concat(suffix);
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        backupActivity.editor.putString(finalKey, currentTime).commit();
    }

    /**
     * On API 23 to 28 this checks write storage; on API 29 and above it checks read storage, so
     * the source dialog opens once. Each step sets its own permissionCallback, and an already
     * granted permission opens the source dialog at once.
     */
    public final void checkStoragePermission(boolean isExport) {
        // Below API 23 neither branch runs, so the menu click does nothing.
        int androidVersion = Build.VERSION.SDK_INT;

        AbstractBaseActivity.PermissionCallback callback;
        if (androidVersion >= Build.VERSION_CODES.M && androidVersion < Build.VERSION_CODES.Q) {
            AbstractBaseActivity activity = getBackupActivity();
            callback = new AbstractBaseActivity.PermissionCallback() {
                public void onPermissionGranted() {
                    showSourceDialog(ExportImportFragment.this, isExport);
                }

                public void onPermissionDenied() {
                }
            };
            // Set before the request so that onRequestPermissionsResult calls this callback.
            activity.permissionCallback = callback;


            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            int result = ContextCompat.checkSelfPermission(activity, permission);

            if (result != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AbstractBaseActivity.PERMISSION_REQUEST_CODE_WRITE);
            } else {
                // A permission that is already granted skips the system prompt and opens the
                // source dialog directly.
                callback.onPermissionGranted();
            }
        }

        // This is a separate if, but the version ranges don't overlap, so at most one branch runs.
        if (androidVersion >= Build.VERSION_CODES.Q) {
            AbstractBaseActivity activity = getBackupActivity();
            callback = new AbstractBaseActivity.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    showSourceDialog(ExportImportFragment.this, isExport);
                }

                @Override
                public void onPermissionDenied() {
                }
            };
            activity.permissionCallback = callback;

            String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            int result = ContextCompat.checkSelfPermission(activity, permission);

            if (result != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, AbstractBaseActivity.PERMISSION_REQUEST_CODE_READ);
            } else {
                callback.onPermissionGranted();
            }
        }
    }

    /**
     * Returned without being shown, with only a No button that dismisses it.
     */
    public final AlertDialog createOverwriteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("Alert!")
                .setMessage("Server List size is lesser than your local list size. It will replace your local data. Do you really want to import Server List?");

        AlertDialog dialog = builder.create();
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new CancelListener());
        return dialog;
    }

    /**
     * Each item's listener returns true to mark the click as handled.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        MenuItem importItem = menu.add("Import");
        importItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(@NonNull MenuItem item) {
                checkStoragePermission(false);
                return true;
            }
        });

        MenuItem exportItem = menu.add("Export");
        exportItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(@NonNull MenuItem item) {
                checkStoragePermission(true);
                return true;
            }
        });

        MenuItem lastSyncItem = menu.add("Last Sync Time");

        lastSyncItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(@NonNull MenuItem item) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                        .setTitle("Last Import & Export Time");
                // For a file named list.json, the message reads a newline, list, then Last
                // Exported and Last Imported with their stored times, or NA when none is stored.
                // .json is removed only for display; the preference keys keep the full name.
                String fileName = getFileName();
                AlertDialog alertDialog = builder
                        .setMessage(Strings.concatTwo(Strings.concatTwo("\n" + fileName.replace(".json", ""), "\n\nLast Exported: ")
                                .append(getBackupActivity().preferences.getString(fileName.concat("ExportTime"), "NA")).toString(), "\n\nLast Imported: ")
                                .append(getBackupActivity().preferences.getString(fileName.concat("ImportTime"), "NA")).toString())
                        .setPositiveButton("Ok", new OkListener())
                        .create();
                alertDialog.show();

                return true;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    public abstract void restoreBackup(String json);

    /**
     * Subclasses must call onBackupJsonReady with the content to export; runSync's export path
     * waits on that call.
     */
    public abstract void requestBackupJson(BackupJsonCallback callback);

    public interface BackupJsonCallback {
        void onBackupJsonReady(String json);
    }
}

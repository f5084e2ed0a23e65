/*
 * Base activity for the backup screens: it opens the preferences and the backup directory, runs
 * Google sign-in with Drive file access, and routes sign-in and storage-permission results to
 * callbacks held in fields. onCreate stores the backup directory on the BackupManager singleton,
 * and every file and Drive task later resolves its names against it. startSignIn must store
 * resultCallback before sign-in starts, and a caller must set permissionCallback before requesting
 * a permission, because the result handlers call whatever those fields hold. A sign-in result is
 * wrapped in a Play services Task whose listeners run on the main thread.
 */
package com.torratro.movieshd.data.exporter;

import android.accounts.Account;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.DriveScopes;
import com.google.firebase.analytics.FirebaseAnalytics;

import signin.SignInTypeMap;
import auth.SignInIntents;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executor;

public abstract class AbstractBaseActivity extends AppCompatActivity {

    /**
     * Set by startSignIn before the sign-in activity starts; onActivityResult calls it with the
     * signed-in account, or with the exception of a failed or cancelled sign-in.
     */
    @NonNull
    public ResultCallback resultCallback;

    /**
     * Opened in onCreate, with the backup folder name as the preferences file name; the Last Sync
     * Time menu item reads the export and import times from it.
     */
    public SharedPreferences preferences;

    /**
     * A single editor created in onCreate; ExportImportFragment.saveSyncTime writes through it and
     * commits.
     */
    public SharedPreferences.Editor editor;

    /**
     * Receives a GoogleSignInAccount on success or an Exception on failure, both typed as Object,
     * so the receiver must check the type.
     */
    public interface ResultCallback {
        void onSignInResult(Object result);
    }

    /**
     * Rebuilds the default sign-in options with the Drive file scope and the email scope added,
     * and keeps every other default field unchanged.
     */
    public final GoogleSignInClient createSignInClient() {
        final GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;

        Preconditions.checkNotNull(defaultOptions);

        // Copy the default options and add the extra scopes before building new options
        HashSet<Scope> scopes = new HashSet<>(defaultOptions.scopes);

        // These default fields are copied as they are so that the rebuilt options differ from the
        // defaults only in their scopes.
        boolean offlineAccess = defaultOptions.serverAuthCodeRequested;
        boolean forceCodeForRefreshToken = defaultOptions.forceCodeForRefreshToken;
        boolean idTokenRequested = defaultOptions.idTokenRequested;
        String serverClientId = defaultOptions.serverClientId;
        Account account = defaultOptions.account;
        String hostedDomain = defaultOptions.hostedDomain;
        HashMap<Integer, GoogleSignInOptionsExtension> extensionMap = GoogleSignInOptions.extensionsByType(defaultOptions.extensions);
        Scope[] extraScopes = new Scope[0];
        scopes.add(new Scope(DriveScopes.DRIVE_FILE));
        scopes.addAll(Arrays.asList(extraScopes));

        scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
        // When the full games scope is present, the games-lite scope is removed, so only the full
        // one is kept.
        if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES)) {
            Scope scope = GoogleSignInOptions.SCOPE_GAMES_LITE;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }

        // The email scope was just added, so the set is never empty here; requesting an ID token
        // alone is enough to add the OpenID scope.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.SCOPE_OPEN_ID);
        }

        // The copied fields are passed back in the constructor's order, with the merged scope set
        // turned into a list.
        GoogleSignInOptions options = new GoogleSignInOptions(3,
                new ArrayList<Scope>(scopes), account, idTokenRequested,
                offlineAccess, forceCodeForRefreshToken, serverClientId, hostedDomain, extensionMap);

        // The client is built on the application context rather than on the activity.
        return new GoogleSignInClient(getApplicationContext(), options);
    }

    /**
     * A new client is built on each call, and the callback is stored first so that
     * onActivityResult can reach it when sign-in returns.
     */
    public final void startSignIn(ResultCallback callback) {
        resultCallback = callback;

        GoogleSignInClient client = createSignInClient();
        Intent intent;
        // The sign-in type is 1-based: SignInTypeMap.ordinals is read at index type - 1, so a type
        // of 1 reads the first entry.
        int type = client.getSignInType();
        // Pick the sign-in intent that matches the client's sign-in type
        switch (SignInTypeMap.ordinals[type - 1]) {
            case 1: {
                SignInIntents.logger.d("getFallbackSignInIntent()", new Object[0]);
                intent = SignInIntents.createSignInIntent(client.context, client.options);
                // The same base intent is used in every branch; this branch and the default one
                // only replace its action.
                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                break;
            }
            case 2:
                intent = SignInIntents.createSignInIntent(client.context, client.options);
                break;
            default: {
                SignInIntents.logger.d("getNoImplementationSignInIntent()", new Object[0]);
                intent = SignInIntents.createSignInIntent(client.context, client.options);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
                break;
            }
        }
        // The result comes back to onActivityResult under RC_SIGN_IN.
        startActivityForResult(intent, RC_SIGN_IN);
    }

    /**
     * onActivityResult handles only this request code; permission requests use codes 1 and 2, and
     * their results come back through onRequestPermissionsResult.
     */
    private static final int RC_SIGN_IN = 10;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Other request codes go straight to the superclass.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result;
            // With no data, or neither extra present, the result counts as absent and the task
            // fails with Status.RESULT_INTERNAL_ERROR.
            if (data == null || !data.hasExtra("googleSignInStatus") && !data.hasExtra("googleSignInAccount")) {
                result = null;
            } else {
                GoogleSignInAccount signedInAccount = data.getParcelableExtra("googleSignInAccount");
                Status extraStatus = data.getParcelableExtra("googleSignInStatus");
                // A returned account replaces the status from the extras with
                // Status.RESULT_SUCCESS.
                Status resultStatus = signedInAccount != null ? Status.RESULT_SUCCESS : extraStatus;
                result = new GoogleSignInResult(signedInAccount, resultStatus);
            }
            Task<GoogleSignInAccount> task;
            if (result == null) {
                task = Tasks.forException(ApiExceptionUtil.fromStatus(Status.RESULT_INTERNAL_ERROR));
            } else {
                Status status = result.status;
                // A status code of zero or below counts as success. For example, code 0 passes,
                // while any positive code becomes an ApiException built from that status.
                boolean isSuccess = status.getStatusCode() <= 0;

                if (isSuccess) {
                    GoogleSignInAccount account = result.account;
                    // A successful status that carries no account still fails, with that same
                    // status.
                    if (account != null) {
                        task = Tasks.forResult(account);
                    } else {
                        task = Tasks.forException(ApiExceptionUtil.fromStatus(status));
                    }
                } else {
                    task = Tasks.forException(ApiExceptionUtil.fromStatus(status));
                }
            }

            // Runs on TaskExecutors.MAIN_THREAD and hands the account to the callback stored by
            // startSignIn.
            OnSuccessListener<GoogleSignInAccount> listener = signedIn -> resultCallback.onSignInResult(signedIn);

            Executor executor = TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, listener);
            // A failed or cancelled sign-in hands its exception to the callback, which ends the
            // waiting backup.
            task.addOnFailureListener(executor, e -> resultCallback.onSignInResult(e));
        }

        // The superclass gets every result, including the sign-in one, after the listeners have
        // been attached.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The steps run in order: preferences, then the base directory, then the backup directory on
     * the singleton. A task that runs after this reads backupDir from the singleton.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("MediaBookmarkingBackupFolder_12335453899987878987", MODE_PRIVATE);
        editor = preferences.edit();

        File baseDir;
        // On Android 10 and later, the public Documents folder is used. If creating it fails or
        // throws, the app-specific external directory is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);

            // Falls back to the app-specific external directory
            if (!baseDir.exists()) {
                try {
                    if (!baseDir.mkdirs()) {
                        baseDir = getExternalFilesDir(null);
                    }
                } catch (Exception e) {
                    baseDir = getExternalFilesDir(null);
                }
            }
        } else {
            // Before Android 10, the root of external storage is used directly.
            baseDir = Environment.getExternalStorageDirectory();
        }

        // backupDir sits on the process-wide singleton, so each onCreate of any subclass reassigns
        // it for every task.
        BackupManager backupManager = BackupManager.getInstance();
        // The backup folder takes the same name as the preferences file and sits inside the chosen
        // base directory.
        backupManager.backupDir = new File(baseDir, "MediaBookmarkingBackupFolder_12335453899987878987");
        if (!backupManager.backupDir.exists()) {
            // If the folder can't be created, the file tasks fail later when they open files, and
            // they report the error through their callbacks.
            backupManager.backupDir.mkdirs();
        }

        FirebaseAnalytics.getInstance(this);
    }

    /**
     * Request codes that checkStoragePermission passes to ActivityCompat.requestPermissions: write
     * storage below Android 10, read storage from Android 10 on.
     */
    static final int PERMISSION_REQUEST_CODE_WRITE = 1;
    static final int PERMISSION_REQUEST_CODE_READ = 2;
    /**
     * Replaced by checkStoragePermission before each check, so a result goes to the most recently
     * set callback.
     */
    @NonNull
    public PermissionCallback permissionCallback;

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE_WRITE || requestCode == PERMISSION_REQUEST_CODE_READ) {
            // Each request asks for one permission, so only the first result is checked; an empty
            // grant array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionCallback.onPermissionGranted();
            } else {
                // A denial shows a toast before the callback runs.
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                permissionCallback.onPermissionDenied();
            }
        }
    }

    public abstract void onSignedIn(String accountName);
}

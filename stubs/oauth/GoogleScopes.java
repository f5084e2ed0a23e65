// Stand-in for the Drive scope constant of Google's Drive API (DriveScopes.DRIVE_FILE as a
// Play services Scope): access to files this app created or opened.
package oauth;

import com.google.android.gms.common.api.Scope;

public final class GoogleScopes {
    public static final Scope driveScope = new Scope("https://www.googleapis.com/auth/drive.file");

    private GoogleScopes() {
    }
}

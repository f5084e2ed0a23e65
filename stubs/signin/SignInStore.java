// Stand-in for Google Play services' sign-in storage (the last signed-in account of this
// process). Sign-in is not rebuilt and nothing in the app writes it, so it stays empty unless a
// caller sets signedInAccount; readers hold the store's lock.
package signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInStore {
    private static SignInStore instance;

    public GoogleSignInAccount signedInAccount;

    private SignInStore() {
    }

    /**
     * The context is ignored: the account lives only in memory, not in shared preferences as in
     * Play services.
     */
    public static synchronized SignInStore getInstance(Context context) {
        if (instance == null) {
            instance = new SignInStore();
        }
        return instance;
    }
}

// Stand-in for Google Play services' sign-in intent factory: builds the intent that opens the
// sign-in screen for the given options. Sign-in is not rebuilt: nothing in this app answers the
// intent; the sign-in screen's answer (an account in the result intent) is delivered to
// onActivityResult, in tests through Robolectric.
package auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.logging.Logger;

import java.util.ArrayList;

public final class SignInIntents {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public static final Logger logger = new Logger("SignInIntents");

    private SignInIntents() {
    }

    public static Intent createSignInIntent(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.setPackage(context.getPackageName());
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.scopes) {
            scopes.add(scope.getScopeUri());
        }
        // Only the scope URIs travel, under "scopes"; the account, ID-token and server-code
        // options are dropped.
        intent.putStringArrayListExtra("scopes", scopes);
        return intent;
    }
}

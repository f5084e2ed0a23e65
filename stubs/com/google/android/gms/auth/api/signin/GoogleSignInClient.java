// Stand-in for Google Play services' GoogleSignInClient: holds the sign-in options and says
// which kind of sign-in screen serves them. Sign-in is not rebuilt; the sign-in screen's answer
// reaches AbstractBaseActivity.onActivityResult (in tests through Robolectric).
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignInClient {
    /** Sign-in through the Play services sign-in screen. */
    public static final int TYPE_SIGN_IN_SCREEN = 1;

    public final Context context;
    public final GoogleSignInOptions options;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** The stand-in always has its sign-in screen. */
    public int getSignInType() {
        // This value is fixed; Play services picks the type by checking its own availability on
        // the device.
        return TYPE_SIGN_IN_SCREEN;
    }
}

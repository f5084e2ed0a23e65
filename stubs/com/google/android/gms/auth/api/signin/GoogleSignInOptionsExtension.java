// Stand-in for Google Play services' GoogleSignInOptionsExtension (extra sign-in options of
// other Google APIs). Sign-in is not rebuilt; the app only names the type.
package com.google.android.gms.auth.api.signin;

public interface GoogleSignInOptionsExtension {
    int getExtensionType();
}

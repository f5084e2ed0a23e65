// Stand-in for Google Play services' GoogleSignInOptions (what a sign-in asks for: scopes,
// account, ID token, server auth code, hosted domain, extensions). Sign-in is not rebuilt; the
// member names are the ones the app's code calls.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class GoogleSignInOptions {
    public static final Scope SCOPE_PROFILE = new Scope("profile");
    public static final Scope SCOPE_EMAIL = new Scope("email");
    /** OpenID scope, added when an ID token is requested. */
    public static final Scope SCOPE_OPEN_ID = new Scope("openid");
    /** Games lite scope, dropped when the full games scope is present. */
    public static final Scope SCOPE_GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    /** Default sign-in: user id and basic profile. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(3,
            new ArrayList<>(Arrays.asList(SCOPE_OPEN_ID, SCOPE_PROFILE)), null, false, false, false, null,
            null, new HashMap<Integer, GoogleSignInOptionsExtension>());

    public final ArrayList<Scope> scopes;
    /** Account to sign in with, or null. */
    public final Account account;
    public final boolean idTokenRequested;
    /** Server auth code requested (offline access). */
    public final boolean serverAuthCodeRequested;
    /** Force a refresh token with the auth code. */
    public final boolean forceCodeForRefreshToken;
    public final String serverClientId;
    public final String hostedDomain;
    public final List<GoogleSignInOptionsExtension> extensions;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account,
                               boolean idTokenRequested, boolean serverAuthCodeRequested,
                               boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, HashMap<Integer, GoogleSignInOptionsExtension> extensions) {
        // version is ignored and kept in no field, and scopes is stored as passed.
        this.scopes = scopes;
        this.account = account;
        this.idTokenRequested = idTokenRequested;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        // Only the extension values are kept, in the map's iteration order, so their type keys are
        // lost; the library keeps the extensions keyed by type.
        this.extensions = new ArrayList<>(extensions.values());
    }

    /** Maps extensions by their type. */
    public static HashMap<Integer, GoogleSignInOptionsExtension> extensionsByType(List<GoogleSignInOptionsExtension> extensions) {
        HashMap<Integer, GoogleSignInOptionsExtension> map = new HashMap<>();
        if (extensions != null) {
            for (GoogleSignInOptionsExtension extension : extensions) {
                map.put(extension.getExtensionType(), extension);
            }
        }
        return map;
    }
}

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
    /** Basic profile scope. */
    public static final Scope w = new Scope("profile");
    /** E-mail scope. */
    public static final Scope x = new Scope("email");
    /** OpenID scope, added when an ID token is requested. */
    public static final Scope y = new Scope("openid");
    /** Games lite scope, dropped when the full games scope is present. */
    public static final Scope z = new Scope("https://www.googleapis.com/auth/games_lite");
    /** Full games scope. */
    public static final Scope A = new Scope("https://www.googleapis.com/auth/games");

    /** Default sign-in: user id and basic profile. */
    public static final GoogleSignInOptions B = new GoogleSignInOptions(3,
            new ArrayList<>(Arrays.asList(y, w)), null, false, false, false, null, null,
            new HashMap<Integer, GoogleSignInOptionsExtension>());

    /** Requested scopes. */
    public final ArrayList<Scope> o;
    /** Account to sign in with, or null. */
    public final Account p;
    /** ID token requested. */
    public final boolean q;
    /** Server auth code requested (offline access). */
    public final boolean r;
    /** Force a refresh token with the auth code. */
    public final boolean s;
    /** Server client id. */
    public final String t;
    /** Hosted domain. */
    public final String u;
    /** Extensions. */
    public final List<GoogleSignInOptionsExtension> v;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account,
                               boolean idTokenRequested, boolean serverAuthCodeRequested,
                               boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, HashMap<Integer, GoogleSignInOptionsExtension> extensions) {
        this.o = scopes;
        this.p = account;
        this.q = idTokenRequested;
        this.r = serverAuthCodeRequested;
        this.s = forceCodeForRefreshToken;
        this.t = serverClientId;
        this.u = hostedDomain;
        this.v = new ArrayList<>(extensions.values());
    }

    /** Maps extensions by their type. */
    public static HashMap<Integer, GoogleSignInOptionsExtension> o0(List<GoogleSignInOptionsExtension> extensions) {
        HashMap<Integer, GoogleSignInOptionsExtension> map = new HashMap<>();
        if (extensions != null) {
            for (GoogleSignInOptionsExtension extension : extensions) {
                map.put(extension.getExtensionType(), extension);
            }
        }
        return map;
    }
}

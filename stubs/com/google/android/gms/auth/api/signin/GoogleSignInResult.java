// Stand-in for Google Play services' GoogleSignInResult: the account and status a sign-in
// screen returned.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult {
    public final GoogleSignInAccount account;
    public final Status status;

    /**
     * Unlike the library, it offers no isSuccess(); callers read status directly.
     */
    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }
}

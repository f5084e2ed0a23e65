// Stand-in for Google's GoogleAccountCredential (google-api-client-android): the OAuth
// credential of the signed-in account that the Drive client's requests carry. Sign-in is not
// rebuilt and no token service is reached: the request gets a bearer token made from the
// account name, which the Drive stand-in accepts.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

public final class GoogleAccountCredential implements HttpRequestInitializer {
    public String accountName;

    /** scope: "oauth2: " and the scopes, space-separated. */
    public GoogleAccountCredential(Context context, String scope) {
    }

    @Override
    public void initialize(HttpRequest request) {
        // A null accountName still yields the header "Bearer null"; the context and scope given to
        // the constructor were never kept.
        request.getHeaders().setAuthorization("Bearer " + accountName);
    }
}

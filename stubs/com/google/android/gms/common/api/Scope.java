// Stand-in for Google Play services' com.google.android.gms.common.api.Scope (an OAuth scope
// string). Sign-in is not rebuilt; this keeps only what the app's sign-in code uses.
package com.google.android.gms.common.api;

public final class Scope {
    public final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && scopeUri.equals(((Scope) o).scopeUri);
    }

    @Override
    public int hashCode() {
        return scopeUri.hashCode();
    }
}

// Stands in for Firebase Remote Config's ConfigMetadataClient (the fetch metadata kept in the
// "frc_..._settings" SharedPreferences); Remote Config is not a served library.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public final class ConfigMetadataClient {
    public final SharedPreferences preferences;

    /**
     * Only the preferences are kept; no fetch metadata is read or written.
     */
    public ConfigMetadataClient(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}

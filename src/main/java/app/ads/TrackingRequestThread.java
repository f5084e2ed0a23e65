/*
 * Sends one GET request whose query string is a fixed base address plus every entry of the params
 * map, on its own thread once the caller starts it. Errors from opening the connection or reading
 * its status are caught, so a failed request ends the thread quietly.
 */
package app.ads;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TrackingRequestThread extends Thread {

    public final Map params;

    public TrackingRequestThread(HashMap params) {
        super();
        this.params = params;
    }


    @Override
    public final void run() {
        Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
        // Each key and value must be a String, since both are cast before appendQueryParameter
        // encodes them into the query.
        for (String key : (Set<String>) this.params.keySet()) {
            builder.appendQueryParameter(key, (String) this.params.get(key));
        }
        String uri = builder.build().toString();
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(uri).openConnection();
            try {
                int responseCode = httpURLConnection.getResponseCode();
                if (responseCode < 200 || responseCode >= 300) {
                    new StringBuilder(String.valueOf(uri).length() + 65);
                }
            } finally {
                // The connection is closed in finally whether or not reading the status succeeds.
                httpURLConnection.disconnect();
            }
        } catch (IndexOutOfBoundsException e) {
            new StringBuilder(String.valueOf(uri).length() + 32 + String.valueOf(e.getMessage()).length());
        } catch (IOException | RuntimeException e) {
            new StringBuilder(String.valueOf(uri).length() + 27 + String.valueOf(e.getMessage()).length());
        }
    }
}

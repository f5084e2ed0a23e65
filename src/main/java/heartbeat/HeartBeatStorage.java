/*
 * Stores heartbeat days in one preferences file per persistence key. Each user agent is a key
 * whose value is a set of date strings. A read turns every key into one result, and delete empties
 * the file. All methods are synchronized on the instance.
 */
package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Keeps, per user agent, the days on which a heartbeat was stored, in SharedPreferences.
 */
public final class HeartBeatStorage {
    private final SharedPreferences preferences;

    public HeartBeatStorage(Context context, String persistenceKey) {
        this.preferences = context.getSharedPreferences("FirebaseHeartBeat" + persistenceKey, Context.MODE_PRIVATE);
    }

    public synchronized void storeHeartBeat(String userAgent, long millis) {
        // The set from getStringSet is copied before adding to it, since Android forbids changing
        // the set it returns.
        Set<String> days = new HashSet<>(preferences.getStringSet(userAgent, Collections.emptySet()));
        // The millis become a day in the default time zone, so two calls on the same local day add
        // only one entry.
        days.add(new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(new Date(millis)));
        preferences.edit().putStringSet(userAgent, days).commit();
    }

    public synchronized List<HeartBeatResult> getAllHeartBeats() {
        List<HeartBeatResult> results = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Assumes every stored value is a string set, as storeHeartBeat writes. The days'
            // order follows set iteration and is not sorted.
            results.add(new AutoValueHeartBeatResult(entry.getKey(), new ArrayList<>((Set<?>) entry.getValue())));
        }
        return results;
    }

    public synchronized void deleteAllHeartBeats() {
        preferences.edit().clear().commit();
    }
}

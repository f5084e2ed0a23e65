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
import java.util.TimeZone;

/**
 * Keeps, per user agent, the UTC days on which a heartbeat was stored, in SharedPreferences. A day
 * is kept once, under the first user agent that stored it.
 */
public final class HeartBeatStorage {
    public final SharedPreferences preferences;

    public HeartBeatStorage(Context context, String persistenceKey) {
        this.preferences = context.getSharedPreferences("FirebaseHeartBeat" + persistenceKey, Context.MODE_PRIVATE);
    }

    static String formatDay(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    public synchronized void storeHeartBeat(String userAgent, long millis) {
        String day = formatDay(millis);
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set && ((Set<?>) entry.getValue()).contains(day)) {
                return;
            }
        }
        Set<String> days = new HashSet<>(preferences.getStringSet(userAgent, Collections.emptySet()));
        days.add(day);
        preferences.edit().putStringSet(userAgent, days).commit();
    }

    public synchronized List<HeartBeatResult> getAllHeartBeats() {
        List<HeartBeatResult> results = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                ArrayList<String> days = new ArrayList<>();
                for (Object day : (Set<?>) entry.getValue()) {
                    days.add((String) day);
                }
                Collections.sort(days);
                results.add(new AutoValueHeartBeatResult(entry.getKey(), days));
            }
        }
        return results;
    }

    public synchronized void deleteAllHeartBeats() {
        preferences.edit().clear().commit();
    }
}

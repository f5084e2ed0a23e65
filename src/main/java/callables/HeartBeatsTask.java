package callables;

import android.util.Base64;

import heartbeat.HeartBeatController;
import heartbeat.HeartBeatResult;
import heartbeat.HeartBeatStorage;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Kind 1 (HeartBeatController.getHeartBeatsTask): takes every stored heartbeat out of storage and
 * returns them as one header value, the JSON {"heartbeats":[{"agent":..,"dates":[..]}],"version":"2"}
 * gzipped and Base64-encoded (URL-safe, no padding or line breaks); "" when none are stored.
 */
public final class HeartBeatsTask implements Callable<String> {
    public final HeartBeatController controller;
    public final int kind;

    public HeartBeatsTask(HeartBeatController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public String call() throws Exception {
        List<HeartBeatResult> heartBeats;
        synchronized (controller) {
            HeartBeatStorage storage = controller.storageProvider.get();
            heartBeats = storage.getAllHeartBeats();
            storage.deleteAllHeartBeats();
        }
        if (heartBeats.isEmpty()) {
            return "";
        }
        JSONArray array = new JSONArray();
        for (HeartBeatResult heartBeat : heartBeats) {
            JSONObject entry = new JSONObject();
            entry.put("agent", heartBeat.getUserAgent());
            entry.put("dates", new JSONArray(heartBeat.getUsedDates()));
            array.put(entry);
        }
        JSONObject output = new JSONObject();
        output.put("heartbeats", array);
        output.put("version", "2");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(output.toString().getBytes("UTF-8"));
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    }
}

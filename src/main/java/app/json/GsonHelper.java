package app.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Writes objects as JSON and reads them back.
 */
public final class GsonHelper {

    private final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}

package movie.ui.support;

import com.google.gson.Gson;

/**
 * Converts an object to a given type by serializing it and parsing the
 * result as that type; primitive types are replaced by their boxed
 * classes before the final cast.
 */
public final class BoxedCaster {
    public static final Gson converter = new Gson();

    /**
     * Serializes the given object, parses it as {@code type} and returns
     * the result cast to {@code type} (or its boxed class).
     * @param type target class
     * @param object object to convert
     * @return the converted object
     */
    public static <T> T castTo(Class type, Object object) {
        String json = converter.toJson(object);
        Object parsed = converter.fromJson(json, type);

        // Class.cast fails on a primitive Class for any non-null value, since no object is an
        // instance of int.class. The wrapper is used instead, so castTo(int.class, x) casts to
        // Integer.
        if (type == Integer.TYPE) type = Integer.class;
        else if (type == Float.TYPE) type = Float.class;
        else if (type == Byte.TYPE) type = Byte.class;
        else if (type == Double.TYPE) type = Double.class;
        else if (type == Long.TYPE) type = Long.class;
        else if (type == Character.TYPE) type = Character.class;
        else if (type == Boolean.TYPE) type = Boolean.class;
        else if (type == Short.TYPE) type = Short.class;
        else if (type == Void.TYPE) type = Void.class;

        // A null parsed value passes this cast for any type.
        return (T) type.cast(parsed);
    }
}

/*
 * Reflection access to three private fields of CollapsingToolbarLayout. Each Field is looked up
 * once and made accessible. get and set turn the checked IllegalAccessException into
 * IllegalStateException.
 */
package view.compat;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.lang.reflect.Field;

/**
 * The private scrim state of a CollapsingToolbarLayout (scrimAlpha, contentScrim, toolbar), read and
 * written the way the layout's own scrim animator does; ScrimAlphaUpdateListener is that
 * animator's update listener.
 */
public final class CollapsingToolbarFields {
    /**
     * Looked up when the class loads. A missing field fails class loading with an
     * ExceptionInInitializerError that wraps the IllegalStateException.
     */
    public static final Field SCRIM_ALPHA = field("scrimAlpha");
    public static final Field CONTENT_SCRIM = field("contentScrim");
    public static final Field TOOLBAR = field("toolbar");

    private static Field field(String name) {
        try {
            Field field = CollapsingToolbarLayout.class.getDeclaredField(name);
            // Without this call, get and set on a private field would throw
            // IllegalAccessException.
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object get(Field field, CollapsingToolbarLayout layout) {
        try {
            return field.get(layout);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Field field, CollapsingToolbarLayout layout, Object value) {
        try {
            // A value of the wrong type makes Field.set throw IllegalArgumentException, which is
            // not caught here.
            field.set(layout, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

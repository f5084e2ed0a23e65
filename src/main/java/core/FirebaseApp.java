package core;

import android.content.Context;

/**
 * A named app instance that components are created for; "[DEFAULT]" is the default app's name.
 * Once deleted, components must not use it.
 */
public final class FirebaseApp {
    public final Context context;
    public final String name;
    private volatile boolean deleted;

    public FirebaseApp(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void delete() {
        deleted = true;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}

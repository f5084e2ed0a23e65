/*
 * Identified only by its name; without an equals method, two instances with the same name still
 * compare unequal.
 */
package core;

/**
 * A named app instance that components are created for; "[DEFAULT]" is the default app's name.
 */
public final class FirebaseApp {
    public final String name;

    public FirebaseApp(String name) {
        this.name = name;
    }

    /** Apps are never deleted here, so every app stays active. */
    public void ensureActive() {
    }
}

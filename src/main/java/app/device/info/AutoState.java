/*
 * Declares an empty, static nested Builder; the outer class has no fields or methods.
 */
package app.device.info;

/**
 * The concrete event state; only its Builder type is named (by State.toBuilder()).
 */
public final class AutoState {
    public static final class Builder {
    }
}

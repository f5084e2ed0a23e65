/*
 * Immutable wrapper that pairs a payload with its load state; callers build it through the three
 * factories, and value equality over all three fields makes two updates with the same state, data
 * and message compare equal.
 */
package com.torratro.movieshd.data.local.model;

import java.util.Objects;

/**
 * A value with its load state: LOADING, SUCCESS, or ERROR with a message.
 */
public class Resource<T> {

    public enum Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    public final Status status;
    public final T data;
    public final String message;

    public Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    /**
     * Success never carries a message; data may still be null when the load yielded nothing.
     */
    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * Mind the argument order: message first, then any data to keep alongside it, e.g.
     * error("timeout", cached) keeps the cached value with the message.
     */
    public static <T> Resource<T> error(String msg, T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    /**
     * Data is optional here, such as what was already known before the load finished; pass null
     * when there is none.
     */
    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass instance never equals a plain Resource; Objects.equals
        // lets data and message be null on either side.
        if (o == null || getClass() != o.getClass()) return false;
        Resource<?> resource = (Resource<?>) o;
        return status == resource.status && Objects.equals(data, resource.data) && Objects.equals(message, resource.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, data, message);
    }
}

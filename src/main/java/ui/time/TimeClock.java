/*
 * A single-method interface, so a lambda can implement it.
 */
package ui.time;

/**
 * A source of the current time in milliseconds.
 */
public interface TimeClock {
    long getTime();
}

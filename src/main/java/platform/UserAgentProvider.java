/*
 * A single-method interface, so a lambda can implement it.
 */
package platform;

/**
 * Gives the user-agent string that heartbeats are stored under.
 */
public interface UserAgentProvider {
    String getUserAgent();
}

/*
 * Four delivery kinds. No constant carries data, and the ordinals follow declaration order.
 */
package platform;

/**
 * How the running build was delivered.
 */
public enum BuildSource {
    DEVELOPER,
    USER_SIDELOAD,
    TEST_DISTRIBUTION,
    APP_STORE
}

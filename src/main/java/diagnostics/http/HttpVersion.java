/*
 * Two constants, one per supported HTTP version; their ordinals follow declaration order.
 */
package diagnostics.http;

/**
 * The HTTP versions a status line can carry.
 */
public enum HttpVersion {
    HTTP_1_0,
    HTTP_1_1
}

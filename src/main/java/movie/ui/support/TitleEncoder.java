/*
 * A static helper that form-encodes a title in UTF-8, so "a b&c" becomes "a+b%26c".
 */
package movie.ui.support;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes a title for a URL query.
 */
public final class TitleEncoder {

    private TitleEncoder() {
    }

    public static String encode(String title) {
        try {
            return URLEncoder.encode(title, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this catch only satisfies the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}

package diagnostics;

import java.io.Serializable;
import java.net.ProtocolException;

import diagnostics.http.HttpVersion;

/**
 * Either an HTTP status line like "HTTP/1.1 200 OK" ({@link #variant} 1), or a chain of
 * {@link StackTraceFilter}s that trims stack traces to a maximum depth ({@link #variant} 0).
 *
 * <p>As a status line this class only parses the first line of a HTTP response. It does not
 * parse the headers or the body.</p>
 */
public final class HttpStatusLine implements StackTraceFilter {
    /**
     * The final {@link StackTraceLimiter}, or the response message of a status line.
     */
    public final Object messageOrLimiter;

    /**
     * The filters to apply, or the protocol version of a status line.
     */
    public final Serializable versionOrFilters;


    /**
     * Max StackTrace size, or the numeric status code of a status line.
     */
    public final int codeOrMaxDepth;
    /**
     * 1 marks a parsed status line and 0 a filter chain; it decides how the other fields are read
     * and cast.
     */
    public final int variant;

    /**
     * Status line form: versionOrFilters holds the version, codeOrMaxDepth the code and
     * messageOrLimiter the message.
     */
    public HttpStatusLine(HttpVersion version, int code, String message) {
        variant = 1;
        this.versionOrFilters = version;
        this.codeOrMaxDepth = code;
        this.messageOrLimiter = message;
    }

    /**
     * Filter form, with a fixed limit of 1024 frames and a default StackTraceLimiter as the last
     * step.
     */
    public HttpStatusLine(StackTraceFilter[] stackTraceFilters) {
        variant = 0;
        this.codeOrMaxDepth = 1024;
        this.versionOrFilters = stackTraceFilters;
        this.messageOrLimiter = new StackTraceLimiter();
    }

    /**
     * Parse a status line like "HTTP/1.0 200 OK".
     *
     */
    public static HttpStatusLine parseStatusLine(String statusLine) throws ProtocolException {
        // H T T P / 1 . 1   2 0 0   T e m p o r a r y   R e d i r e c t
        // 0 1 2 3 4 5 6 7 8 9 10 11 12

        // Parse protocol like "HTTP/1.1" followed by a space.
        int codeStart;
        HttpVersion protocol;
        // Only HTTP/1.0 and HTTP/1.1 are accepted. Index 7 is the minor digit and index 8 must be
        // a space, so the code starts at 9.
        if (statusLine.startsWith("HTTP/1.")) {
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
            int httpMinorVersion = statusLine.charAt(7) - '0';
            if (httpMinorVersion == 0) {
                protocol = HttpVersion.HTTP_1_0;
            } else if (httpMinorVersion == 1) {
                protocol = HttpVersion.HTTP_1_1;
            } else {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
            codeStart = 9;
        } else if (statusLine.startsWith("ICY ")) {
            protocol = HttpVersion.HTTP_1_0;
            codeStart = 4;
        } else {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        // Parse response code like "200". Always 3 digits.
        if (statusLine.length() < codeStart + 3) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }
        int code;
        try {
            // Exactly three characters are parsed, e.g. "ICY 200 OK" gives 200.
            code = Integer.parseInt(statusLine.substring(codeStart, codeStart + 3));
        } catch (NumberFormatException e) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        // Parse an optional response message like "OK" or "Not Modified". If it
        // exists, it is separated from the response code by a space.
        String message = "";
        // A line that ends right after the code leaves the message empty.
        if (statusLine.length() > codeStart + 3) {
            if (statusLine.charAt(codeStart + 3) != ' ') {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
            message = statusLine.substring(codeStart + 4);
        }

        return new HttpStatusLine(protocol, code, message);
    }

    /**
     * Meant for variant 0 only, since the casts below assume a filter array and a limiter. Filters
     * run in order and stop once the trace fits; the limiter then caps it at codeOrMaxDepth.
     */
    @Override
    public StackTraceElement[] filter(StackTraceElement[] cause) {
        if(cause.length <= codeOrMaxDepth) {
            return cause;
        }
        StackTraceElement[] processedCause = cause;
        for(StackTraceFilter filter: (StackTraceFilter[]) versionOrFilters){
            if(processedCause.length <= codeOrMaxDepth){
                break;
            }
            processedCause = filter.filter(processedCause);
        }

        // finally trim the stacktrace to max depth.
        if(processedCause.length > codeOrMaxDepth){
            processedCause = ((StackTraceLimiter) this.messageOrLimiter).filter(processedCause);
        }
        return processedCause;
    }

    /**
     * Returns the status line as it would have appeared in the HTTP response. If no response
     * message was set, the trailing ' ' will be omitted.
     */
    @Override
    public String toString() {
        // Only a status line prints its own text, built from the version, the code and the
        // message.
        if (variant == 1) {
            StringBuilder result = new StringBuilder();
            // Any version other than HTTP_1_0 prints as HTTP/1.1.
            result.append(this.versionOrFilters == HttpVersion.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
            result.append(' ').append(this.codeOrMaxDepth);
            if (this.messageOrLimiter != null && !((String) this.messageOrLimiter).isEmpty()) {
                result.append(' ').append((String) this.messageOrLimiter);
            }
            return result.toString();
        } else {
            return super.toString();
        }
    }
}

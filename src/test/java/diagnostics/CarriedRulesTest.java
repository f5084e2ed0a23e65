package diagnostics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.net.ProtocolException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import app.di.providers.ScopedProvider;
import diagnostics.http.HttpVersion;

/** Rules of the carried library code: status-line parsing, stack-trace trimming, scoped providers. */
public class CarriedRulesTest {

    @Test
    public void parsesAndPrintsStatusLines() throws Exception {
        HttpStatusLine line = HttpStatusLine.parseStatusLine("HTTP/1.0 404 Not Found");
        assertSame(HttpVersion.HTTP_1_0, line.filters);
        assertEquals(404, line.maxDepth);
        assertEquals("Not Found", line.trimmer);
        assertEquals("HTTP/1.0 404 Not Found", line.toString());
        assertEquals("HTTP/1.0 200 ", HttpStatusLine.parseStatusLine("ICY 200").toString());
        assertEquals("HTTP/1.1 302 ", HttpStatusLine.parseStatusLine("HTTP/1.1 302").toString());
        for (String bad : new String[] {"HTTP/1.2 200 OK", "HTTP/1.1 2x0 OK", "HTTP/1.1 200OK", "HTTP/1.1", "SPDY 200"}) {
            try {
                HttpStatusLine.parseStatusLine(bad);
                fail(bad);
            } catch (ProtocolException expected) {
                // refused
            }
        }
    }

    @Test
    public void trimsTheMiddleOfLongStackTraces() {
        StackTraceElement[] trace = frames(10);
        StackTraceElement[] trimmed = new StackTraceLimiter(5).filter(trace);
        assertArrayEquals(new StackTraceElement[] {trace[0], trace[1], trace[2], trace[8], trace[9]}, trimmed);
        assertSame(trace, new StackTraceLimiter(10).filter(trace));

        // The chain tries each filter on the original trace until one fits, then the limiter caps it.
        StackTraceElement[] big = frames(2000);
        StackTraceFilter tooLong = cause -> frames(1500);
        StackTraceFilter firstHalf = cause -> java.util.Arrays.copyOf(cause, 1000);
        StackTraceFilter never = cause -> { throw new AssertionError("not reached"); };
        assertEquals(1000, new HttpStatusLine(new StackTraceFilter[] {tooLong, firstHalf, never}).filter(big).length);
        StackTraceElement[] capped = new HttpStatusLine(new StackTraceFilter[] {tooLong}).filter(big);
        assertEquals(1024, capped.length);
        assertEquals("m1499", capped[1023].getMethodName());
    }

    @Test
    public void scopedProviderAsksItsDelegateOnce() {
        AtomicInteger calls = new AtomicInteger();
        ScopedProvider<Object> provider = new ScopedProvider<>(() -> {
            calls.incrementAndGet();
            return null;
        });
        provider.get();
        provider.get();
        assertEquals(1, calls.get());
    }

    private static StackTraceElement[] frames(int count) {
        StackTraceElement[] frames = new StackTraceElement[count];
        for (int i = 0; i < count; i++) {
            frames[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        }
        return frames;
    }
}

/*
 * Checks rules of several carried library classes one at a time under Robolectric, each test
 * building its object directly and feeding it worked inputs. The rules cover status-line parsing
 * and printing, a stack-trace filter chain with its size cap, and a provider that caches its
 * delegate's answer. They also cover which app's config values get an analytics listener, and
 * animator properties that pass values to a Revealable. No test shares state with another. The
 * frames helper builds numbered traces whose method names show which frames survive trimming.
 */
package diagnostics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.net.ProtocolException;
import java.util.concurrent.atomic.AtomicInteger;

import android.animation.ObjectAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.providers.ScopedProvider;
import config.ConfigValues;
import config.RemoteConfigClient;
import core.FirebaseApp;
import diagnostics.http.HttpVersion;
import heartbeat.ConfigTask;
import reveal.Revealable;
import reveal.Revealable.RevealInfo;

/**
 * Rules of the carried library code: status-line parsing, stack-trace trimming, scoped providers,
 * config values and reveal properties.
 */
@RunWith(RobolectricTestRunner.class)
public class CarriedRulesTest {

    @Test
    public void parsesAndPrintsStatusLines() throws Exception {
        HttpStatusLine line = HttpStatusLine.parseStatusLine("HTTP/1.0 404 Not Found");
        assertSame(HttpVersion.HTTP_1_0, line.versionOrFilters);
        assertEquals(404, line.codeOrMaxDepth);
        assertEquals("Not Found", line.messageOrLimiter);
        assertEquals("HTTP/1.0 404 Not Found", line.toString());
        // ICY is read as HTTP/1.0, and a line with no message prints without a trailing space.
        assertEquals("HTTP/1.0 200", HttpStatusLine.parseStatusLine("ICY 200").toString());
        assertEquals("HTTP/1.1 302", HttpStatusLine.parseStatusLine("HTTP/1.1 302").toString());
        // Each refused line shows one rule. Only minor versions 0 and 1 are accepted, the code
        // must be numeric, a space must separate code and message, the code must be present, and
        // the protocol name must be known.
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
        // Keeping five of ten frames leaves the first three and the last two, dropping m3 to m7
        // from the middle.
        assertArrayEquals(new StackTraceElement[] {trace[0], trace[1], trace[2], trace[8], trace[9]}, trimmed);
        // A trace that already fits comes back as the very same array, not a copy.
        assertSame(trace, new StackTraceLimiter(10).filter(trace));

        // The chain hands each filter the trace the one before left until it fits, then the limiter caps it.
        StackTraceElement[] big = frames(2000);
        StackTraceFilter tooLong = cause -> frames(1500);
        StackTraceFilter dropSixHundred = cause -> java.util.Arrays.copyOf(cause, cause.length - 600);
        StackTraceFilter never = cause -> { throw new AssertionError("not reached"); };
        // The 2000 frames lose 600 twice, to 1400 and then to 800. 1400 is still over the 1024 cap
        // and 800 is not, so the chain stops before never is called.
        assertEquals(800, new HttpStatusLine(new StackTraceFilter[] {dropSixHundred, dropSixHundred, never}).filter(big).length);
        StackTraceElement[] capped = new HttpStatusLine(new StackTraceFilter[] {tooLong}).filter(big);
        assertEquals(1024, capped.length);
        // The last of the 1024 kept frames is m1499, the last one tooLong returned, so the cap
        // keeps the end of the trace.
        assertEquals("m1499", capped[1023].getMethodName());
    }

    @Test
    public void scopedProviderAsksItsDelegateOnce() {
        AtomicInteger calls = new AtomicInteger();
        // The delegate returns null, so the single call also shows that a cached null is not taken
        // as missing and asked for again.
        ScopedProvider<Object> provider = new ScopedProvider<>(() -> {
            calls.incrementAndGet();
            return null;
        });
        provider.get();
        provider.get();
        assertEquals(1, calls.get());
    }

    @Test
    public void onlyTheDefaultAppsConfigValuesCarryTheAnalyticsListener() throws Exception {
        for (String app : new String[] {"[DEFAULT]", "other"}) {
            RemoteConfigClient client = new RemoteConfigClient(RuntimeEnvironment.getApplication(), "firebase", new FirebaseApp(app), null, null, null);
            ConfigValues values = (ConfigValues) new ConfigTask(client, 2).call();
            // The app name is the assertion message, telling which of the two iterations failed.
            assertEquals(app, app.equals("[DEFAULT]") ? 1 : 0, values.getHandler.listeners.size());
        }
    }

    /** A revealable that keeps what its properties set. */
    static final class Circle implements Revealable {
        /**
         * Starts as an empty RevealInfo and is replaced by whatever buildRevealCache receives,
         * which the test then reads.
         */
        RevealInfo reveal = new RevealInfo();
        int scrim;

        public void invalidateView() {}
        public void prepareReveal() {}
        public void buildRevealCache(RevealInfo revealInfo) { reveal = revealInfo; }
        public RevealInfo getRevealInfo() { return reveal; }
        public void finishReveal() {}
        public int getScrimColor() { return scrim; }
        public void setScrimColor(int scrimColor) { scrim = scrimColor; }
    }

    @Test
    public void revealAndScrimAnimatorsHandTheirValuesToTheRevealable() {
        Circle circle = new Circle();
        ObjectAnimator reveal = ObjectAnimator.ofObject(circle, Revealable.RevealInfoProperty.instance,
                Revealable.RevealInfoEvaluator.instance, new RevealInfo(0, 0, 0), new RevealInfo(40, 80, 100));
        // A null interpolator makes ValueAnimator interpolate linearly, so a fraction of 0.25
        // gives a quarter of each end value: 40 becomes 10 and 100 becomes 25.
        reveal.setInterpolator(null);
        reveal.setCurrentFraction(0.25f);
        assertEquals(10f, circle.reveal.centerX, 0f);
        assertEquals(25f, circle.reveal.radius, 0f);
        ObjectAnimator scrim = ObjectAnimator.ofInt(circle, Revealable.ScrimColorProperty.instance, 0, 200);
        scrim.setInterpolator(null);
        // Half way from 0 to 200, the scrim color property sets 100.
        scrim.setCurrentFraction(0.5f);
        assertEquals(100, circle.getScrimColor());
    }

    private static StackTraceElement[] frames(int count) {
        StackTraceElement[] frames = new StackTraceElement[count];
        for (int i = 0; i < count; i++) {
            // The method name carries the index, so assertions can tell which original frame ended
            // up where.
            frames[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        }
        return frames;
    }
}

/*
 * Immutable value that holds a user agent and a list of dates, with equality, hash and string
 * forms built from both fields.
 */
package heartbeat;

import java.util.ArrayList;
import java.util.List;

public final class AutoValueHeartBeatResult extends HeartBeatResult {
    public final String userAgent;
    public final List<String> usedDates;

    public AutoValueHeartBeatResult(String userAgent, ArrayList usedDates) {
        // A null user agent throws NullPointerException with a message; the list is stored as the
        // given reference.
        if (userAgent != null) {
            this.userAgent = userAgent;
            this.usedDates = usedDates;
            return;
        }
        throw new NullPointerException("Null userAgent");
    }

    @Override
    public final List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override
    public final String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any HeartBeatResult and compares through its getters, so another implementation
        // with equal fields is equal.
        if (!(obj instanceof HeartBeatResult)) {
            return false;
        }
        HeartBeatResult heartBeatResult = (HeartBeatResult) obj;
        if (this.userAgent.equals(heartBeatResult.getUserAgent()) && this.usedDates.equals(heartBeatResult.getUsedDates())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes using the constant 1000003, so equal fields give equal
        // hashes; the multiplication wraps on int overflow.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}

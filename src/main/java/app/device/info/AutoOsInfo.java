/*
 * Immutable value holder for an OS release string, an OS code name and a rooted flag, returning
 * its fields through the three SystemInfo.OsInfo accessors. Because the constructor rejects null
 * strings, equals and hashCode can call methods on them without null checks.
 */
package app.device.info;

public final class AutoOsInfo extends SystemInfo.OsInfo {
    public final String osRelease;
    public final String osCodeName;
    public final boolean isRooted;

    public AutoOsInfo(
            String osRelease,
            String osCodeName,
            boolean isRooted) {
        // Each string is checked just before it is stored, so a null fails at once with a message
        // naming the field; the primitive boolean needs no check.
        if (osRelease == null) {
            throw new NullPointerException("Null osRelease");
        }
        this.osRelease = osRelease;
        if (osCodeName == null) {
            throw new NullPointerException("Null osCodeName");
        }
        this.osCodeName = osCodeName;
        this.isRooted = isRooted;
    }

    @Override
    public final boolean isRooted() {
        return isRooted;
    }

    @Override
    public final String osCodeName() {
        return osCodeName;
    }

    @Override
    public final String osRelease() {
        return osRelease;
    }

    @Override
    public final String toString() {
        return "OsData{osRelease=" + osRelease + ", osCodeName=" + osCodeName + ", isRooted=" + isRooted + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any OsInfo is accepted, not only AutoOsInfo, and the other object is read through its
        // accessors, so a different implementation holding equal values compares equal.
        if (o instanceof SystemInfo.OsInfo) {
            SystemInfo.OsInfo that = (SystemInfo.OsInfo) o;
            return (this.osRelease.equals(that.osRelease()))
                    && (this.osCodeName.equals(that.osCodeName()))
                    && (this.isRooted == that.isRooted());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        // Multiply by 1000003, then xor in each field in turn, so field order matters; starting
        // from 1, h is 1000003 before osRelease is mixed in, and 1231 and 1237 are the values
        // Boolean.hashCode gives for true and false.
        h *= 1000003;
        h ^= this.osRelease.hashCode();
        h *= 1000003;
        h ^= this.osCodeName.hashCode();
        h *= 1000003;
        h ^= this.isRooted ? 1231 : 1237;
        return h;
    }

}

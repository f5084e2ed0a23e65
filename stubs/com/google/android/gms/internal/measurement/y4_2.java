// Stand-in for Guava's Joiner (Joiner.on(separator).join(parts)) under the name that Google's
// Android account credential code gives it here.
package com.google.android.gms.internal.measurement;

public final class y4_2 {
    public final String separator;

    public y4_2(String separator) {
        this.separator = separator;
    }

    /** The parts' strings, separated by the separator. */
    public String f(Iterable<? extends CharSequence> parts) {
        return String.join(separator, parts);
    }
}

// Stand-in for Guava's Joiner (Joiner.on(separator).join(parts)) under the name that Google's
// Android account credential code gives it here.
package com.google.android.gms.internal.measurement;

import java.util.Iterator;

public final class y4_2 {
    public final String separator;

    public y4_2(String separator) {
        this.separator = separator;
    }

    /** The parts' strings, separated by the separator. */
    public String f(Iterable<?> parts) {
        StringBuilder builder = new StringBuilder();
        Iterator<?> iterator = parts.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }
}

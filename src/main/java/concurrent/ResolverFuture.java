/*
 * Gives a FutureTask public completion methods, so a result produced elsewhere can finish it;
 * get() blocks until one of them is called. The completer only carries the future, and whoever
 * reads its field does the completing.
 */
package concurrent;

import java.util.concurrent.FutureTask;

/**
 * A future that is not computed but completed from outside, through {@link #set} or
 * {@link #setException}; a {@link ResolverCompleter} hands it to the code that does the work.
 */
public final class ResolverFuture<V> extends FutureTask<V> {

    /** The object that work is given in order to report its outcome. */
    public interface ResolverCallback {
    }

    /** Completes its future with the outcome of the work. */
    public static final class ResolverCompleter<V> implements ResolverCallback {
        public final ResolverFuture<V> future;

        public ResolverCompleter(ResolverFuture<V> future) {
            this.future = future;
        }
    }

    public ResolverFuture() {
        // The task body just yields null, so calling run() would complete the future with null;
        // once it is completed by any route, later set, setException or run calls have no effect.
        super(() -> null);
    }

    @Override
    public void set(V value) {
        super.set(value);
    }

    @Override
    public void setException(Throwable throwable) {
        super.setException(throwable);
    }
}

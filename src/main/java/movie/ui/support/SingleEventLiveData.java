/*
 * LiveData that delivers each value from setValue to one observer only, and only once. setValue
 * raises a pending flag, and the first wrapped observer to see the flag clears it, so re-delivery
 * on re-subscription is suppressed.
 */
package movie.ui.support;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import analytics.AnalyticsLogger;

public class SingleEventLiveData<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    public final void observe(LifecycleOwner lifecycleOwner, final Observer<? super T> observer) {
        // Registering while an observer is already active only triggers a log call; the
        // registration still goes ahead.
        if (hasActiveObservers()) {
            AnalyticsLogger.instance.log();
        }
        super.observe(lifecycleOwner, new Observer<T>(){
            @Override
            public final void onChanged(@Nullable T value) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        });

    }

    @MainThread
    public final void setValue(@Nullable T value) {
        this.pending.set(true);
        super.setValue(value);
    }

}

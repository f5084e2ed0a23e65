/*
 * Single-event LiveData fixed to Integer values, adding no behaviour.
 */
package movie.ui.support;

public final class IntegerSingleEventLiveData extends SingleEventLiveData<Integer> {
}

/*
 * Forwards each load state from the view model to MoviesAdapter.setNetworkState, which adds,
 * removes or refreshes the status row.
 */
package movieslist;

import androidx.lifecycle.Observer;

import com.torratro.movieshd.data.local.model.Resource;

public final class NetworkStateObserver implements Observer<Resource> {

    public final MoviesAdapter adapter;

    public NetworkStateObserver(MoviesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(Resource networkState) {
        adapter.setNetworkState(networkState);
    }
}

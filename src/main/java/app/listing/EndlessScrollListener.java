package app.listing;

import androidx.recyclerview.widget.RecyclerView;

import com.torratro.movieshd.ui.search.SuperRecyclerView;

/**
 * Tracks when the list nears its end, using the waitingForMore flag and previousItemCount on the
 * SuperRecyclerView.
 */
public final class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public final SuperRecyclerView recyclerView;

    public EndlessScrollListener(SuperRecyclerView superRecyclerView) {
        super();
        this.recyclerView = superRecyclerView;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        SuperRecyclerView superRecyclerView = this.recyclerView;
        int firstVisibleItem = superRecyclerView.linearLayoutManager.findFirstVisibleItemPosition();
        int childCount = recyclerView.getChildCount();
        int itemCount = superRecyclerView.linearLayoutManager.getItemCount();
        int storedItemCount = superRecyclerView.previousItemCount;
        // When the list shrinks, the stored count drops to match, and an empty list sets the flag
        // again.
        if (itemCount < storedItemCount) {
            superRecyclerView.previousItemCount = itemCount;
            if (itemCount == 0) {
                superRecyclerView.waitingForMore = true;
            }
        }
        // Growth past the stored count clears the flag and records the new count.
        if (superRecyclerView.waitingForMore && itemCount > storedItemCount) {
            superRecyclerView.waitingForMore = false;
            superRecyclerView.previousItemCount = itemCount;
        }
        // Set the flag once the end of the list is within the threshold of the first visible item.
        if (superRecyclerView.waitingForMore || itemCount - childCount > firstVisibleItem + superRecyclerView.visibleThreshold) {
            return;
        }

        // For example, with 50 items, 8 children and visibleThreshold 5, the flag is set once
        // the first visible position reaches 37.
        superRecyclerView.waitingForMore = true;
    }
}

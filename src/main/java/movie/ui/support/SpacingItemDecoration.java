/*
 * Gives every RecyclerView item the same margin on all four sides, sized from the dim_2dp
 * dimension resource.
 */
package movie.ui.support;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torratro.movieshd.R;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacingPx;
    public SpacingItemDecoration(@NonNull FragmentActivity fragmentActivity) {
        super();
        // getDimensionPixelSize gives whole pixels. Two neighbouring items each add spacingPx, so
        // the gap between them is twice that: if spacingPx were 3, the gap would be 6 px.
        this.spacingPx = fragmentActivity.getResources().getDimensionPixelSize(R.dimen.dim_2dp);
    }

    @Override
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // Same spacing on every side of the item
        rect.set(this.spacingPx,this.spacingPx,this.spacingPx,this.spacingPx);
    }
}

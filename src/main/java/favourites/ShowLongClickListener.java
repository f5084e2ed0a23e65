package favourites;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.torratro.movieshd.data.local.model.TvShow;

public final class ShowLongClickListener implements View.OnLongClickListener {

    public final MediaListAdapter adapter;
    public final TvShow show;

    public ShowLongClickListener(MediaListAdapter adapter, TvShow show2) {
        this.adapter = adapter;
        this.show = show2;
    }

    /**
     * Returns true, so the long press is consumed and the click does not follow it.
     */
    public final boolean onLongClick(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();
        alertDialog.setTitle("Delete: " + show.getTitle());
        // -1 is DialogInterface.BUTTON_POSITIVE. No negative button is added, so the dialog closes
        // only by dismissal.
        alertDialog.setButton(-1, "Delete", new ShowDeleteConfirmListener(this, alertDialog));
        alertDialog.show();
        return true;
    }
}

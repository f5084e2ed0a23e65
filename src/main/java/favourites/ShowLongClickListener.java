package favourites;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.torratro.movieshd.data.local.model.TvShow;

public final class ShowLongClickListener implements View.OnLongClickListener {

    public final MediaListAdapter adapter;
    public final TvShow show;

    public ShowLongClickListener(MediaListAdapter adapter, TvShow show) {
        this.adapter = adapter;
        this.show = show;
    }

    /**
     * Returns true, so the long press is consumed and the click does not follow it.
     */
    public final boolean onLongClick(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();
        alertDialog.setTitle("Delete: " + show.getTitle());
        // No negative button is added, so the dialog closes only by dismissal.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Delete", new ShowDeleteConfirmListener(this, alertDialog));
        alertDialog.show();
        return true;
    }
}

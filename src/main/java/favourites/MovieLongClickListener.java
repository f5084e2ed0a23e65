package favourites;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.torratro.movieshd.data.local.model.Movie;

public final class MovieLongClickListener implements View.OnLongClickListener {

    public final MediaListAdapter adapter;
    public final Movie movie;

    public MovieLongClickListener(MediaListAdapter adapter, Movie movie) {
        this.adapter = adapter;
        this.movie = movie;
    }

    /**
     * Returns true, so the long press is consumed and the click does not follow it.
     */
    public final boolean onLongClick(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();
        alertDialog.setTitle("Delete: " + movie.getTitle());
        // No negative button is added, so the dialog closes only by dismissal.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Delete", new DeleteConfirmListener(this, alertDialog));
        alertDialog.show();
        return true;
    }
}

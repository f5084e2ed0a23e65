/*
 * RecyclerView adapter over a public trailer list, with one platform single-line row per trailer
 * showing the trailer's name.
 */
package trailers;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torratro.movieshd.data.local.model.Trailer;

import java.util.List;

/**
 * The movie's trailers, one row each with the trailer's name. The list is set straight into
 * trailers, followed by notifyDataSetChanged.
 */
public class TrailerAdapter extends RecyclerView.Adapter<TrailerAdapter.TrailerHolder> {
    public List<Trailer> trailers;

    @NonNull
    @Override
    public TrailerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of simple_list_item_1 is a TextView, so this cast holds and the holder keeps
        // that view as its name.
        return new TrailerHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TrailerHolder holder, int position) {
        holder.name.setText(trailers.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never reads trailers before the list is set.
        return trailers == null ? 0 : trailers.size();
    }

    static final class TrailerHolder extends RecyclerView.ViewHolder {
        final TextView name;

        TrailerHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}

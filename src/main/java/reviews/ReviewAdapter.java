/*
 * RecyclerView adapter over a public review list. A holder is made from the platform two-line item
 * layout, and binding copies a review's author and content into its two text views.
 */
package reviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torratro.movieshd.data.local.model.Review;

import java.util.List;

/**
 * The movie's reviews, one row each: author and text. The list is set straight into reviews,
 * followed by notifyDataSetChanged.
 */
public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewHolder> {
    /**
     * Null until set. The adapter never copies the list, so changes to it show only after a notify
     * call.
     */
    public List<Review> reviews;

    @NonNull
    @Override
    public ReviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_list_item_2 holds text1 and text2, which ReviewHolder maps to author and content.
        return new ReviewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewHolder holder, int position) {
        Review review = reviews.get(position);
        holder.author.setText(review.author);
        holder.content.setText(review.content);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called before the list is set.
        return reviews == null ? 0 : reviews.size();
    }

    static final class ReviewHolder extends RecyclerView.ViewHolder {
        final TextView author;
        final TextView content;

        ReviewHolder(View itemView) {
            super(itemView);
            author = itemView.findViewById(android.R.id.text1);
            content = itemView.findViewById(android.R.id.text2);
        }
    }
}

package movie.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class VideoUrlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ArrayList<String> urls;
    @NonNull
    public final LinearLayout.LayoutParams itemLayoutParams;
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the one itemLayoutParams built in the constructor, and viewType is
        // ignored because all rows look the same. Text size 25 is in sp, padding in raw pixels.
        TextView textView = new TextView(this.activity);
        textView.setTextSize(25.0F);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(25, 20, 0, 20);
        textView.setLayoutParams(this.itemLayoutParams);
        return new  UrlViewHolder(textView);
    }

    public final int getItemCount() {
        return this.urls.size();
    }
    
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        UrlViewHolder urlHolder = (UrlViewHolder) holder;
        // For a URL whose path ends in /videos/clip.mp4 the row reads clip.mp4; a URL with no path
        // gives null and an empty row.
        urlHolder.textView.setText(Uri.parse(this.urls.get(position)).getLastPathSegment());
        urlHolder.textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    urlHolder.textView.setBackgroundColor(Color.GRAY);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    urlHolder.textView.setBackgroundColor(Color.WHITE);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(VideoUrlAdapter.this.urls.get(position)), "video/*");
                    VideoUrlAdapter.this.activity.startActivity(intent);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    // Compares the touch point, which is relative to the row, with the row's
                    // position in its parent; if either coordinate is larger, the highlight is
                    // cleared.
                    if (motionEvent.getX() > v.getX() || motionEvent.getY() > v.getY()) {
                        v.setBackgroundColor(Color.WHITE);
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // The list took the gesture over, so the row is released.
                    v.setBackgroundColor(Color.WHITE);
                }
                // Consuming every event keeps the rest of the gesture on this row so ACTION_UP
                // arrives here; it also means a click listener on the row would not run.
                return true;
            }
        });
    }
    
    public VideoUrlAdapter(Activity activity, ArrayList<String> urls) {
        this.activity = activity;
        this.urls = urls;
        this.itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public final class UrlViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public UrlViewHolder(@NonNull TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}

/*
 * Small view and text helpers: joining strings for labels, building a No Data placeholder text
 * view, colouring the status bar and tinting menu icons white.
 */
package movie.ui.support;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Genre;

import java.util.List;

public final class ViewUtils {
    /**
     * Puts " |" between items, with a space before the bar and none after: ("a", "b", "c") gives
     * "a |b |c".
     */
    public static String joinWithPipe(String... strings) {
        StringBuilder joined = new StringBuilder();
        int count = strings.length;

        for(int i = 0; i < count; ++i) {
            String string = strings[i];
            if (i > 0) {
                joined.append(" |").append(string);
            } else {
                joined.append(string);
            }
        }
        return joined.toString();
    }

    /**
     * Joins names with a bare comma: Action and Drama give "Action,Drama"; an empty list gives an
     * empty result.
     */
    public static String joinGenreNames(List<Genre> genres) {
        StringBuilder genreNames = new StringBuilder();
        for (int i = 0; i < genres.size(); i++) {
            if (i > 0) {
                genreNames.append(",").append(genres.get(i).getName());
            } else {
                genreNames.append(genres.get(i).getName());
            }
        }
        return genreNames.toString();
    }

    public static TextView createNoDataView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setText("No Data");
        textView.setTextSize(15.0f);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(10, 10, 10, 10);

        // The tag lets this view be found later with findViewWithTag.
        textView.setTag("No_Data");

        return textView;
    }

    /**
     * id is a colour resource id, not a colour value; below API 21 or with a null window nothing
     * happens.
     */
    public static void setStatusBarColor(Window window, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && window != null) {
            window.setStatusBarColor(window.getContext().getResources().getColor(id));
        }
    }

    public static void tintMenuIcon(Context context, MenuItem item) {
        // Wrapping lets DrawableCompat apply the tint on older API levels, and the wrapped
        // drawable is set back so the menu shows the tinted icon.
        Drawable drawable = DrawableCompat.wrap(item.getIcon());
        DrawableCompat.setTint(drawable, context.getResources().getColor(R.color.white));
        item.setIcon(drawable);
    }
}

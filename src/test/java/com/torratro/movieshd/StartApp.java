/*
 * Launches the activity under Robolectric with native graphics and waits for content to load. It
 * then reports the screen: the title and visible texts go to standard output, and the rendered
 * view tree goes to a PNG.
 */
package com.torratro.movieshd;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torratro.movieshd.ui.movieslist.MoviesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): opens the launcher under Robolectric against the stand-in servers,
 * prints the toolbar title and the texts on screen, and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIns.start();
        MoviesActivity activity = Robolectric.buildActivity(MoviesActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // At least ten rounds, so that the posters from the image stand-in arrive too.
        for (int i = 0; i < 100 && (i < 10 || texts(root).size() < 6); i++) {
            // The real sleep lets network threads deliver; idleFor then advances the main looper
            // by 100 ms. At most 100 rounds run, about 5 s of sleeping in all.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        for (String text : texts(root)) {
            System.out.println("Text: " + text);
        }
        // The decor view must be laid out, since Bitmap.createBitmap throws
        // IllegalArgumentException on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the target directory must exist, or
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Walks depth first in child order. A shown TextView with text is collected, and other
        // views are searched for children, so hidden or empty texts are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}

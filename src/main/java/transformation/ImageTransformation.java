package transformation;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Glide's bitmap Transformation under the name the app gives it.
 */
public interface ImageTransformation extends Transformation<Bitmap> {
}

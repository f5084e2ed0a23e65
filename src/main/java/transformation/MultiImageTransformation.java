package transformation;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

/**
 * Glide's MultiTransformation (the given transformations applied in order) under the name the app
 * gives it.
 */
public class MultiImageTransformation<T> extends MultiTransformation<T> {

    @SuppressWarnings("unchecked")
    public MultiImageTransformation(ImageTransformation... transformations) {
        super((Transformation<T>[]) transformations);
    }
}

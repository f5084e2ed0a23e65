package requestoptions;

/**
 * Glide's RequestOptions under the name the app gives it.
 */
public class ImageOptions extends BaseImageOptions<ImageOptions> {
}

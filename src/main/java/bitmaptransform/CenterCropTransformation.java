package bitmaptransform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import transformation.ImageTransformation;

/**
 * Glide's CenterCrop under the name the app gives it.
 */
public class CenterCropTransformation extends CenterCrop implements ImageTransformation {
}

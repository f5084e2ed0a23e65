/*
 * Forwards a styled attribute array and index to Material's resource helper, so callers get the
 * colour list in one static call.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

/**
 * Reads text attributes from a TypedArray.
 */
public final class TextAttributes {
    /** The colour list at index, resolving a colour-state-list resource; null when unset. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}

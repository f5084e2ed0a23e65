/*
 * Reads a text appearance style into size, color, shadow and font fields, then applies them to a
 * TextPaint. The constructor reads each attribute by index from a styled-attribute array.
 * applyToPaint calls loadFont, which either reuses the typeface that is already resolved or builds
 * a fallback through ensureTypefaceLoaded and asks ResourcesCompat for the font resource. The
 * mutable typeface and fontResolved fields are shared with TextAppearanceFontCallback, which fills
 * them in when the font request finishes.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.internal.measurement.ServiceLocator;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TextAppearance {
    @Nullable
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final float textSize;
    @Nullable public final ColorStateList textColor;
    @Nullable public final String fontFamily;
    @FontRes public final int fontId;
    /**
     * Style bit flags used when building typefaces; applyFontStyle fakes any of these bits that
     * the chosen typeface lacks.
     */
    public final int textStyle;
    /**
     * Chooses the fallback family in ensureTypefaceLoaded; it defaults to 1 when the attribute is
     * absent.
     */
    public final int typefaceIndex;
    /**
     * Null until ensureTypefaceLoaded or the font callback sets it; later loads reuse the value.
     */
    @Nullable
    public Typeface typeface;
    /**
     * Set once a font request has finished or the context is restricted, so loadFont stops asking
     * for the font again.
     */
    public boolean fontResolved;

    public TextAppearance(final Context context, @StyleRes final int textAppearanceId) {
        // Starts false so the first loadFont goes through font resolution.
        this.fontResolved = false;
        // Attributes are read by index into the ServiceLocator.TEXT_APPEARANCE_ATTRS array, so each
        // index below must match that array's order.
        final TypedArray typedArray = context.obtainStyledAttributes(textAppearanceId, ServiceLocator.TEXT_APPEARANCE_ATTRS);
        this.textSize = typedArray.getDimension(0, 0.0f);
        this.textColor = TextAttributes.getColorStateList(context, typedArray, 3);
        TextAttributes.getColorStateList(context, typedArray, 4);
        TextAttributes.getColorStateList(context, typedArray, 5);
        // An absent style attribute gives 0, so nothing is faked unless the style asks for it.
        this.textStyle = typedArray.getInt(2, 0);
        this.typefaceIndex = typedArray.getInt(1, 1);
        // Prefer the font attribute at index 12, fall back to index 10
        int fontIndex = 12;
        if (!typedArray.hasValue(12)) {
            fontIndex = 10;
        }
        // fontId is 0 when the chosen attribute is not a resource reference; fontFamily holds the
        // string form of the same attribute.
        this.fontId = typedArray.getResourceId(fontIndex, 0);
        this.fontFamily = typedArray.getString(fontIndex);
        typedArray.getBoolean(14, false);
        // Null when the attribute is absent, and applyToPaint then uses a transparent shadow.
        this.shadowColor = TextAttributes.getColorStateList(context, typedArray, 6);
        this.shadowDx = typedArray.getFloat(7, 0.0f);
        this.shadowDy = typedArray.getFloat(8, 0.0f);
        this.shadowRadius = typedArray.getFloat(9, 0.0f);
        // Recycled only after the last read, because a TypedArray cannot be used after recycle.
        typedArray.recycle();
    }

    /**
     * Creates a typeface from fontFamily once, keeping any existing one. Without a family, or if
     * that yields null, it falls back by typefaceIndex (3 monospace, 2 serif, 1 sans serif, else
     * default) restyled with textStyle.
     */
    public final void ensureTypefaceLoaded() {
        if (this.typeface == null && this.fontFamily != null) {
            this.typeface = Typeface.create(this.fontFamily, textStyle);
        }
        // This also runs when a family name was given but Typeface.create returned null for it.
        if (this.typeface == null) {
            switch (this.typefaceIndex) {
                case 3: {
                    this.typeface = Typeface.MONOSPACE;
                    break;
                }
                case 2: {
                    this.typeface = Typeface.SERIF;
                    break;
                }
                case 1: {
                    this.typeface = Typeface.SANS_SERIF;
                    break;
                }
                default: {
                    this.typeface = Typeface.DEFAULT;
                    break;
                }
            }
            // Restyles the chosen family, so typefaceIndex 2 with a bold textStyle yields bold
            // serif.
            if (this.typeface != null) {
                this.typeface = Typeface.create(this.typeface, textStyle);
            }
        }
    }

    /**
     * Loads the font first, then colors the paint for its current drawableState, using each list's
     * default color when no state matches.
     */
    public final void applyToPaint(final Context context, final TextPaint textPaint, final ResourcesCompat.FontCallback fontCallback) {
        this.loadFont(context, textPaint, fontCallback);
        int textColorForState;
        if (textColor != null) {
            textColorForState = textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor());
        } else {
            // Black is used when the style gives no text color.
            textColorForState = Color.BLACK;
        }
        textPaint.setColor(textColorForState);
        int shadowColorForState;
        if (shadowColor != null) {
            shadowColorForState = shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor());
        } else {
            // A transparent color makes the shadow layer draw nothing visible, even with a nonzero
            // radius.
            shadowColorForState = Color.TRANSPARENT;
        }
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColorForState);
    }

    /**
     * Once resolved, this only reapplies the stored typeface. Before that, it builds the fallback
     * and requests the font resource, and the callback applies the real font when it arrives.
     */
    public final void loadFont(final Context context, final TextPaint textPaint, @Nullable final ResourcesCompat.FontCallback fontCallback) {
        if (this.fontResolved) {
            this.applyFontStyle(textPaint, this.typeface);
        } else {
            this.ensureTypefaceLoaded();
            // A restricted context cannot load font resources, so the fallback is marked as final
            // and applied at once.
            if (context.isRestricted()) {
                this.fontResolved = true;
                this.applyFontStyle(textPaint, this.typeface);
            } else {
                try {
                    // Exceptions from the request are swallowed, and the fallback applied below
                    // stays in effect.
                    ResourcesCompat.getFont(context, this.fontId, new TextAppearanceFontCallback(this, textPaint, fontCallback), null);
                } catch (Exception ex) {
                    // Ignored
                }
            }
        }
        // While the request is still pending, or after it threw, the fallback typeface is applied
        // now. If the callback already ran and set fontResolved, this step is skipped.
        if (!this.fontResolved) {
            this.applyFontStyle(textPaint, this.typeface);
        }
    }

    public final void applyFontStyle(@NonNull final TextPaint textPaint, @NonNull final Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Style bits the style asks for that the typeface lacks: with a BOLD_ITALIC (3) textStyle
        // and a BOLD (1) typeface, ~1 & 3 = 2, so only italic is faked.
        final int fakeStyle = ~typeface.getStyle() & this.textStyle;
        textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        float textSkewX;
        if ((fakeStyle & Typeface.ITALIC) != 0) {
            // A horizontal skew of -0.25 gives a slanted look when no real italic face is present.
            textSkewX = -0.25f;
        } else {
            textSkewX = 0.0f;
        }
        textPaint.setTextSkewX(textSkewX);
        // The text size is set on every call, so each apply also restores the size.
        textPaint.setTextSize(this.textSize);
    }
}

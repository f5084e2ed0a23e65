/*
 * Receives the result of a font request started by TextAppearance.loadFont, updates that
 * TextAppearance and its TextPaint, and then forwards the result to a wrapped callback. Both
 * outcomes set fontResolved, so later loads reuse the stored typeface.
 */
package app.text;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

public final class TextAppearanceFontCallback extends ResourcesCompat.FontCallback {
    public final TextAppearance textAppearance;

    public final TextPaint paint;

    public final ResourcesCompat.FontCallback callback;

    public TextAppearanceFontCallback(final TextAppearance textAppearance, final TextPaint paint, final ResourcesCompat.FontCallback callback) {
        this.textAppearance = textAppearance;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(final int reason) {
        // On failure the fallback typeface is kept and marked as final, so no further request is
        // made.
        textAppearance.ensureTypefaceLoaded();
        textAppearance.fontResolved = true;
        this.callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(@NonNull final Typeface typeface) {
        // The stored typeface is the restyled one, while the paint gets the raw one, with
        // applyFontStyle faking whatever style the raw face lacks.
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.applyFontStyle(this.paint, typeface);
        textAppearance.fontResolved = true;
        this.callback.onFontRetrieved(typeface);
    }
}

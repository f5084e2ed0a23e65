/*
 * Draws itself entirely in refresh: a new rounded GradientDrawable with a 2dp stroke in the
 * current colour, filled or transparent, plus a matching text colour. Two bits decide the look,
 * the chosen style and the toggle state, and refresh combines them, so setStyle and toggle only
 * change state and then redraw.
 */
package com.torratro.movieshd.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import movie.ui.support.FancyButtonClickListener;

/**
 * A two-state button with a rounded outline in its colour. Its look is "solid" (filled with the
 * colour, white text) or "outline" (coloured text); the style it starts in is {@code filled}
 * ({@code checked} is the TV screen's name for it), and each toggle swaps the look. A tap toggles
 * it and tells the listeners, unless the button was made unclickable.
 */
public class FancyButton extends AppCompatTextView {

    /** Told of each toggle made by a tap. */
    public interface OnToggleListener {
        void onToggle(boolean toggled);
    }

    /** Told of each tap that toggled the button. */
    public interface OnButtonClickListener {
        void fancyButnClicked(View view);
    }

    /** Starting style read by setColor: true starts solid, false starts as an outline. */
    public boolean filled;
    /** Starting style read by setIcon (the TV screen's name for filled). */
    public boolean checked;
    public OnToggleListener onToggleListener;
    public OnButtonClickListener buttonClickListener;

    private boolean solidStyle;
    private boolean toggled;
    private boolean buttonClickable = true;
    /**
     * Grey until setColor or setIcon supplies a resolved colour; it holds a colour int, not a
     * resource id.
     */
    private int color = Color.GRAY;

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 8dp in pixels, e.g. 16px at density 2, which gives 32px at the sides and 16px at top and
        // bottom.
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(2 * pad, pad, 2 * pad, pad);
        setOnClickListener(new FancyButtonClickListener(this));
        // First draw: a grey outline, since the style and toggle bits both start false.
        refresh();
    }

    /** Sets the colour (a colour resource) in the style given by {@link #filled}. */
    public void setColor(int colorRes) {
        setStyle(filled, colorRes);
    }

    /** Sets the colour (a colour resource) in the style given by {@link #checked}. */
    public void setIcon(int colorRes) {
        setStyle(checked, colorRes);
    }

    /**
     * Does not reset toggled, so a toggled button keeps its inverted look in the new colour.
     */
    private void setStyle(boolean solid, int colorRes) {
        solidStyle = solid;
        color = ContextCompat.getColor(getContext(), colorRes);
        refresh();
    }

    public void setButtonClickable(boolean clickable) {
        buttonClickable = clickable;
    }

    public boolean isToggled() {
        return toggled;
    }

    /** Swaps the look; with notify, the listeners are told. */
    public void toggle(boolean notify) {
        toggled = !toggled;
        refresh();
        if (notify) {
            // Both listeners are optional and independent; the toggle listener is told first, with
            // the new state.
            if (onToggleListener != null) {
                onToggleListener.onToggle(toggled);
            }
            if (buttonClickListener != null) {
                buttonClickListener.fancyButnClicked(this);
            }
        }
    }

    /** A tap: toggles (telling the listeners when notify is set) unless made unclickable. */
    public void handleClick(boolean notify) {
        // An unclickable button keeps its state, though calling toggle directly still flips it.
        if (buttonClickable) {
            toggle(notify);
        }
    }

    private void refresh() {
        // Solid exactly when style and toggle differ: solid style untoggled draws filled and
        // toggling gives an outline, while outline style toggled draws filled.
        boolean solid = solidStyle != toggled;
        float density = getResources().getDisplayMetrics().density;
        // A new drawable each time, so nothing from the earlier look lingers.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(16 * density);
        background.setStroke(Math.round(2 * density), color);
        background.setColor(solid ? color : Color.TRANSPARENT);
        setBackground(background);
        setTextColor(solid ? Color.WHITE : color);
    }
}

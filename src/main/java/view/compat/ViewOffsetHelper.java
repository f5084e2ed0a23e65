/*
 * Keeps a view's top at initialTop plus topOffset and its left at initialLeft, shifting the view
 * by the difference from where layout placed it.
 */
package view.compat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewOffsetHelper {
    public final View view;

    public int initialLeft;
    public int initialTop;

    public int topOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void applyOffsets() {
        int currentTop = this.view.getTop();
        // Example: with initialTop 100, a current top of 130 and topOffset 50, the shift is 50 -
        // 30 = 20, which leaves the top at 150.
        ViewCompat.offsetTopAndBottom(this.view, (this.topOffset - (currentTop - initialTop)));
        int currentLeft = this.view.getLeft();
        ViewCompat.offsetLeftAndRight(this.view, 0 - (currentLeft - initialLeft));
    }

    public boolean setTopAndBottomOffset(int offset) {
        if (this.topOffset != offset) {
            this.topOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }
}

/*
 * Binds a layout whose root is a LinearLayout with one id-mapped child, and which has no variables
 * or expressions. The public constructor maps the view tree into a two-slot array, and the private
 * constructor clears the root's tag and marks the binding dirty. executeBindings then only resets
 * the single dirty flag, which is always read and written under the instance lock.
 */
package app.tvshow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torratro.movieshd.R;

public final class LinearLayoutBinding extends LayoutBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the binding counts as pending even before the constructor's invalidateAll
     * sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        // Puts the child's id in slot 1 of the array that mapBindings fills; slot 0 is taken by
        // the tagged root.
        sViewsWithIds.put(R.id.linear_child, 1);
    }

    public LinearLayoutBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, null, sViewsWithIds));
    }

    private LinearLayoutBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view);
        View linearChild = (View) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Sets the flag and schedules the first bind pass through requestRebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

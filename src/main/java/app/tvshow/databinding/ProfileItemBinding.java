/*
 * Binds a profile row with a ConstraintLayout root, an image view and a name view, but has no
 * variables or expressions, so binding only tracks and clears one dirty flag. The public
 * constructor maps three slots, with the root at 0 and the id-mapped image and name at 1 and 2.
 * The private constructor then clears the root's tag and invalidates the binding.
 */
package app.tvshow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torratro.movieshd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileItemBinding extends LayoutBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1; executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.profile_image, 1);
        sViewsWithIds.put(R.id.profile_name, 2);
    }

    public ProfileItemBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Three slots: the tagged root plus the two ids registered in the static block.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    private ProfileItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view);
        CircleImageView circleImageView = (CircleImageView) bindings[1];
        TextView textView = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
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
        // There are no views to update, so a pass only marks the binding clean.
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
        // Accepts every id without storing the value.
        return true;
    }
}

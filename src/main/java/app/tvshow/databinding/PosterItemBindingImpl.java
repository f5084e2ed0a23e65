/*
 * Finds a poster item's views and binds nothing to them. Slot 0 is the root card, and the id map
 * puts the image and title in slots 1 and 2, so mapBindings needs three slots. setVariable stores
 * nothing, and executeBindings only clears the pending flag that invalidateAll sets, so the caller
 * fills the views itself.
 */
package app.tvshow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torratro.movieshd.R;

public final class PosterItemBindingImpl extends PosterItemBinding {
  /**
   * Holds only bit 1, which invalidateAll sets; it is -1 before that call.
   */
  public long mDirtyFlags;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.poster_item_image, 1);
    sViewsWithIds.put(R.id.poster_item_title, 2);
  }

  public PosterItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private PosterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (CardView) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
    this.mDirtyFlags = -1L;
    this.card.setTag(null);
    this.setRootTag(root);
    // Queues one pass that only clears the flag, after which hasPendingBindings returns false.
    this.invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean handled = true;
    return handled;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }

  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }

    this.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

/*
 * Maps a poster card layout to its views and binds no data. The root card sits in slot 0, and the
 * id map places the image, title and subtitle in slots 1 to 3. executeBindings only clears the
 * flags, so every pass leaves the views exactly as the caller set them.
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

public final class PosterCardBindingImpl extends PosterCardBinding {
  /**
   * Only bit 1 is used; invalidateAll sets it, and executeBindings clears it.
   */
  public long mDirtyFlags;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.poster_card_image, 1);
    sViewsWithIds.put(R.id.poster_card_title, 2);
    sViewsWithIds.put(R.id.poster_card_subtitle, 3);
  }

  public PosterCardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Four slots: the root card plus the three views named in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private PosterCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (CardView) bindings[0], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    this.mDirtyFlags = -1L;
    // Only the root card's tag is cleared; the three views found by id keep their tags.
    this.card.setTag(null);
    this.setRootTag(root);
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

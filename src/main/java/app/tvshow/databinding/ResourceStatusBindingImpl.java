/*
 * Shows the state of a Resource in the status block. The visibility flag for the message text and
 * the retry button is true only for ERROR, and the flag for the progress bar only for LOADING.
 * setResource stores the resource and sets bit 1, invalidateAll sets bit 2, and executeBindings
 * acts on either bit (mask 3), reading status and message from the current resource.
 */
package app.tvshow.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Resource;

import app.images.ImageLoader;

public final class ResourceStatusBindingImpl extends ResourceStatusBinding {
  public long mDirtyFlags;

  public ResourceStatusBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Four slots: the root LinearLayout at 0, then the message, the progress bar and the retry
    // button; no id map is needed.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private ResourceStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,root , (TextView) bindings[1], (ProgressBar) bindings[2], (Button) bindings[3]);
    this.mDirtyFlags = -1L;
    this.textMessage.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.progressBar.setTag(null);
    this.retryButton.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean handled = true;
    // Id 3 is routed through setResource; any other id returns false.
    if (3 == variableId) {
      this.setResource((Resource) variable);
    } else {
      handled = false;
    }

    return handled;
  }

  @Override
  public final void setResource(@Nullable Resource resource) {
    this.resource = resource;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    String message = null;
    boolean error = false;
    boolean loading = false;
    boolean empty = false;
    Resource.Status status = null;
    Resource resource = this.resource;
    if ((dirtyFlags & 3L) != 0L) {
      if (resource != null) {
        status = resource.status;
        message = resource.message;
      }

      // A null resource or a null status makes both error and loading false.
      error = status == Resource.Status.ERROR;
      loading = status == Resource.Status.LOADING;
      // empty is true only for a message that exists and has length 0; a null message stays null
      // and is not replaced. Example: a message of "" becomes the status_error text, while
      // "Timeout" is shown as it is.
      empty = message != null ? message.isEmpty() : false;
      if ((dirtyFlags & 3L) != 0L) {
        if (empty) {
          dirtyFlags |= 8L;
        } else {
          dirtyFlags |= 4L;
        }
      }
    }

    if ((dirtyFlags & 3L) != 0L) {
      if (empty) {
        message = this.textMessage.getResources().getString(R.string.status_error);
      }
    }

    if ((dirtyFlags & 3L) != 0L) {
      // The message is written in every state, but its visibility flag is true only for ERROR.
      TextViewBindingAdapter.setText(this.textMessage, message);
      ImageLoader.setVisible(this.textMessage, error);
      ImageLoader.setVisible(this.progressBar, loading);
      ImageLoader.setVisible(this.retryButton, error);
    }

  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Replaces pending bits with bit 2, which mask 3 still covers, so the next pass reads the
      // resource again.
      this.mDirtyFlags = 2L;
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

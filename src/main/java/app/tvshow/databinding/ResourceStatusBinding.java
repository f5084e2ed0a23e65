/*
 * Declares the views of the status block (a message text, a progress bar and a retry button) and
 * the bindable resource whose status and message drive them. Calling setResource, as the subclass
 * implements it, also flags a rebind; assigning the public field directly does not.
 */
package app.tvshow.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torratro.movieshd.data.local.model.Resource;

public abstract class ResourceStatusBinding extends ViewDataBinding {
   public static final int ROOT_INDEX = 0;
   @NonNull
   public final TextView textMessage;
   @NonNull
   public final ProgressBar progressBar;
   @NonNull
   public final Button retryButton;
   @Bindable
   public Resource resource;

   public ResourceStatusBinding(Object bindingComponent, View root, TextView textMessage , ProgressBar progressBar , Button retryButton ) {
      super(bindingComponent, root, 0);
      this.textMessage = textMessage;
      this.progressBar = progressBar;
      this.retryButton = retryButton;
   }

   /**
    * Nullable; a null resource leaves both status and message unset for the next pass.
    */
   public abstract void setResource(@Nullable Resource resource);
}

/*
 * Base for bindings that reserve no observed local fields in ViewDataBinding, leaving dirty-flag
 * handling and binding logic to subclasses.
 */
package app.tvshow.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutBinding extends ViewDataBinding {

    public LayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}

// Stand-in for the mapper that the data-binding compiler generates for an app
// (androidx.databinding.DataBinderMapperImpl), which this build has no compiler to make. It finds
// the binding class of a bound layout from the tag "layout/<name>_0" that each binding layout puts
// on its root, so a layout reached under another name (an alias such as resource_status for
// item_network_state) gets the binding of the layout it stands for.
package androidx.databinding;

import android.view.View;

import java.util.Map;

class DataBinderMapperImpl {
    /** Layout name -> binding class, each with a constructor (View, DataBindingComponent). */
    private static final Map<String, String> BINDINGS = Map.ofEntries(
            Map.entry("item_network_state", "app.tvshow.databinding.ResourceStatusBindingImpl"),
            Map.entry("movie_detail", "app.tvshow.databinding.MovieDetailBindingImpl"),
            Map.entry("tv_show_details", "app.tvshow.databinding.TvShowDetailsBindingImpl"));

    /** The binding of root, or null when root is not the root of a binding layout. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
        // The generated mapper picks the class by layoutId and throws for a view without a tag.
        // This one picks it by the tag's name and returns null for a missing or other tag.
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/") || !((String) tag).endsWith("_0")) {
            return null;
        }
        String name = ((String) tag).substring("layout/".length(), ((String) tag).length() - 2);
        String className = BINDINGS.get(name);
        if (className == null) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        try {
            return (ViewDataBinding) Class.forName(className)
                    .getConstructor(View.class, DataBindingComponent.class)
                    .newInstance(root, bindingComponent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

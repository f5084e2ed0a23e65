/*
 * Concrete movie detail binding that turns its Movie and Resource values into view state. Each
 * setter stores its value, ORs a bit into mDirtyFlags and calls requestRebind. executeBindings
 * later snapshots and clears those bits under the lock, then updates only the views whose bits
 * were set. Bit 1 marks a change reported by the nested status binding, 2 the movie, 4 the
 * resource and 8 a full invalidation. The nested binding is also invalidated, checked for pending
 * work and given the lifecycle owner along with this one.
 */
package app.tvshow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.utils.FancyButton;

import app.images.ImageLoader;

public final class MovieDetailBindingImpl extends MovieDetailBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        // Declares the status layout included at slot 7 of the binding array, under the root view
        // at index 0.
        sIncludes.setIncludes(0, new String[]{"item_network_state"}, new int[]{7}, new int[]{R.layout.item_network_state});
        // Slots 8 to 12 are filled by id lookup rather than by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 8);
        sViewsWithIds.put(R.id.trailer_logo, 9);
        sViewsWithIds.put(R.id.trailer_title, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.fab, 12);
    }

    public MovieDetailBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private MovieDetailBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The casts must follow the slot layout above, for example slot 0 is the root
        // CoordinatorLayout and slot 7 the included status binding.
        super(dataBindingComponent, view, (AppBarLayout) bindings[1], (CollapsingToolbarLayout) bindings[8], (CoordinatorLayout) bindings[0], (ImageView) bindings[2], (ResourceStatusBinding) bindings[7], (TextView) bindings[10], (TabLayout) bindings[3], (Toolbar) bindings[11], (ImageView) bindings[9], (ViewPager) bindings[4], (FancyButton) bindings[5], (FancyButton) bindings[6]);
        FloatingActionButton floatingActionButton = (FloatingActionButton) bindings[12];
        this.appBarLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.backdropImage.setTag(null);
        // Registers the nested binding as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.includedNetworkState);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        this.watchBtn.setTag(null);
        this.wishBtn.setTag(null);
        setRootTag(view);
        // Sets the dirty bits to 8 and schedules the first pass, so both branches of
        // executeBindings run once.
        invalidateAll();
    }

    @Override
    public void setMovie(@Nullable Movie movie) {
        this.movie = movie;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies observers of property id 1, the same id that setVariable maps to setMovie.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setResource(@Nullable Resource resource) {
        this.resource = resource;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Movie movie = this.movie;
        Resource resource = this.resource;
        // Selects bits 2 (movie) and 8 (invalidate all). For example, after only setMovie the
        // snapshot is 2, and 2 & 10 = 2, so the movie views refresh, while 2 & 12 = 0 skips the
        // resource branch.
        long movieFlags = dirtyFlags & 10;
        String backdropPath = null;
        // hasMovie stays false for a null movie, which hides the app bar, tabs, pager and both
        // buttons while a null backdrop path goes to the image loader.
        boolean hasMovie = false;
        if (movieFlags != 0) {
            if (movie != null) {
                hasMovie = true;
            }
            if (movie != null) {
                backdropPath = movie.getBackdropPath();
            }
        }
        // Selects bits 4 (resource) and 8; bit 1 from the nested binding matches neither mask, so
        // it leads only to the nested pass below.
        long resourceFlags = dirtyFlags & 12;
        if (movieFlags != 0) {
            ImageLoader.setVisible(this.appBarLayout, hasMovie);
            ImageLoader.loadImage(this.backdropImage, backdropPath, true);
            ImageLoader.setVisible(this.tabLayout, hasMovie);
            ImageLoader.setVisible(this.viewPager, hasMovie);
            ImageLoader.setVisible(this.watchBtn, hasMovie);
            ImageLoader.setVisible(this.wishBtn, hasMovie);
        }
        if (resourceFlags != 0) {
            this.includedNetworkState.setResource(resource);
        }
        // Runs the nested binding's pending work on every pass, whichever bits were set.
        ViewDataBinding.executeBindingsOn(this.includedNetworkState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, so this binding reads as dirty until
        // both are clean.
        return this.includedNetworkState.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 8 alone already selects both branches of
            // executeBindings.
            this.mDirtyFlags = 8;
        }
        this.includedNetworkState.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the nested status binding, is observed; any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeIncludedNetworkState((ResourceStatusBinding) object, fieldId);
    }

    private boolean onChangeIncludedNetworkState(ResourceStatusBinding statusBinding, int fieldId) {
        // Only field id 0 of the nested binding sets bit 1; returning true tells the framework to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the nested binding observes with the same lifecycle as this
        // one.
        this.includedNetworkState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 selects the movie and id 3 the resource; a value of the wrong type makes the cast
        // throw, and any other id returns false.
        if (1 == variableId) {
            setMovie((Movie) variable);
        } else if (3 == variableId) {
            setResource((Resource) variable);
        } else {
            return false;
        }
        return true;
    }
}

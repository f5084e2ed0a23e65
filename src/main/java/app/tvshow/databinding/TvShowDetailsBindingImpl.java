/*
 * Binds a show and a resource into the detail screen through dirty bits. The constructor maps the
 * layout into a 14-slot array, casts the slots into the base class fields and invalidates
 * everything. The setters and the included status binding's change callback OR bits into
 * mDirtyFlags and request a rebind. executeBindings then snapshots and clears them, updates
 * visibility and the backdrop when the show changed, forwards the resource when it changed, and
 * always runs the included binding. The bits are 0x1 included binding, 0x2 show, 0x4 resource and
 * 0x8 everything.
 */
package app.tvshow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torratro.movieshd.R;

import app.images.ImageLoader;

/**
 * Binds a TvShow and a Resource into the detail layout, and passes the Resource on to the included
 * status binding.
 */
public final class TvShowDetailsBindingImpl extends TvShowDetailsBinding {

    /**
     * The 14 here and the 14 given to mapBindings must agree, since both describe the same array
     * with slots 0 to 13.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
            14);
    /**
     * Views with no binding expressions fill slots 9 to 13 of the 14-slot bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds; static {
        // Slot 1 holds the included item_network_state layout, whose binding goes into slot 8.
        sIncludes.setIncludes(1, new String[] {"item_network_state"}, new int[] {8}, new int[] {R.layout.item_network_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trailer_header, 9);
        sViewsWithIds.put(R.id.collapsing_toolbar, 10);
        sViewsWithIds.put(R.id.trailer_logo, 11);
        sViewsWithIds.put(R.id.trailer_title, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
    }

    public TvShowDetailsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings finds the tagged, included and id-mapped views and returns them by slot
        // before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private TvShowDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each cast must match the view class the layout has in that slot; a mismatch throws
        // ClassCastException while the binding is created. Slot 0, the root layout, is not passed
        // to the base class.
        super(bindingComponent, root
                , (com.google.android.material.appbar.AppBarLayout) bindings[2], (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1], (android.widget.ImageView) bindings[3]
                , (ResourceStatusBinding) bindings[8], (android.widget.TextView) bindings[12]
                , (com.google.android.material.tabs.TabLayout) bindings[4], (androidx.appcompat.widget.Toolbar) bindings[13]
                , (android.widget.ImageView) bindings[11], (androidx.viewpager.widget.ViewPager) bindings[5]
                , (com.torratro.movieshd.utils.FancyButton) bindings[6], (com.torratro.movieshd.utils.FancyButton) bindings[7]
                );
        // Once the views are found, clearing the tags that data binding used to find them leaves
        // each view's tag free.
        this.appBar.setTag(null);
        this.coordinator.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.backdrop.setTag(null);
        // Registers the included status binding as contained in this one, so its pass is driven
        // from executeBindingsOn here.
        setContainedBinding(this.resourceStatus);
        this.tabs.setTag(null);
        this.pager.setTag(null);
        this.watchedBtn.setTag(null);
        this.wishListBtn.setTag(null);
        setRootTag(root);
        // This sets bit 0x8, so the first pass runs every binding block.
        invalidateAll();
    }

    /**
     * Bit 0x8 means everything is dirty, and it is part of both the 0xa and 0xc masks in
     * executeBindings. The included binding keeps its own flags, so it is invalidated as well.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: it replaces the field's all-ones start value and any
                // earlier bits, which 0x8 covers anyway.
                mDirtyFlags = 0x8L;
        }
        resourceStatus.invalidateAll();
        // Bits accumulate until the pass runs, so several invalidations or setter calls before it
        // share one executeBindings.
        requestRebind();
    }

    /**
     * Bindings are pending if this binding or the included status binding has work left.
     */
    @Override
    public final boolean hasPendingBindings() {
        // The lock covers only mDirtyFlags; the included binding is asked after the lock is
        // released.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (resourceStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // 3 and 4 are the ids this binding passes to notifyPropertyChanged for resource and
        // tvShow. Any other id returns false, telling the caller that the variable is not in this
        // layout. A null value for a known id is accepted, and a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (4 == variableId) {
            setTvShow((com.torratro.movieshd.data.local.model.TvShow) variable);
        }
        else if (3 == variableId) {
            setResource((com.torratro.movieshd.data.local.model.Resource) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTvShow(@Nullable com.torratro.movieshd.data.local.model.TvShow tvShow) {
        // The field is written before the flag, so the pass that the flag triggers reads the new
        // show. Repeated calls before that pass only OR the same bit.
        this.tvShow = tvShow;
        synchronized(this) {
            // Bit 0x2 marks the show as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public final void setResource(@Nullable com.torratro.movieshd.data.local.model.Resource resource) {
        this.resource = resource;
        synchronized(this) {
            // Bit 0x4 marks the resource as changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on so the included binding uses the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        resourceStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included status binding. A true result tells the base class that
        // work was marked, and the base class then requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeResourceStatus((ResourceStatusBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole included binding as changed through bit 0x1. Any other field id
     * is ignored and returns false.
     */
    private boolean onChangeResourceStatus(ResourceStatusBinding resourceStatus, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setter called during this pass then sets
        // fresh bits and schedules another rebind, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so every view in this pass sees the same show and
        // resource.
        com.torratro.movieshd.data.local.model.TvShow tvShow = this.tvShow;
        boolean hasTvShow = false;
        java.lang.String backdropPath = null;
        com.torratro.movieshd.data.local.model.Resource resource = this.resource;

        // 0xa is show changed (0x2) or full invalidate (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
                    // read tvShow != null
                    hasTvShow = (tvShow) != (null);
                if (tvShow != null) {
                    // read tvShow.backdropPath
                    backdropPath = tvShow.getBackdropPath();
                }
        }
        // A null show hides the app bar, tabs, pager and both buttons, and passes a null backdrop
        // path to loadImage.
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: a snapshot of 0x4, from setResource alone, gives 0x4 & 0xa = 0, so these
            // calls are skipped and the views keep their last state.
            ImageLoader.setVisible(this.appBar, hasTvShow);
            ImageLoader.loadImage(this.backdrop, backdropPath, true);
            ImageLoader.setVisible(this.tabs, hasTvShow);
            ImageLoader.setVisible(this.pager, hasTvShow);
            ImageLoader.setVisible(this.watchedBtn, hasTvShow);
            ImageLoader.setVisible(this.wishListBtn, hasTvShow);
        }
        // 0xc is resource changed (0x4) or full invalidate (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            // Example: a snapshot of 0x1, from a change in the included binding, matches neither
            // mask, so only executeBindingsOn below does work.
            this.resourceStatus.setResource(resource);
        }
        // The included binding runs its own pending work on every pass, even when no bit is set
        // here.
        executeBindingsOn(resourceStatus);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

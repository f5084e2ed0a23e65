/*
 * Shows a one-cell placeholder adapter with a progress bar or a message whenever the data adapter
 * has no items, and swaps the data adapter in once it has some. setAdapter and swapAdapter do not
 * attach an empty adapter: they store it as dataAdapter and register adapterObserver on it. That
 * observer, and updateEmptyState for range events, then move between the placeholder and the data
 * adapter as the data changes. Every swap also sets the layout manager: placeholderLayoutManager
 * for the placeholder, otherwise the one last given to setLayoutManager, so setLayoutManager has
 * to be called before data is shown. The flags showProgress and showEmptyMessage are shared with
 * the placeholder's binding and decide what the cell shows.
 */
package com.torratro.movieshd.ui.search;

import app.listing.EndlessScrollListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torratro.movieshd.R;

/**
 * Simple Subclass of {@link RecyclerView} that supports {@link #setEmptyMessage(String)}
 * <p>
 * This class watches the data adapter and shows a placeholder cell with a message or a progress bar
 * while the associated adapter is empty.
 * </p>
 */

public class SuperRecyclerView extends RecyclerView {

    /**
     * Empty marker returned by getContextMenuInfo; showContextMenuForChild creates a new one for
     * each long press that maps to an adapter position.
     */
    public static final class ContextInfo implements ContextMenu.ContextMenuInfo {

    }

    /**
     * Adapter of exactly one cell, bound from the outer view's emptyMessage, showProgress and
     * showEmptyMessage fields; attaching it again through setAdapter rebinds it, which is how new
     * flag values take effect.
     */
    public final class PlaceholderAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder) holder;
            placeholderViewHolder.messageView.setTextColor(emptyTextColor);

            // The text and the spinner exclude each other here: with emptyMessage "No results" and
            // showProgress true only the spinner shows, and with showProgress false only the text
            // shows; a null or empty message hides the text in both cases.
            if (!TextUtils.isEmpty(emptyMessage) && !showProgress) {
                placeholderViewHolder.messageView.setText(emptyMessage);
                placeholderViewHolder.messageView.setVisibility(VISIBLE);
            } else {
                placeholderViewHolder.messageView.setVisibility(GONE);
            }

            if (showProgress) {
                placeholderViewHolder.progressBar.setVisibility(VISIBLE);
            } else {
                placeholderViewHolder.progressBar.setVisibility(GONE);
            }

            // Runs last, so it overrides both choices above: the message is made visible even if
            // empty, and progress is hidden. The text is centred in the cell.
            if (showEmptyMessage) {
                placeholderViewHolder.messageView.setVisibility(VISIBLE);
                placeholderViewHolder.progressBar.setVisibility(GONE);
                placeholderViewHolder.messageView.setText(emptyMessage);
                // This cast requires the message view in placeholder_layout to sit in a
                // RelativeLayout, otherwise binding throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        placeholderViewHolder.messageView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                placeholderViewHolder.messageView.setLayoutParams(layoutParams);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.placeholder_layout, parent, false);
            // The cell takes the parent's current width and height, so the single placeholder
            // fills the whole list area.
            view.setLayoutParams(new RelativeLayout.LayoutParams(parent.getWidth(), parent.getHeight()));
            return new PlaceholderViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return 1; // dummy view to display message with progress bar
        }

        public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
            public final TextView messageView;
            public final ProgressBar progressBar;

            public PlaceholderViewHolder(View view) {
                super(view);
                messageView = view.findViewById(R.id.tvProgress);
                progressBar = view.findViewById(R.id.progressBar);
            }
        }

    }

    /**
     * Same object as layoutManager, cast by setLayoutManager; null until that method is called.
     */
    public LinearLayoutManager linearLayoutManager;
    /**
     * Applied only while the placeholder is the attached adapter.
     */
    public LinearLayoutManager placeholderLayoutManager;
    /**
     * The data layout manager, applied again by setAdapter and swapAdapter whenever a
     * non-placeholder adapter ends up attached; null until setLayoutManager is called.
     */
    public RecyclerView.LayoutManager layoutManager;
    public final int visibleThreshold = 1;
    public ContextInfo contextMenuInfo;
    public final int emptyTextColor = Color.WHITE;
    /**
     * Last adapter that was empty when passed to setAdapter or swapAdapter; a non-empty adapter is
     * attached without being stored here.
     */
    public RecyclerView.Adapter dataAdapter;
    public PlaceholderAdapter placeholderAdapter;
    public String emptyMessage;
    /**
     * Set by setEmptyMessage and by updateEmptyState on an empty list, cleared when data is shown;
     * it overrides showProgress in the placeholder binding.
     */
    public boolean showEmptyMessage;
    public boolean showProgress;
    public int previousItemCount;
    public boolean waitingForMore = true;

    @NonNull
    public final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            super.onChanged();
            // A count of 0 attaches the placeholder again so it rebinds with the current flags;
            // otherwise setAdapter finds a non-empty adapter and attaches it directly.
            if (dataAdapter.getItemCount() == 0) {
                setAdapter(placeholderAdapter);
            } else {
                showEmptyMessage = false;
                setAdapter(dataAdapter);
            }
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            SuperRecyclerView.updateEmptyState(SuperRecyclerView.this);
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            SuperRecyclerView.updateEmptyState(SuperRecyclerView.this);
        }

        @Override
        public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            SuperRecyclerView.updateEmptyState(SuperRecyclerView.this);
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            SuperRecyclerView.updateEmptyState(SuperRecyclerView.this);
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            SuperRecyclerView.updateEmptyState(SuperRecyclerView.this);
        }
    };

    /**
     * Acts only when the data adapter is a ListAdapter and judges emptiness by its current list.
     * An empty list forces the message with no spinner. A non-empty list attaches the data adapter
     * only while some non-ListAdapter, such as the placeholder, is attached, so range events on a
     * list already shown change nothing.
     */
    public static void updateEmptyState(SuperRecyclerView appRecyclerView) {
        RecyclerView.Adapter adapter = appRecyclerView.dataAdapter;
        if (adapter != null && adapter instanceof ListAdapter) {
            ListAdapter listAdapter = (ListAdapter)adapter;
            boolean listEmpty = (listAdapter.getCurrentList().size() == 0);

            if (listEmpty) {
                appRecyclerView.showEmptyMessage = true;
                appRecyclerView.showProgress = false;
                appRecyclerView.setAdapter(appRecyclerView.placeholderAdapter);
            } else if(!(appRecyclerView.getAdapter() instanceof ListAdapter)) {
                appRecyclerView.showEmptyMessage = false;
                appRecyclerView.showProgress = false;
                appRecyclerView.setAdapter(appRecyclerView.dataAdapter);
            }
        }
    }

    /**
     * The notify passes through adapterObserver, so when the data adapter is empty the placeholder
     * is set again and rebound with the new message. Without a stored data adapter the message
     * waits for the placeholder.
     */
    public final void setEmptyMessage(String message) {
        emptyMessage = message;
        // onChanged clears this flag again when the data adapter has items, so the message holds
        // only while the list is empty.
        showEmptyMessage = true;
        if (dataAdapter != null) dataAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the info from the last long press handled by showContextMenuForChild, or null before
     * any.
     */
    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }

    /**
     * The placeholder is attached as is. Any other adapter that is empty and has no observers yet
     * is stored and watched but not attached, so the placeholder stays on screen. A non-empty
     * adapter, null, or an empty adapter that is already observed is attached directly. For
     * example, an empty adapter is held back at first; when it later reports items, onChanged
     * calls this again, the count is above 0, and it is attached.
     */
    @Override
    public final void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        boolean observe;
        final boolean isPlaceholder = adapter instanceof PlaceholderAdapter;
        if (isPlaceholder) {
            super.setAdapter(adapter);
        } else {
            //store ref to an empty data adapter
            if (adapter != null) {
                observe = adapter.getItemCount() < 1;
                if (observe) {
                    dataAdapter = adapter;
                }
            } else {
                observe = true;
            }
            // An adapter with any observer, including adapterObserver from an earlier call, skips
            // registration and is attached, so the observer is never added twice.
            if (observe && adapter != null && !adapter.hasObservers()) {
                //watch for data changes
                adapter.registerAdapterDataObserver(adapterObserver);
            } else {
                super.setAdapter(adapter);
            }
        }
        // Decided by what is actually attached, which is still the placeholder after a data
        // adapter has been held back.
        boolean isPlaceholderAdapter = (getAdapter() instanceof PlaceholderAdapter);

        if (isPlaceholderAdapter) {
            super.setLayoutManager(placeholderLayoutManager);
        } else {
            super.setLayoutManager(layoutManager);
        }
    }

    @Override
    public final void setLayoutManager(RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        this.layoutManager = layout;
        linearLayoutManager = (LinearLayoutManager) layout;
    }

    @Override
    public final boolean showContextMenuForChild(View originalView) {
        int longPressPosition = getChildAdapterPosition(originalView);

        // Negative when the child has no current adapter position; in that case no menu is shown.
        if (longPressPosition >= 0) {
            getAdapter().getItemId(longPressPosition);
            // A fresh info object for each long press, set before super so it is in place when the
            // menu asks for it.
            contextMenuInfo = new ContextInfo();
            return super.showContextMenuForChild(originalView);

        } else {
            return false;
        }
    }

    @Override
    public final void swapAdapter(RecyclerView.Adapter adapter, boolean removeAndRecycleExistingViews) {
        boolean observe;
        final boolean isPlaceholder = adapter instanceof PlaceholderAdapter;
        if (isPlaceholder) {
            super.swapAdapter(adapter, removeAndRecycleExistingViews);
        } else {
            //store ref to an empty data adapter
            if (adapter != null) {
                observe = adapter.getItemCount() < 1;
                if (observe) {
                    dataAdapter = adapter;
                }
            } else {
                observe = true;
            }
            if (observe && adapter != null && !adapter.hasObservers()) {
                //watch for data changes
                adapter.registerAdapterDataObserver(adapterObserver);
            } else {
                super.swapAdapter(adapter, removeAndRecycleExistingViews);
            }
        }
        boolean isPlaceholderAdapter = (getAdapter() instanceof PlaceholderAdapter);

        if (isPlaceholderAdapter) {
            super.setLayoutManager(placeholderLayoutManager);
        } else {
            super.setLayoutManager(layoutManager);
        }

    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Progress shows unless the layout turns it off.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SuperRecyclerView, defStyle, 0);
        // Null when the attribute is absent; the placeholder then shows no text unless
        // showEmptyMessage is set.
        emptyMessage = attributes.getString(R.styleable.SuperRecyclerView_emptyMessage);
        showProgress = attributes.getBoolean(R.styleable.SuperRecyclerView_showProgress, true);
        attributes.recycle();

        // Built before the setAdapter call below, which switches to placeholderLayoutManager as
        // soon as the placeholder is attached.
        placeholderLayoutManager = new LinearLayoutManager(getContext());
        placeholderAdapter = new PlaceholderAdapter();
        //empty view
        setAdapter(placeholderAdapter);
        new EndlessScrollListener(this);
    }
}

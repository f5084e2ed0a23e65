/*
 * Base for ViewPager page fragments that should load only when their page is both shown to the
 * user and started. onStart and setUserVisibleHint each record their half of the condition and
 * call loadNow once both hold, whichever comes last; subclasses supply loadNow and stopNow.
 */
package com.torratro.movieshd.ui.tvshowslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public abstract class ViewPagerBaseFragment extends Fragment {
    private static boolean forceShow = false;
    protected boolean isVisible;
    private boolean isStarted;

    public abstract void loadNow();

    public abstract void stopNow();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;


        if (isVisible) {
            loadNow();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;

        // stopNow also runs when the page becomes visible before onStart, not only when it is
        // hidden.
        if (isVisibleToUser && isStarted) {
            loadNow();
        } else {
            stopNow();
        }
    }
}

/*
 * Implements every ViewPager page-change callback with an empty body, so registering it leaves
 * paging behaviour unchanged.
 */
package com.torratro.movieshd.ui.moviedetails;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeNoOpListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }
}

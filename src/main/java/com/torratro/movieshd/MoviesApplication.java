/*
 * Application class that only enables multidex through its base; onCreate adds nothing beyond the
 * superclass.
 */
package com.torratro.movieshd;

import androidx.multidex.MultiDexApplication;

public class MoviesApplication extends MultiDexApplication {

    @Override
    public final void onCreate() {
        super.onCreate();
    }

}

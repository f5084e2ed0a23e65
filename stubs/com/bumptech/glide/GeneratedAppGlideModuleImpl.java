/*
 * The context is ignored and no @GlideModule is built or delegated to; only the request-manager
 * factory is supplied.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import movie.ui.support.GlideRequestManager;

/**
 * Stands in for the app Glide module that Glide's annotation processor generates from an app's
 * @GlideModule; the app has no such module and carries the processor's other classes
 * (GlideRequestManager, GlideRequestBuilder, GlideRequestOptions) as source. Glide finds it by
 * this name, and its factory makes Glide.with() return the app's GlideRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequestManager::new;
    }
}

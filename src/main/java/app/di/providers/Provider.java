/*
 * Extends ValueProvider under this package's name without adding any methods.
 */
package app.di.providers;

import inject.ValueProvider;

public interface Provider<T> extends ValueProvider<T> {
}

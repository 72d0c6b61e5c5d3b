/*
 * Builds ViewModels from injected providers keyed by class. It tries an exact class match first,
 * then the first registered class that can be assigned to the requested type. An unknown class
 * fails with IllegalArgumentException.
 */
package com.garrevio.whitelabel.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        var creator: Provider<out ViewModel>? = creators[modelClass]

        if (creator == null) {
            // Asking for a base class returns the provider of the first registered subclass, in
            // the map's iteration order.
            creator = creators.entries.firstOrNull { (k, _) -> modelClass.isAssignableFrom(k) }?.value
        }

        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        try {
            @Suppress("UNCHECKED_CAST")
            return creator.get() as T
        } catch (e: Exception) {
            // Any exception from the provider is rethrown wrapped in a RuntimeException.
            throw RuntimeException(e)
        }

    }
}

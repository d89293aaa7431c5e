/*
 * Builds view models for ViewModelProvider from a Dagger map of class to Provider. An exact key
 * match wins, failing both lookups throws IllegalArgumentException, and provider failures other
 * than ClassCastException are rethrown wrapped in RuntimeException.
 */
package app.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]

        Timber.d("Received Map: \n ${creators.entries}")

        // Fall back to the first registered class the requested one can be assigned from
        if (creator == null) {
            // Map iteration order decides which match wins when several registered classes are
            // subclasses of the requested one.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        try {
            return creator.get() as T
        } catch (e: ClassCastException) {
            throw e
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}

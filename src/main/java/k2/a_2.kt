/*
 * Wraps one LoaderManager. b and f adapt the a_3 callbacks on each call and hand them to
 * initLoader or restartLoader with no args bundle, and d destroys a loader by id; a(owner) gives
 * the wrapper.
 */
package k2

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import l2.c_2

/**
 * The shrunk name the files use for androidx.loader's LoaderManager: a(owner) = getInstance,
 * b = initLoader, f = restartLoader, d = destroyLoader (no arguments bundle), and a_3 for its
 * LoaderCallbacks.
 */
class a_2 private constructor(private val manager: LoaderManager) {
    interface a_3<D> {
        fun onCreateLoader(id: Int, args: Bundle?): c_2<D>
        fun onLoadFinished(loader: c_2<D>, data: D?)
        fun onLoaderReset(loader: c_2<D>)
    }

    /**
     * initLoader keeps an existing loader with this id along with its data, while restartLoader in
     * f discards that loader and starts a new one.
     */
    fun <D> b(id: Int, callbacks: a_3<D>) {
        manager.initLoader(id, null, adapt(callbacks))
    }

    fun <D> f(id: Int, callbacks: a_3<D>) {
        manager.restartLoader(id, null, adapt(callbacks))
    }

    fun d(id: Int) = manager.destroyLoader(id)

    private fun <D> adapt(callbacks: a_3<D>) = object : LoaderManager.LoaderCallbacks<D> {
        // The loader given to LoaderManager is the loader property of the c_2 that a_3's
        // onCreateLoader returns.
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<D> = callbacks.onCreateLoader(id, args).loader
        @Suppress("UNCHECKED_CAST")
        override fun onLoadFinished(loader: Loader<D>, data: D) = callbacks.onLoadFinished(loader as c_2<D>, data)
        @Suppress("UNCHECKED_CAST")
        override fun onLoaderReset(loader: Loader<D>) = callbacks.onLoaderReset(loader as c_2<D>)
    }

    companion object {
        @JvmStatic
        fun <T> a(owner: T): a_2 where T : LifecycleOwner, T : ViewModelStoreOwner = a_2(LoaderManager.getInstance(owner))
    }
}

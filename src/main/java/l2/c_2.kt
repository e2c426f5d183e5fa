package l2

import androidx.loader.content.Loader

/** The shrunk name the files use for androidx.loader's Loader; loaders made here are their own. */
interface c_2<D> {
    val loader: Loader<D>
}

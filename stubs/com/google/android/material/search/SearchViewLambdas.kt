// Stands for a library internal that no job reaches: material's SearchView's own click and focus lambdas, which R8 outlined as its static members b, c, g and h and handed to the merged listeners in this package (ActionClickListener 0, MultiClickListener 0, i_2 0, app.compat.DispatchRunnable 3); the app creates those listeners only with its own kinds.
package com.google.android.material.search

import android.view.View

object SearchViewLambdas {
    /** The clear button: the query is emptied. */
    @JvmStatic
    fun b(searchView: SearchView, view: View?) = searchView.clearText()

    /** The back button: the search view hides. */
    @JvmStatic
    fun c(searchView: SearchView, view: View?) = searchView.hide()

    /** The search field's editor action: the keyboard closes. */
    @JvmStatic
    fun g(searchView: SearchView, view: View?) = searchView.clearFocusAndHideKeyboard()

    /** Shown: the query field takes focus and the keyboard opens. */
    @JvmStatic
    fun h(searchView: SearchView) = searchView.requestFocusAndShowKeyboard()
}

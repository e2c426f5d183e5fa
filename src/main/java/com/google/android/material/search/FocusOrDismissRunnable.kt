/*
 * Runs one of two deferred actions chosen by type: 0 focuses a SearchView and shows the keyboard
 * if needed, and any other value dismisses a CreateFolderDialog.
 */
package com.google.android.material.search

import app.dialogs.CreateFolderDialog

class FocusOrDismissRunnable(val target: Any, val type: Int) : Runnable {
    override    fun run() {
        when (type)
        {
            0->{
                (target as SearchView).requestFocusAndShowKeyboardIfNeeded()
            }
            else ->{
                (target as CreateFolderDialog).dismiss()
            }
        }
    }
}

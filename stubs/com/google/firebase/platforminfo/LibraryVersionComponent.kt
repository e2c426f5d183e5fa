// Stands for a library internal (Firebase's LibraryVersionComponent, app.dispatch.ConfigHandler; Firebase can't be had) that no job reaches.
package com.google.firebase.platforminfo

abstract class LibraryVersionComponent {
    interface VersionExtractor<T> {
        fun extract(context: T): String
    }
}

// Stands for a library internal (Firebase's LibraryVersionComponent, merged validator classes; Firebase can't be had) that no job reaches.
package com.google.firebase.platforminfo;

public abstract class LibraryVersionComponent {
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}

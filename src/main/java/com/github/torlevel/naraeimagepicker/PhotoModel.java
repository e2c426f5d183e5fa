/*
 * Holds one image's file path as a mutable string that stays empty until a path is set.
 */
package com.github.torlevel.naraeimagepicker;

import j.s.c.j_2;

public final class PhotoModel {
    private String photoPath = "";

    public final String getPhotoPath() {
        return photoPath;
    }

    public final void setPhotoPath(String photoPath) {
        j_2.f(photoPath, "<set-?>");
        this.photoPath = photoPath;
    }
}

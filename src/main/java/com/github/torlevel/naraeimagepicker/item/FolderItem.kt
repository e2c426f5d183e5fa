/*
 * Serializable folder entry holding a name, id, image path and item count.
 */
package com.github.torlevel.naraeimagepicker.item

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class FolderItem(val name: String,
                      val id: String,
                      val imagePath: String,
                      val itemCount: Int) : Serializable {

    /**
     * Lets id be omitted and always sets itemCount to 0.
     */
    constructor(name: String, id: String = "", imagePath: String) : this(name, id, imagePath, 0)
}

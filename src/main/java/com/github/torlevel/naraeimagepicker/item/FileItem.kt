/*
 * Serializable image entry pairing an id with its file path.
 */
package com.github.torlevel.naraeimagepicker.item

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class FileItem(val id: String, val imagePath: String) : Serializable

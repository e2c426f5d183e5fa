package com.google.android.material.datepicker

import android.view.View
import com.google.android.material.search.i_2

/**
 * App code the shrinker moved into this package: the export dialog's image row (kind 3). The
 * format becomes images (101), the image row looks chosen and the PDF row plain, and the saved
 * image quality is shown. i_2 does that job as its kind 5.
 */
class f_2(val target: Any, val kind: Int) : View.OnClickListener by i_2(target, 5)

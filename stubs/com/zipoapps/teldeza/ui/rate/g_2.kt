// Stands for a PremiumHelper internal (the rate bar's colour style, shrunk name g_2; read by app.ui.DrawableFactory) that no job reaches: the stand-in rate helper shows no rate bar.
package com.zipoapps.teldeza.ui.rate

import androidx.annotation.ColorRes

class g_2(@ColorRes val a: Int, @ColorRes val b: Int?, @ColorRes val c: Int?)

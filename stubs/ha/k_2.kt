// Stands for a library internal (an ad SDK's view holder, made by app.dispatch.ConstantPredicate's ha.l_2 branch) that no job reaches.
package ha

import android.view.ViewGroup
import app.dispatch.v1_2

class k_2(val vg: ViewGroup, val c: c_2, val extras: v1_2) : a0_2.a_2()

// Stands for a library internal (an ad SDK's view factory interface that app.dispatch's predicates declare) that no job reaches.
package ha

import android.view.ViewGroup
import app.dispatch.v1_2

interface l_2 {
    fun d(vg: ViewGroup, c: c_2, extras: v1_2): a0_2.a_2
}

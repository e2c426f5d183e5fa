package flow.ext

import qf.d_2
import uf.g2_2
import uf.m1_2
import uf.x0_2

// Pairs g2_2.a with this one in an x0_2.
fun <T> d_2<T>.asSharedFlow(): x0_2<*, *> {
    return x0_2(g2_2.a, this)
}

// Wraps this in m1_2 unless its descriptor already reports b().
fun <T> d_2<T>.ensureSafe(): d_2<T> {
    // When b() is true, the receiver itself is returned and nothing is wrapped.
    return when (this.descriptor.b()) {
        true ->  this
        false -> m1_2(this)
    }
}

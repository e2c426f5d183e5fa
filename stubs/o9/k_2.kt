// Stands for a library internal (an unidentified ad SDK interface that app.dispatch.ConstantPredicateFactory declares) that no job reaches.
package o9

interface k_2 {
    fun b(): Boolean
}

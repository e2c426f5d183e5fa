// Stands for a library internal (an ad SDK's view holder type, made by the ha.l_2 factories of app.dispatch's predicates) that no job reaches.
package ha

abstract class a0_2 {
    abstract class a_2
}

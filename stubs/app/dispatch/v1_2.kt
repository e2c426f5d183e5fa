// Stands for a library internal (an ad SDK's view extras type, passed to the ha.l_2 view factories of app.dispatch's predicates) that no job reaches.
package app.dispatch

abstract class v1_2

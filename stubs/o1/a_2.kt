// Stands for androidx.core's Consumer under its shrunk name (the real interface).
package o1

typealias a_2<T> = androidx.core.util.Consumer<T>

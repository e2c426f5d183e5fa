// Stands for androidx.arch.core's Function under its shrunk name (the real interface).
package o

typealias a_2<I, O> = androidx.arch.core.util.Function<I, O>

// Stands for androidx.arch.core's Function under a renamed package (the real interface).
package mapping

typealias Mapper<I, O> = androidx.arch.core.util.Function<I, O>

// Stands for a library internal (an ad SDK layout engine's parse context, named by com.applovin.impl.b.a.k_2) that no job reaches.
package parsing

abstract class ParseContext

/*
 * Creates the root scope under the fixed _root_ qualifier when constructed and records that
 * scope's id, so scopeIds starts with exactly one entry.
 */
package koin.registry

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Scope Registry
 */
class ScopeRegistry(_koin: hi.a_2) {

    companion object {
        @JvmField
        val ROOT_QUALIFIER = qi.b_2("_root_")
    }

    /**
     * The set is backed by a ConcurrentHashMap, so it can be added to and removed from by several
     * threads at once.
     */
    val scopeIds: MutableSet<qi.a_2> = Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * Root Scope
     */
    val rootScope: si.a_2 = si.a_2(ROOT_QUALIFIER, _koin)

    init {
        val scopes = ConcurrentHashMap<Any, Any>()
        scopeIds += rootScope.a
        scopes[rootScope.b] = rootScope
    }
}

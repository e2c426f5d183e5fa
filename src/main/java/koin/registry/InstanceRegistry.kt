/*
 * Holds the koin reference together with two concurrent maps, instances and definitions, which
 * both start empty.
 */
package koin.registry

import java.util.concurrent.ConcurrentHashMap

class InstanceRegistry(_koin: hi.a_2)  {

    val koin: hi.a_2 = _koin

    val instances = ConcurrentHashMap<Any, Any>()

    val definitions = ConcurrentHashMap<Any, Any>()
}

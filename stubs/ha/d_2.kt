// Stands for a library internal (an ad SDK's list getter that app.dispatch.DelegatingCallback declares) that no job reaches.
package ha

abstract class d_2 {
    interface g_2 {
        fun a(): List<*>
    }
}

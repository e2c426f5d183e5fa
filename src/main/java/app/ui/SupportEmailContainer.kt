/*
 * Pairs a regular and a VIP support email address as immutable values.
 */
package app.ui

data class SupportEmailContainer(
    val supportEmail: String,
    val vipSupportEmail: String,
)

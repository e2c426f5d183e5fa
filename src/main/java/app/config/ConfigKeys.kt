package app.config

/** Keys of the remote configuration the app reads through PremiumHelper. */
object ConfigKeys {
    /** The web page the drawer's link entry opens. */
    const val drawerLink = "drawer_link"
}

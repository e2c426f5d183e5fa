package app.callbacks

/**
 * A screen that hosts the export dialogs (also named app.interfaces., callbacks. and
 * export.ExportDialogListener). Hosts that act through the dialog's own share
 * listener keep the default, which does nothing more.
 */
interface ExportDialogListener {
    fun onExportFileExtensionSelected() {}

    /** The 100 % quality was asked for without premium: the host shows the premium offer. */
    fun onPremiumRequested() {
        if (this is android.app.Activity) app.helpers.ActivityHelper.showPremiumOffer(this)
    }
}

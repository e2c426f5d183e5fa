package document.scanner.scan.pdf.image.text.photopicker.item

import androidx.annotation.Keep
import java.io.Serializable

/**
 * What a picker session is started with (PickerLauncher.launchPicker): how many images may be
 * picked (100 means no limit, as in SelectedItem) and the look of the picker screen.
 */
@Keep
class PickerSettingItem(
    var pickLimit: Int = 100,
    var uiSetting: UISettingItem = UISettingItem()
) : Serializable

@Keep
class UISettingItem(
    var toolbarTitle: String = "",
    var toolbarStyle: Boolean = false,
    var showToolbarCount: Boolean = true,
    var showSelectAll: Boolean = true,
    var enableUpInParentView: Boolean = true,
    var folderSpanCount: Int = 2,
    var imageSpanCount: Int = 3
) : Serializable

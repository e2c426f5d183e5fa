package document.scanner.scan.pdf.image.text.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The main screen's drawer. Some merged listeners call the library's DrawerLayout under its
 * shrunk member names: n() is isOpen, d() is close().
 */
class MainDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : DrawerLayout(context, attrs) {
    fun n(): Boolean = isOpen

    fun d() = close()
}

/*
 * Screen that inflates its layout, then builds a list of text labels and looks up the layout's
 * RecyclerView.
 */
package document.scanner.scan.pdf.image.text.adsUtilities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import document.scanner.scan.pdf.image.text.R
import androidx.appcompat.app.AppCompatActivity as i_2

class AdsTestActivity : i_2() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Must run before findViewById, which searches only the inflated content view.
        setContentView(R.layout.activity_ads_test)

        val listShowed =
            mutableListOf(
                "Email", "Weather", "WInter", "WInter2", "WInter3", "WInter4", "WInter5",
                "WInter6", "WInter7", "WInter8", "WInter9", "WInter21", "WInter4", "Autmn"
            )

        // The cast throws if the view with this id is not a RecyclerView.
        val recyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView

    }
}

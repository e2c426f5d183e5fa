/*
 * Extension properties that give an Activity the views of layout activity_image_enhance2, found by
 * their ids.
 */
package kotlinx.android.synthetic.main.activity_image_enhance2

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import document.scanner.scan.pdf.image.text.R

// The views of layout activity_image_enhance2 that ImageEnhanceActivity2 reads through the
// (removed) Kotlin Android Extensions; each is looked up on R.id.

val Activity.photoView: ImageView get() = findViewById(R.id.photoView)
/**
 * Each read runs findViewById again and nothing is cached, so reading a property in a loop repeats
 * the lookup.
 */
val Activity.ivUpdateContrast: ImageView get() = findViewById(R.id.ivUpdateContrast)
val Activity.ivFilter: ImageView get() = findViewById(R.id.ivFilter)
val Activity.ivChangeBrightness: ImageView get() = findViewById(R.id.ivChangeBrightness)
val Activity.ivRotateImg: ImageView get() = findViewById(R.id.ivRotateImg)
val Activity.ivRecognizeText: ImageView get() = findViewById(R.id.ivRecognizeText)
/**
 * The declared type sets findViewById's type argument, so SeekBar members need no cast.
 */
val Activity.sbBrightness: SeekBar get() = findViewById(R.id.sbBrightness)
val Activity.sbContrast: SeekBar get() = findViewById(R.id.sbContrast)
/**
 * Typed as plain View, so only View members such as visibility can be used without a cast.
 */
val Activity.seekBarChanger: View get() = findViewById(R.id.seekBarChanger)
val Activity.btnBack: View get() = findViewById(R.id.btnBack)
val Activity.ivSaveImage: ImageView get() = findViewById(R.id.ivSaveImage)
val Activity.ivIncrese: ImageView get() = findViewById(R.id.ivIncrese)
val Activity.ivDecrease: ImageView get() = findViewById(R.id.ivDecrease)
val Activity.layoutBannerAd: View get() = findViewById(R.id.layoutBannerAd)
/**
 * On an Activity without this layout the lookup returns null, which fails against the non-null
 * property type.
 */
val Activity.layoutLoaderContainer: View get() = findViewById(R.id.layoutLoaderContainer)

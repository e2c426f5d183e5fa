/*
 * Describes the remote configuration payload that Gson reads from JSON: one PremiumScreenData
 * entry plus one RemoteAdDetails entry per ad placement or switch, each bound to its JSON key
 * through @SerializedName. Every property is a var with a default value, so Kotlin emits a
 * no-argument constructor that Gson can use, and any key absent from the JSON keeps its default
 * object. The notification_enabled entry is the only one built with an argument. It passes true to
 * RemoteAdDetails instead of relying on that class's parameterless defaults.
 */
package document.scanner.scan.pdf.image.text.remote_config

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RemoteConfigModel(
    @SerializedName("PremiumScreenData")
    var premiumScreenData: PremiumScreenData = PremiumScreenData(),
    @SerializedName("CropingScreenNative")
    var cropingScreenNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("BackBottomSheetNative")
    var backBottomSheetNative: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName("SplashNative")
    var splashNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("SplashInterstitial")
    var splashInterstitial: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName("SignatureSaveInterstitial")
    var signatureSaveInterstitial: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("LanguageSelectionInterstitial")
    var languageSelectionInterstitial: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("OcrProcessDocumentInterstitial")
    var ocrProcessDocumentInterstitial: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("FilterAndEffectsInterstitial")
    var filterAndEffectsInterstitial: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("FilterAndEffectsInterstitial2")
    var filterAndEffectsInterstitial2: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("DashbordInterstitial")
    var dashbordInterstitial: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("FilterAndEffectsScreenNative")
    var filterAndEffectsScreenNative: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName("PdfViewerScreenNative")
    var pdfViewerScreenNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("PdfViewerScreenBackInterstitial")
    var pdfViewerScreenBackInterstitial: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("PdfViewerScreenBackInterstitial2")
    var pdfViewerScreenBackInterstitial2: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("SignatureScreenNative")
    var signatureScreenNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("SettingMainScreenNative")
    var settingMainScreenNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("SettingScanScreenNative")
    var settingScanScreenNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("SettingPdfScreenNative")
    var settingPdfScreenNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("QrResultScreenNative")
    var qrResultScreenNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("ProcessOcrScreenNative")
    var processOcrScreenNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("OcrResultScreenNative")
    var ocrResultScreenNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("DashbordScreenNative")
    var dashbordScreenNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("LanguageScreenNative")
    var languageScreenNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("GroupScreenNative")
    var groupScreenNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("EditingScreenNative")
    var editingScreenNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("QrScanScreenNative")
    var qrScanScreenNative: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("appOpenAd")
    var appOpenAd: RemoteAdDetails = RemoteAdDetails(),
    @SerializedName("notification_enabled")
    var notification_enabled: RemoteAdDetails = RemoteAdDetails(true)
)

/*
 * Holds the premium-screen display settings as a Gson model, with four fields that each have a
 * getter and setter. Field initializers run in the implicit constructor, so a key missing from the
 * parsed JSON keeps its default.
 */
package document.scanner.scan.pdf.image.text.remote_config;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Gson finds these fields by reflection, so the annotation stops shrinking from removing or
 * renaming the class.
 */
@Keep
public final class PremiumScreenData {
    /**
     * The JSON keys are fixed here, so renaming a field does not change the key that is read.
     */
    @SerializedName("annualPremiumDiscount")
    private int annualPremiumDiscount = 40;
    @SerializedName("displayCloseBtn")
    private boolean displayCloseBtn = true;
    @SerializedName("displayAfterCount")
    private int displayAfterCount = 4;
    @SerializedName("displayOnAppOpen")
    private boolean displayOnAppOpen = true;

    public final int getAnnualPremiumDiscount() {
        return this.annualPremiumDiscount;
    }

    public final boolean getDisplayCloseBtn() {
        return this.displayCloseBtn;
    }

    public final int getDisplayAfterCount() {
        return this.displayAfterCount;
    }

    public final boolean getDisplayOnAppOpen() {
        return this.displayOnAppOpen;
    }

    public final void setAnnualPremiumDiscount(int annualPremiumDiscount) {
        this.annualPremiumDiscount = annualPremiumDiscount;
    }

    public final void setDisplayCloseBtn(boolean displayCloseBtn) {
        this.displayCloseBtn = displayCloseBtn;
    }

    public final void setDisplayAfterCount(int displayAfterCount) {
        this.displayAfterCount = displayAfterCount;
    }

    public final void setDisplayOnAppOpen(boolean displayOnAppOpen) {
        this.displayOnAppOpen = displayOnAppOpen;
    }
}

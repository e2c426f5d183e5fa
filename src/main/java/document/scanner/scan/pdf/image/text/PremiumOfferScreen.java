/*
 * Offer screen that shows a struck-through regular price in tvOrignalValue. Its finish handler
 * closes the screen, and its continue handler opens PremiumActivity first.
 */
package document.scanner.scan.pdf.image.text;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import document.scanner.scan.pdf.image.text.activities.PremiumActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PremiumOfferScreen extends AppCompatActivity {
    /**
     * Memoizes view lookups by id; only non-null results are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_offerscreen);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(android.R.color.holo_red_dark));
        SpannableStringBuilder spannableString = new SpannableStringBuilder("");
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge does
        // not take on the span.
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), 33);
        spannableString.append((CharSequence) " ");
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // The appended text is 9 + 6 + 7 = 22 characters, so counting 22 back from the end leaves
        // out the single space appended before it.
        spannableString.append((CharSequence) "Normally " + " $2.5 " + "Monthly");
        // Strike through the 22 characters of the appended price text
        spannableString.setSpan(strikethroughSpan, spannableString.length() - 22, spannableString.length(), 33);
        View findViewById = viewCache.get(R.id.tvOrignalValue);
        if (findViewById == null) {
            findViewById = findViewById(R.id.tvOrignalValue);
            if (findViewById == null) {
                findViewById = null;
            } else {
                viewCache.put(R.id.tvOrignalValue, findViewById);
            }
        }
        ((TextView) findViewById).setText(spannableString, TextView.BufferType.EDITABLE);
    }

    public final void onFinishClicked(View view) {
        finish();

    }

    public final void onContinueClicked(View view) {
        // Finishing after the start removes the offer from the back stack, so pressing back from
        // PremiumActivity does not return here.
        startActivity(new Intent(this, PremiumActivity.class));
        finish();
    }
}

/*
 * Wraps the inflated activity_language layout: its root LinearLayout and three child views, each
 * looked up once by id. inflate builds the binding with no parent, so the caller has to attach
 * getRoot itself, for example through setContentView.
 */
package document.scanner.scan.pdf.image.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import document.scanner.scan.pdf.image.text.R;

/**
 * The view binding of activity_language (the build runs no view-binding generator): the views the
 * language screen and its listeners use.
 */
public final class ActivityLanguageBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbarLanguage;
    public final RecyclerView rvLanguage;
    public final TextView tvOkay;

    /**
     * findViewById returns null when an id is not in the layout, so a renamed id shows up later as
     * a null field rather than failing here.
     */
    private ActivityLanguageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbarLanguage = rootView.findViewById(R.id.toolbar_language);
        this.rvLanguage = rootView.findViewById(R.id.rv_language);
        this.tvOkay = rootView.findViewById(R.id.tvOkay);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout. Because
        // the parent is null, the root's own layout_ attributes are not applied here.
        return new ActivityLanguageBinding((LinearLayout) inflater.inflate(R.layout.activity_language, null, false));
    }
}

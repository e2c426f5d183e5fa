/*
 * Shows a preview of the image paths passed in the launch intent's "selected_images" list.
 * onCreate finishes the activity when that list is missing or empty; otherwise it hands the list
 * to a new LibPreviewFragment placed in fragmentContainer. onStart and onStop pass this activity
 * to c.b().j and c.b().l as a matched pair, logging any Throwable they raise.
 */
package com.github.torlevel.naraeimagepicker.activity;

import android.os.Bundle;
import android.util.Log;

import com.github.torlevel.naraeimagepicker.fragment.LibPreviewFragment;
import com.github.torlevel.naraeimagepicker.module.SelectedItem;

import document.scanner.scan.pdf.image.text.R;

import e.b.c.i_2;
import e.r.b.q_2;

import j.s.c.j_2;

import java.util.ArrayList;

import o.c.a.c;

public final class LibImagePreviewActivity extends i_2 {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        Bundle bundle = getIntent().getExtras();
        ArrayList<String> selectedImages = bundle == null ? null : bundle.getStringArrayList("selected_images");
        if ((selectedImages == null)) {
            finish();
        }

        // finish() only requests closing and onCreate keeps running, so this check stops a null or
        // empty list from reaching the fragment.
        if (((selectedImages != null) && (!selectedImages.isEmpty())) == false) {
            finish();
        } else {
            q_2 manager = getSupportFragmentManager();
            e.r.b.a transaction = new e.r.b.a(manager);
            j_2.e(transaction, "supportFragmentManager.beginTransaction()");
            LibPreviewFragment libPreviewFragment = new LibPreviewFragment();
            // The list is set on the fragment before the transaction adds it to the container.
            libPreviewFragment.setData(selectedImages);
            transaction.g(R.id.fragmentContainer, libPreviewFragment, (String) null, 2);
            transaction.d();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        Log.d("selected_list", j_2.l("size is ", Integer.valueOf(SelectedItem.INSTANCE.getSize())));
    }

    public void onStart() {
        super.onStart();
        try {
            c.b().j(this);
        } catch (Throwable e) {
            Log.e("NaraeImagePicker", j_2.l("Catch an exception. ", e.getMessage()), e);
        }
    }

    public void onStop() {
        super.onStop();
        try {
            c.b().l(this);
        } catch (Throwable e) {
            Log.e("NaraeImagePicker", j_2.l("Catch an exception. ", e.getMessage()), e);
        }
    }
}

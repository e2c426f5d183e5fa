/*
 * Hierarchy listener that makes each ImageView added to the watched group scale with FIT_CENTER,
 * fitting whole inside while keeping its aspect ratio; removals are ignored.
 */
package document.scanner.scan.pdf.image.text.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImageScaleListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public void onChildViewAdded(View view, View view2) {
        if (view2 instanceof ImageView) {
            ((ImageView) view2).setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    public void onChildViewRemoved(View view, View view2) {
    }
}

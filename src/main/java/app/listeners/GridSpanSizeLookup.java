/*
 * Gives each grid cell's width in spans from the adapter's view type. Types 0 and 1 take 1 span,
 * type 2 takes 2, and any other type gets -1.
 */
package app.listeners;


import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecyclerView.Adapter adapter;

    public GridSpanSizeLookup(RecyclerView.Adapter photoAdapter) {
        this.adapter = photoAdapter;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        int itemCount = recyclerAdapter.getItemCount();
        // Positions above the item count fall back to the last item. For example, position 12 with
        // 10 items uses position 9, while position 10 is passed on unchanged.
        if (i > itemCount) {
            i = itemCount - 1;
        }
        int itemViewType = recyclerAdapter.getItemViewType(i);
        return (itemViewType == 0 || itemViewType == 1) ? 1 : itemViewType != 2 ? -1 : 2;
    }
}

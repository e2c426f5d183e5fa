package app.listeners;

import adapters.PhotoAdapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpanSizeLookup extends GridLayoutManager.c_2 {
    public final RecyclerView.h_2 adapter;

    public GridSpanSizeLookup(PhotoAdapter photoAdapter) {
        this.adapter = photoAdapter;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.c_2
    public final int c(int i) {
        RecyclerView.h_2 recyclerAdapter = this.adapter;
        int itemCount = recyclerAdapter.getItemCount();
        // Only i above itemCount is clamped; i equal to itemCount passes unchanged. Example:
        // itemCount 5 and i 7 give 4.
        if (i > itemCount) {
            i = itemCount - 1;
        }
        int itemViewType = recyclerAdapter.getItemViewType(i);
        // Types 0 and 1 take one span, type 2 takes two, and any other type returns -1.
        return (itemViewType == 0 || itemViewType == 1) ? 1 : itemViewType != 2 ? -1 : 2;
    }
}

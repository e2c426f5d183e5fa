/*
 * Lists folders in a RecyclerView, one row_folder per FolderItem, showing the name, the item count
 * and a thumbnail from the MediaStore image whose id is the item's id. A click passes a
 * FragmentTransitionEvent with the folder name to c.b().f and then calls dismissBottomSheet on the
 * DissmisDialoge supplied to the constructor or replaced later through setDissmisDialoge. The
 * boolean in the event depends on the row's position at the moment of the click.
 */
package com.github.torlevel.naraeimagepicker.fragment.adapter;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.torlevel.naraeimagepicker.ItemListDialogFragment;
import com.github.torlevel.naraeimagepicker.event.FragmentTransitionEvent;
import com.github.torlevel.naraeimagepicker.item.FolderItem;
import com.github.torlevel.naraeimagepicker.utils.GlideExKt;

import document.scanner.scan.pdf.image.text.R;

import j.s.c.j_2;

import java.util.ArrayList;

import o.c.a.c;

public final class FileAdapter extends RecyclerView.g_2<FileAdapter.ListHolder> {

    private final ArrayList<FolderItem> itemList;

    /**
     * Callback run after every row click; it is read at click time, so a later setDissmisDialoge
     * also affects rows that are already bound.
     */
    private ItemListDialogFragment.DissmisDialoge dissmisDialoge;

    public final ItemListDialogFragment.DissmisDialoge getDissmisDialoge() {
        return dissmisDialoge;
    }

    public int getItemCount() {
        return this.itemList.size();
    }

    public void onBindViewHolder(ListHolder holder, int position) {
        j_2.f(holder, "holder");
        // The position must be below itemList.size(), the count getItemCount reports, or get
        // throws IndexOutOfBoundsException.
        FolderItem item = this.itemList.get(position);
        j_2.e(item, "itemList[position]");
        holder.bind(item);
    }

    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        j_2.f(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_folder, parent, false);
        j_2.e(view, "from(parent.context).inf…ow_folder, parent, false)");
        return new ListHolder(view);
    }

    public FileAdapter(ArrayList<FolderItem> itemList, ItemListDialogFragment.DissmisDialoge dialoge) {
        super();
        j_2.f(itemList, "itemList");
        j_2.f(dialoge, "dissmisDialoge");
        this.itemList = itemList;
        this.dissmisDialoge = dialoge;
    }

    public final void setDissmisDialoge(ItemListDialogFragment.DissmisDialoge dissmisDialoge) {
        j_2.f(dissmisDialoge, "<set-?>");
        this.dissmisDialoge = dissmisDialoge;
    }

    public final class ListHolder extends RecyclerView.d0 {

        private final TextView tvItmesCount;
        private final TextView txtName;
        private final ImageView imgThumbnail;

        public ListHolder(View itemView) {
            super(itemView);
            j_2.f(FileAdapter.this, "this$0");
            j_2.f(itemView, "itemView");
            View view = itemView.findViewById(R.id.tvItmesCount);
            j_2.e(view, "itemView.findViewById(R.id.tvItmesCount)");
            this.tvItmesCount = (TextView) view;
            view = itemView.findViewById(R.id.txtName);
            j_2.e(view, "itemView.findViewById(R.id.txtName)");
            this.txtName = (TextView) view;
            view = itemView.findViewById(R.id.imgThumbnail);
            j_2.e(view, "itemView.findViewById(R.id.imgThumbnail)");
            this.imgThumbnail = (ImageView) view;
        }

        @SuppressLint("SetTextI18n")
        public final void bind(FolderItem item) {
            j_2.f(item, "item");
            this.txtName.setText(item.getName());
            this.tvItmesCount.setText(String.valueOf(item.getItemCount()));
            // A non-numeric id makes parseLong throw NumberFormatException; id "7" yields the
            // MediaStore images URI ending in /7.
            long id = Long.parseLong(item.getId());
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri uri = ContentUris.withAppendedId(contentUri, id);
            j_2.e(uri, "withAppendedId(MediaStor…T_URI, item?.id.toLong())");
            GlideExKt.loadImage(this.imgThumbnail, uri, 0.3F);
            // The holder and the outer adapter are captured in locals so the static click handler
            // receives them explicitly, together with this row's item.
            ListHolder holder = this;
            FileAdapter adapter = FileAdapter.this;
            this.itemView.setOnClickListener(v -> onItemClicked(holder, item, adapter, v));
        }

        /**
         * Static, so everything it needs arrives through its parameters: the holder for the
         * current position, the item for the name and the adapter for the dismiss callback.
         */
        private static final void onItemClicked(ListHolder holder, FolderItem item, FileAdapter adapter, View v) {
            j_2.f(holder, "this$0");
            j_2.f(item, "$item");
            j_2.f(adapter, "this$1");
            c eventBus;
            // the first row posts the event with false, every other row with true
            if (holder.getAdapterPosition() == 0) {
                eventBus = c.b();
                eventBus.f(new FragmentTransitionEvent(false, item.getName()));
            } else {
                eventBus = c.b();
                eventBus.f(new FragmentTransitionEvent(true, item.getName()));
            }

            // Dismissal runs after the event is posted, for every row, so the sheet closes
            // whichever branch was taken.
            adapter.getDissmisDialoge().dismissBottomSheet();
        }
    }
}

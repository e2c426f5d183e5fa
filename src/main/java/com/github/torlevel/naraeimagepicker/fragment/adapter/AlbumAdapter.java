/*
 * Lists album folders in a RecyclerView, one fragment_album_row per FolderItem in the list given
 * to the constructor, which the adapter keeps by reference. ListHolder.bind shows the folder name,
 * loads a thumbnail from the MediaStore image whose id is the item's id, and installs a click
 * listener that passes a FragmentTransitionEvent carrying true and the folder name to c.b().f.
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

import com.github.torlevel.naraeimagepicker.event.FragmentTransitionEvent;
import com.github.torlevel.naraeimagepicker.item.FolderItem;
import com.github.torlevel.naraeimagepicker.utils.GlideExKt;

import document.scanner.scan.pdf.image.text.R;

import j.s.c.j_2;

import java.util.ArrayList;

import o.c.a.c;

public final class AlbumAdapter extends RecyclerView.g_2<AlbumAdapter.ListHolder> {

    private final ArrayList<FolderItem> itemList;

    public int getItemCount() {
        return this.itemList.size();
    }

    public void onBindViewHolder(ListHolder holder, int position) {
        j_2.f(holder, "holder");
        // The position must be below itemList.size(), the count reported by getItemCount, or get
        // throws IndexOutOfBoundsException.
        FolderItem item = this.itemList.get(position);
        j_2.e(item, "itemList[position]");
        holder.bind(item);
    }

    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        j_2.f(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.fragment_album_row, parent, false);
        j_2.e(view, "from(parent.context).inf…album_row, parent, false)");
        return new ListHolder(view);
    }

    public AlbumAdapter(ArrayList<FolderItem> itemList) {
        super();
        j_2.f(itemList, "itemList");
        this.itemList = itemList;
    }

    public final class ListHolder extends RecyclerView.d0 {

        private final TextView txtName;
        private final ImageView imgThumbnail;

        public ListHolder(View itemView) {
            super(itemView);
            j_2.f(AlbumAdapter.this, "this$0");
            j_2.f(itemView, "itemView");
            View view = itemView.findViewById(R.id.txtName);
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
            long id = Long.parseLong(item.getId());
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri uri = ContentUris.withAppendedId(contentUri, id);
            j_2.e(uri, "withAppendedId(MediaStor…T_URI, item?.id.toLong())");
            GlideExKt.loadImage(this.imgThumbnail, uri, 0.3F);
            // Holders are recycled, so each bind replaces the previous listener, and the lambda
            // captures this row's item instead of looking up a position later.
            this.itemView.setOnClickListener(v -> onItemClicked(item, v));
        }

        /**
         * Static, so the result depends only on the item captured at bind time, not on holder or
         * adapter state.
         */
        private static final void onItemClicked(FolderItem item, View v) {
            j_2.f(item, "$item");
            c.b().f(new FragmentTransitionEvent(true, item.getName()));
        }
    }
}

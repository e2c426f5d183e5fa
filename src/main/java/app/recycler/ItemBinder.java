/*
 * Declares per-item callbacks on a view holder at a given position: a recycle check plus attach,
 * bind and detach steps.
 */
package app.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface ItemBinder<VH extends RecyclerView.ViewHolder>
{
	boolean canRecycleItem(@NonNull VH holder, int position);
	void attachItem(@NonNull VH holder, int position);
	void bindItem(@NonNull VH holder, int position);
	void detachItem(@NonNull VH holder, int position);
}

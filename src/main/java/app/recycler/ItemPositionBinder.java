package app.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Maps adapter positions to this binder's own indexes. bindPosition fills the caller's holder
 * rather than returning a value, so one holder can be reused.
 */
public interface ItemPositionBinder <VH extends RecyclerView.ViewHolder>
extends ItemBinder<VH>
{
	/**
	 * Gets the position for a binder holder
	 * @param positionHolder The result, a non-null holder receiving
	 *                       an adapter, and a valid position index.
	 * @param adapterPosition The adapter position
	 */
	void bindPosition(@NonNull PositionHolder positionHolder,
	                  int adapterPosition);

	/**
	 * Gets the binder's position associated
	 * to an adapter position
	 * @param adapterHolder The adapter holder
	 * @param adapterPosition The adapter position
	 * @return The position index associated to the binder
	 */
	int getItemPosition(@NonNull AdapterHolder adapterHolder,
	                     int adapterPosition);
}

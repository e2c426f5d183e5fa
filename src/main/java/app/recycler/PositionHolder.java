/*
 * Mutable adapter-and-position pair; position starts at NO_POSITION until set.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

public final class PositionHolder
{
	public RecyclerView.Adapter adapter;
	public int position = RecyclerView.NO_POSITION;
}

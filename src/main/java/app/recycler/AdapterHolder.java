/*
 * Wraps a RecyclerView adapter in an immutable holder whose tag stays null when built by this
 * constructor.
 */
package app.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class AdapterHolder
{
	public final RecyclerView.Adapter adapter;

	public final Object tag;

	public AdapterHolder(@NonNull RecyclerView.Adapter adapter)
	{
		this.adapter = adapter;
		this.tag = null;
	}
}

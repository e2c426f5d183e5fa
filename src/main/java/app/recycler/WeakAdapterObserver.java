/*
 * Relays RecyclerView adapter change notifications to a ChangeListener while holding both the
 * listener and the adapter only through weak references. Each callback first dereferences both
 * references and drops the event if either has been garbage collected; otherwise it forwards the
 * same arguments to the matching listener method. The constructor stores a ChangeListenerHost in a
 * ChangeListener reference, so that host type must be a ChangeListener.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import app.group.FolderDocsAdapter;

import app.listener.ChangeListenerHost;

import java.lang.ref.WeakReference;

public final class WeakAdapterObserver extends RecyclerView.AdapterDataObserver
{
	/**
	 * Weak so this observer does not keep the listener reachable; once it is collected, every
	 * callback does nothing.
	 */
	public final WeakReference<ChangeListener> listenerRef;
	/**
	 * Only checked for liveness, never called: events stop once the adapter is collected, even if
	 * the listener is still alive.
	 */
	public final WeakReference<RecyclerView.Adapter> adapterRef;

	public final Object tag;

	public WeakAdapterObserver(ChangeListenerHost listener, FolderDocsAdapter adapter)
	{
		this.listenerRef = new WeakReference<>(listener);
		this.adapterRef = new WeakReference<>(adapter);
		this.tag = null;
	}

	@Override
	public final void onChanged()
	{
		ChangeListener listener = listenerRef.get();
		RecyclerView.Adapter adapter = adapterRef.get();

		// Both referents must still be alive; if either is gone, the event is dropped without
		// notifying.
		if(listener == null || adapter == null)
			return;

		listener.onDataChanged();
	}

	@Override
	public final void onItemRangeChanged(int startPosition, int itemCount)
	{
		ChangeListener listener = listenerRef.get();
		RecyclerView.Adapter adapter = adapterRef.get();

		if(listener == null || adapter == null)
			return;

		listener.onRangeChanged(startPosition, itemCount);
	}

	@Override
	public final void onItemRangeInserted(int startPosition, int itemCount)
	{
		ChangeListener listener = listenerRef.get();
		RecyclerView.Adapter adapter = adapterRef.get();

		if(listener == null || adapter == null)
			return;

		listener.onRangeInserted(startPosition, itemCount);
	}

	@Override
	public final void onItemRangeMoved(int startPosition1, int startPosition2, int itemCount)
	{
		ChangeListener listener = listenerRef.get();
		RecyclerView.Adapter adapter = adapterRef.get();

		if(listener == null || adapter == null)
			return;

		listener.onRangeMoved(startPosition1, startPosition2, itemCount);
	}

	@Override
	public final void onItemRangeRemoved(int startPosition, int itemCount)
	{
		ChangeListener listener = listenerRef.get();
		RecyclerView.Adapter adapter = adapterRef.get();

		if(listener == null || adapter == null)
			return;

		listener.onRangeRemoved(startPosition, itemCount);
	}

	@Override
	public final void onItemRangeChanged(int startPosition, int itemCount, Object payload)
	{
		ChangeListener listener = listenerRef.get();
		RecyclerView.Adapter adapter = adapterRef.get();

		if(listener == null || adapter == null)
			return;

		// Payload-carrying changes go to a separate listener method instead of onRangeChanged.
		listener.onRangeChangedWithPayload(startPosition, itemCount, payload);
	}

	/**
	 * Receives the forwarded events with the arguments RecyclerView passed to the observer.
	 */
	public interface ChangeListener
	{
		void onDataChanged();

		void onRangeChanged(int startPosition, int itemCount);

		void onRangeChangedWithPayload(int startPosition, int itemCount, Object payload);

		void onRangeInserted(int startPosition, int itemCount);

		void onRangeMoved(int startPosition1, int startPosition2, int itemCount);

		void onRangeRemoved(int startPosition, int itemCount);
	}
}

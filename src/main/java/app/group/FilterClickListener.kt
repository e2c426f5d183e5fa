/*
 * Handles a tap on one filter row: tapping the already selected position only shows a toast, and
 * any other tap reports that row's item to the adapter's callback.
 */
package app.group

import android.view.View
import android.widget.Toast
import document.scanner.scan.pdf.image.text.R

class FilterClickListener(
    private val position: Int,
    private val adapter: FilterAdapter,
    private val holder: FilterAdapter.FilterViewHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (position == adapter.selectedPosition) {
            Toast.makeText(
                holder.itemContainer.context.applicationContext,
                holder.itemContainer.context.getString(R.string.filter_already_applied),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            adapter.iCallBack
            val selectedItem = adapter.dataList[position]
            // Selection is reported before application, and this listener never changes
            // selectedPosition itself.
            adapter.iCallBack.onFilterSelected(position, selectedItem)
            adapter.iCallBack.onFilterApplied(position)
        }
    }
}

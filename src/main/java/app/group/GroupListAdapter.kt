/*
 * Shows document groups and folders in a RecyclerView and routes taps on each row to host
 * callbacks. The item list and selection array live in the GroupStore companion, so they are
 * shared with CheckBoxChangeListener and SelectionLongClickListener and across adapter instances.
 * docItemsList, multiCheckBooleanArray, the Calendar, the date format, context and both callbacks
 * must be assigned before the first bind or click. onBindViewHolder picks each row's look from its
 * folder type, its sync state and the multi-select flag. A long press toggles that flag and
 * rebinds all rows.
 */
package app.group

import android.content.Context
import android.content.Intent
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger
import com.bumptech.glide.Glide
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.database.GroupTable
import document.scanner.scan.pdf.image.text.googleDrive.DriveManager
import org.koin.core.component.KoinComponent
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

class GroupListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {
    /**
     * Reused for every bound row: its time is overwritten with each item's dateUpdated just before
     * formatting, so it keeps no per-row state.
     */
    lateinit var calInstance: Calendar
    lateinit var simpleDateFormat: SimpleDateFormat
    val logTag = "Home_Screen_Events_LIST_ITEM"

    /**
     * Reported to the host after each checkbox press and each long press; a manual uncheck sets it
     * back to false.
     */
    var allSelected: Boolean = false

    // Items and selection state shared with the item listeners
    companion object GroupStore {
        /**
         * getItemCount reads this, so it must be set before the RecyclerView first asks for a
         * count; adapter positions index straight into it.
         */
        lateinit var docItemsList: List<GroupTable>
        /**
         * Keyed by adapter position; a missing key reads as false, so rows start unchecked.
         */
        lateinit var multiCheckBooleanArray: SparseBooleanArray
        /**
         * When true, rows show checkboxes instead of the bottom menu, and a tap on the card does
         * nothing.
         */
        var multiSelectEnabled: Boolean = false

        /**
         * The pair holds the live array and list themselves, so it reflects selection changes made
         * after it is created.
         */
        fun createSelectionPair(): Pair<SparseBooleanArray, List<GroupTable>> =
            Pair(multiCheckBooleanArray, docItemsList)
    }

    interface ItemClickCallback {
        fun onShareClicked(table: GroupTable)
        fun onDeleteClicked(table: GroupTable)
        fun onRenameClicked(table: GroupTable)
    }

    interface MainCallback {
        fun onFolderOpened(table: GroupTable)
        fun onMultiSelectChanged(enabled: Boolean)
        fun onSelectAllChanged(selected: Boolean)
    }

    lateinit var mainActivityCalBack: MainCallback
    lateinit var onDocItemClickCallback: ItemClickCallback
    lateinit var context: Context

    /**
     * One listener serves every icon tap and card tap; onClick tells them apart by view id.
     */
    inner class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val titleView: TextView = view.findViewById(R.id.groupTitle)
        val dateView: TextView = view.findViewById(R.id.dateModified)
        val imageView: ImageView = view.findViewById(R.id.groupImage)
        val orientationLayout: LinearLayout = view.findViewById(R.id.orientationLayout)
        private val deleteIcon: ImageView = view.findViewById(R.id.deleteGroup)
        private val shareIcon: ImageView = view.findViewById(R.id.shareGroupItems)
        private val editIcon: ImageView = view.findViewById(R.id.editGroupName)
        private val rootLayout: CardView = view.findViewById(R.id.rootLayout)
        val bottomMenu: LinearLayout = view.findViewById(R.id.bottomMenu)
        val checkBox: CheckBox = view.findViewById(R.id.checkBoxSelected)
        val folderEditIcon: ImageView = view.findViewById(R.id.editGroupNameFolder)
        val syncIcon:ImageView=view.findViewById(R.id.sysn_server)

        init {

            shareIcon.setOnClickListener(this)
            editIcon.setOnClickListener(this)
            deleteIcon.setOnClickListener(this)
            rootLayout.setOnClickListener(this)
            folderEditIcon.setOnClickListener(this)
            // Both listeners receive this holder so they can read its adapterPosition when the
            // event happens, not a position fixed when the holder was created.
            rootLayout.setOnLongClickListener(SelectionLongClickListener(this, this@GroupListAdapter))
            checkBox.setOnCheckedChangeListener(CheckBoxChangeListener(this, this@GroupListAdapter))
        }


        override fun onClick(v: View?) {
            val position = adapterPosition
            // adapterPosition is NO_POSITION (-1) while a row is being removed or rebound, and the
            // list may have shrunk since binding, so both cases are skipped.
            if (position < docItemsList.size && position != RecyclerView.NO_POSITION) {
                val item = docItemsList[position]
                when (v?.id) {
                    deleteIcon.id -> {
                        onDocItemClickCallback.onDeleteClicked(item)
                        AnalyticsLogger.tag(logTag).log("Delete Group clicked")
                    }

                    shareIcon.id -> {
                        onDocItemClickCallback.onShareClicked(item)
                        AnalyticsLogger.tag(logTag).log("Share Group clicked")
                    }
                    editIcon.id -> {
                        onDocItemClickCallback.onRenameClicked(item)
                        AnalyticsLogger.tag(logTag).log("Rename Group clicked")
                    }
                    // The folder row's own rename icon goes to the same rename callback as
                    // editIcon.
                    folderEditIcon.id -> {
                        onDocItemClickCallback.onRenameClicked(item)
                        AnalyticsLogger.tag(logTag).log("Rename Group clicked")
                    }

                    rootLayout.id -> {

                        // In multi-select mode a card tap is ignored, because selection goes
                        // through the checkbox instead.
                        if (!multiSelectEnabled) {
                            // The host opens folders in place; any other type starts GroupActivity
                            // with the item passed as an extra.
                            if (item.folderType == "FOLDER_TYPE_FOLDER") {
                                AnalyticsLogger.tag(logTag).log("Open Folder clicked")
                                mainActivityCalBack.onFolderOpened(item)
                            } else {
                                AnalyticsLogger.tag(logTag).log("Open Group clicked")
                                val activity=context
                                val intent = Intent(activity, GroupActivity::class.java)
                                intent.putExtra("GROUP_ITEM", item)
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return docItemsList.size
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder as GroupViewHolder)
    }

    /**
     * A holder can still show a previous row's look, so this resets visibility and image size for
     * the current item. It handles the folder/document split first, then the date, title and
     * checkbox state every row shares, then the multi-select layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as GroupViewHolder
        if (position < docItemsList.size) {
            val item = docItemsList[position]
            val isFolder = item.folderType == "FOLDER_TYPE_FOLDER"

            val titleView = viewHolder.titleView
            val dateView = viewHolder.dateView
            val imageView = viewHolder.imageView
            val bottomMenu = viewHolder.bottomMenu
            val checkBox = viewHolder.checkBox
            val folderEditIcon = viewHolder.folderEditIcon
            // getDimension returns pixels as a float, and toInt truncates, so 72.75 becomes 72.
            val imageItemWidth = context.resources.getDimension(R.dimen.doc_list_item_width).toInt()
            val imageItemHeight = context.resources.getDimension(R.dimen.doc_list_item_height).toInt()
            val folderItemWidth = context.resources.getDimension(R.dimen.doc_list_item_width_2).toInt()
            val folderItemHeight = context.resources.getDimension(R.dimen.doc_list_item_height_2).toInt()
            val syncIcon=viewHolder.syncIcon


            // Folders get no sync indicator; their image is set further down, in whichever
            // multi-select branch applies.
            if (isFolder) {

                syncIcon.visibility=View.GONE



            } else {
                // Documents load their cover from groupPhotoPath on disk, sized with the document
                // dimensions.
                imageView.layoutParams = LinearLayout.LayoutParams(imageItemWidth, imageItemHeight)
                Glide.with(context)
                    .load(File(item.groupPhotoPath))
                    .d()
                    .g(u4.l_2.a)
                    .u()
                    .i(R.drawable.no_image_available)
                    .into(imageView)


                dateView.visibility = View.VISIBLE
                bottomMenu.visibility = View.VISIBLE
                titleView.visibility = View.VISIBLE
                syncIcon.visibility=View.VISIBLE

                // There are three sync states: all synced; pending while DriveManager reports a
                // sync in progress; and pending with no sync running.
                if(item.isAllDataSycned){
                        syncIcon.setImageResource(R.drawable.ic_sycn_completed)

                }else{
                    if(DriveManager.isSyncing){
                        syncIcon.setImageResource(R.drawable.ic_sycn_processed)
                    }else{
                        syncIcon.setImageResource(R.drawable.ic_isycn_needed)
                    }
                }
            }

            calInstance.timeInMillis = item.dateUpdated
            dateView.text = simpleDateFormat.format(calInstance.time)
            titleView.text = item.groupName
            // Setting isChecked fires CheckBoxChangeListener, but the view is not pressed, so the
            // stored selection is left unchanged.
            val isSelected = multiCheckBooleanArray.get(position)
            checkBox.isChecked = isSelected
            // The folder rename icon is hidden by default and shown again only for folders outside
            // multi-select.
            folderEditIcon.visibility = View.GONE
            val multiSelect = multiSelectEnabled
            viewHolder.orientationLayout.orientation = LinearLayout.HORIZONTAL

            // Documents in multi-select keep their date visible. Folders in both modes swap in the
            // folder drawable at the folder size and hide the date.
            if (multiSelect) {
                bottomMenu.visibility = View.GONE
                checkBox.visibility = View.VISIBLE
                if (item.folderType == "FOLDER_TYPE_FOLDER") {
                    imageView.layoutParams = LinearLayout.LayoutParams(folderItemWidth, folderItemHeight)
                    Glide.with(context).load(R.drawable.ic_folder)
                        .d()
                        .i(R.drawable.no_image_available)
                        .into(imageView)
                    dateView.visibility = View.GONE
                }
            } else {
                bottomMenu.visibility = View.VISIBLE
                checkBox.visibility = View.GONE

                // Outside multi-select, a folder shows its own rename icon instead of the bottom
                // menu.
                if (item.folderType == "FOLDER_TYPE_FOLDER") {
                    imageView.layoutParams = LinearLayout.LayoutParams(folderItemWidth, folderItemHeight)
                    Glide.with(context).load(R.drawable.ic_folder)
                        .d()
                        .i(R.drawable.no_image_available)
                        .into(imageView)
                    dateView.visibility = View.GONE
                    titleView.visibility = View.VISIBLE
                    bottomMenu.visibility = View.GONE
                    folderEditIcon.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Every row inflates the same layout; viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =LayoutInflater.from(parent.context).inflate(R.layout.item_doc_list,parent,false)
        return GroupViewHolder(view)
    }
}

/**
 * A short name that the listener classes in this package use for the adapter's holder.
 */
typealias VHolder = GroupListAdapter.GroupViewHolder

package document.scanner.scan.pdf.image.text.photopicker.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.listeners.ClickActionListener
import app.listeners.ClickDispatcher3
import app.listeners.MenuActionClickListener
import app.listeners.MultiClickListener
import app.picker.ItemListDialogFragment
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.photopicker.event.FragmentTransitionEvent
import document.scanner.scan.pdf.image.text.photopicker.event.ToolbarEvent
import document.scanner.scan.pdf.image.text.photopicker.module.PickerSet
import document.scanner.scan.pdf.image.text.photopicker.module.SelectedItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import photopicker.fragment.AllFragment
import photopicker.fragment.FolderFragment
import photopicker.fragment.ImageListFragment
import photopicker.fragment.PreviewFragment

/**
 * The app's photo picker (started by PickerLauncher for request 72): all photos, the folders, a
 * folder's images and the preview of the selection, one fragment at a time; the toolbar shows what
 * the fragments post (ToolbarEvent). Import returns RESULT_OK with "Import_action" = "isImport" and
 * the selected content URIs that open as images as "imageList" (ClickActionListener); back from the
 * first screen returns RESULT_CANCELED.
 */
class NaraePickerActivity : AppCompatActivity() {

    enum class PickerMode { All, Folder, Image, Preview }

    /** After the images are loaded (a permission grant, DelegatingCallback): show all photos. */
    class ImagesLoadedCallback(private val activity: NaraePickerActivity) : () -> Unit {
        override fun invoke() {
            if (!activity.isFinishing) activity.openMode(PickerMode.All, emptyMap())
        }
    }

    lateinit var txtTitle: TextView
    lateinit var txtCount: TextView
    lateinit var imgBack: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_narae_picker)
        txtTitle = findViewById(R.id.txtTitle)
        txtCount = findViewById(R.id.txtCount)
        imgBack = findViewById(R.id.imgBack)
        // The session's limit, as PickerLauncher set it (100: no limit).
        val limit = PickerSet.getSettingItem().pickLimit
        SelectedItem.limits = limit
        PickerSet.limitMessage = getString(R.string.photo_selection_limit_is) + " " + limit
        imgBack.setOnClickListener(MenuActionClickListener(5, this))
        txtTitle.setOnClickListener(ClickDispatcher3(this, 6))
        findViewById<View>(R.id.btnFolders).setOnClickListener { openMode(PickerMode.Folder, emptyMap()) }
        findViewById<View>(R.id.btnPreview).setOnClickListener(MultiClickListener(this, 3))
        findViewById<View>(R.id.btnImport).setOnClickListener(ClickActionListener(this, 4))
        EventBus.getDefault().register(this)
        if (savedInstanceState == null) {
            SelectedItem.clear()
            openMode(PickerMode.All, emptyMap())
        } else {
            // A recreated screen takes back its history; the fragment manager restores the screen shown.
            @Suppress("DEPRECATION")
            savedInstanceState.getParcelableArrayList<Bundle>("history")?.forEach { screen ->
                history.add(Pair(PickerMode.valueOf(screen.getString("mode")!!), (screen.keySet() - "mode").associateWith { screen.getString(it)!! }))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each screen as its mode and its arguments.
        outState.putParcelableArrayList("history", ArrayList(history.map { (mode, args) ->
            Bundle().apply { putString("mode", mode.name); args.forEach { (k, v) -> putString(k, v) } }
        }))
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // The screens shown, the current one last; back returns to the one before.
    private val history = ArrayList<Pair<PickerMode, Map<String, String>>>()

    /**
     * Shows a new fragment of mode with args as its arguments. All photos starts the history
     * again; the other modes are added to it.
     */
    fun openMode(mode: PickerMode, args: Map<String, String>) {
        if (mode == PickerMode.All) history.clear()
        history.add(Pair(mode, args))
        show(mode, args)
    }

    // A new fragment each time: the fragments fill their lists when their view is made.
    private fun show(mode: PickerMode, args: Map<String, String>) {
        val fragment: Fragment = when (mode) {
            PickerMode.All -> AllFragment()
            PickerMode.Folder -> FolderFragment()
            PickerMode.Image -> ImageListFragment()
            PickerMode.Preview -> PreviewFragment()
        }
        fragment.arguments = Bundle().apply { args.forEach { (k, v) -> putString(k, v) } }
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment, mode.name).commit()
    }

    /** The folder list as a bottom sheet; picking a row posts a FragmentTransitionEvent. */
    fun displayBottomSheet(view: View) {
        if (supportFragmentManager.findFragmentByTag("folders") == null) {
            ItemListDialogFragment().show(supportFragmentManager, "folders")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToolbarEvent(event: ToolbarEvent) {
        txtTitle.text = event.item
        txtCount.text = if (event.itemCount > 0) "(" + event.itemCount + ")" else ""
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFragmentTransition(event: FragmentTransitionEvent) {
        if (event.isImage) {
            openMode(PickerMode.Image, mapOf("displayName" to event.name))
        } else {
            openMode(PickerMode.All, emptyMap())
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (history.size > 1) {
            history.removeAt(history.size - 1)
            show(history.last().first, history.last().second)
        } else {
            SelectedItem.clear()
            PickerSet.clearPickerSet()
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }
}

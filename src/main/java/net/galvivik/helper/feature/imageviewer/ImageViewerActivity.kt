/*
 * Full-screen image pager. It collects image strings from the launching intent and hands them to
 * ImageViewerPresenter, which keeps the shared uris list and pushes it back through showUris into
 * a ViewPager adapter. Toolbar items open a delete dialog or a sharing dialog for the current
 * page. The delete dialog's fragment result removes that entry from presenter.uris, then either
 * closes the screen or rebinds the pager. Navigator.createIntent writes the extras that onCreate
 * and the presenter read.
 */
package net.galvivik.helper.feature.imageviewer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.example.savefromNew.R
import delete.DeleteFileDialog
import extensions.resolveColor
import extensions.setToolbarColor
import org.koin.android.ext.android.get
import imageviewer.ImagePagerAdapter
import imageviewer.ImageViewerView
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import sharing.SharingDialogFragment

class ImageViewerActivity : MvpAppCompatActivity(), ImageViewerView {

    /**
     * The presenter is created lazily through moxy, and its Koin parameters are this activity's
     * intent extras, so it sees argument_hide_delete_button.
     */
    private val presenter by moxyPresenter {
        get<ImageViewerPresenter>(parameters = ActivityArgumentsProvider(this))
    }
    private val binding by viewBinding(ActivityBindingFactory())
    private var adapter: ImagePagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        // Lets content draw behind the system bars, with status bar icons styled for a dark
        // background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = false
        setContentView(R.layout.activity_images)
        // The source of the list depends on how the screen was opened. ACTION_SEND wraps the
        // EXTRA_STREAM parcelable as one string, and ACTION_VIEW wraps the data uri. Any other
        // action uses the argument_images array from createIntent; a missing array becomes an
        // empty list, which makes the presenter fall back to its repository.
        presenter.loadImages(when (intent.action) {
            Intent.ACTION_SEND -> listOf("${
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(Intent.EXTRA_STREAM, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
                }
            }")
            Intent.ACTION_VIEW -> listOf("${intent.data}")
            else -> intent.getStringArrayExtra("argument_images")?.toList().orEmpty()
        })
        // Runs after the delete dialog posts its result. The current page's entry is dropped, then
        // the screen closes if nothing is left. Otherwise the pager is rebuilt and moved to the
        // same index clamped to the new end: deleting index 4 of 5 leaves 4 items and shows index
        // 3.
        supportFragmentManager
            .setFragmentResultListener(
                "request_key_image_file_deleted",
                this,
                { _, _ ->
                    val position = binding.viewPagerImages.currentItem
                    if (position in presenter.uris.indices) {
                        presenter.uris.removeAt(position)
                    }
                    if (presenter.uris.isEmpty()) {
                        showEmpty()
                    } else {
                        showUris(presenter.uris)
                        // This must follow showUris, which resets the page to the intent's
                        // argument_position.
                        showImageAt(minOf(position, presenter.uris.lastIndex))
                    }
                },
            )
        binding.toolbar.run {
            setNavigationOnClickListener { finish() }
            setToolbarColor(android.R.color.black, this)
            navigationIcon?.setTint(resolveColor(android.R.color.white))
            // The delete item parses the current page's string as a Uri and passes it to
            // shareImage, which opens DeleteFileDialog. getOrNull ignores taps when the pager
            // index has no entry.
            menu.findItem(R.id.action_delete)
                .setOnMenuItemClickListener {
                    presenter.uris.getOrNull(binding.viewPagerImages.currentItem)?.let { uri ->
                        shareImage(Uri.parse(uri))
                    }
                    true
                }
                .icon?.setTint(resolveColor(android.R.color.white))
            // The share item passes the current path to showError, which opens
            // SharingDialogFragment with it.
            menu.findItem(R.id.action_share)
                .setOnMenuItemClickListener {
                    presenter.uris.getOrNull(binding.viewPagerImages.currentItem)?.let { path ->
                        showError(path)
                    }
                    true
                }
                .icon?.setTint(resolveColor(android.R.color.white))
        }
    }

    override fun showImageAt(index: Int) {
        binding.viewPagerImages.setCurrentItem(index, false)
    }

    override fun showUris(uriList: List<String>) {
        adapter = ImagePagerAdapter(this, uriList)
        binding.viewPagerImages.adapter = adapter
        // Each call replaces the adapter and jumps to argument_position, which defaults to 0.
        // Callers that need another page must call showImageAt afterwards.
        binding.viewPagerImages.setCurrentItem(
            intent.getIntExtra("argument_position", 0), false,
        )
    }

    /**
     * The delete item's visibility equals the flag the presenter read from
     * argument_hide_delete_button.
     */
    override fun showLoading(hideDeleteButton: Boolean) {
        binding.toolbar.menu.findItem(R.id.action_delete)
            .setVisible(hideDeleteButton)
    }

    override fun showEmpty() {
        finish()
    }

    override fun shareImage(uri: Uri) {
        DeleteFileDialog.newInstance("request_key_image_file_deleted", listOf(uri.toString()))
            .show(supportFragmentManager, null)
    }

    override fun showError(path: String) {
        SharingDialogFragment.newInstance(
            "request_key_share",
            listOf(path)
        ).show(supportFragmentManager, null)
    }

    /**
     * Builds the launch intent. Images are stored as a String array because onCreate reads them
     * back with getStringArrayExtra, and position is the page shown first.
     */
    companion object Navigator {
        fun createIntent(
            packageContext: Context, images: List<String>,
            position: Int, hideDeleteButton: Boolean,
        ): Intent = Intent(packageContext, ImageViewerActivity::class.java).apply {
            putExtra("argument_images", images.toTypedArray())
            putExtra("argument_position", position)
            putExtra("argument_hide_delete_button", hideDeleteButton)
        }
    }
}

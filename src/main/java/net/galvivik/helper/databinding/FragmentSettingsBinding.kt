/*
 * Binds the settings fragment under a LinearLayout root. It holds the toolbar, the download-path
 * LinearLayout with its ImageView and description TextView, and the remove-ads, theme and
 * write-message texts.
 */
package net.galvivik.helper.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** Stand-in for the class the view-binding generator makes from fragment_settings.xml. */
class FragmentSettingsBinding private constructor(
    private val rootView: LinearLayout,
    val ivDownloadPath: ImageView,
    val llDownloadPath: LinearLayout,
    val toolbar: Toolbar,
    val tvDownloadPathDescription: TextView,
    val tvRemoveAds: TextView,
    val tvTheme: TextView,
    val tvWriteMessage: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root cast requires fragment_settings to have a LinearLayout root. Every other child
         * is looked up once by id and kept in a plain field.
         */
        @JvmStatic
        fun bind(view: View) = FragmentSettingsBinding(
            view as LinearLayout, view.findViewById(R.id.iv_download_path), view.findViewById(R.id.ll_download_path),
            view.findViewById(R.id.toolbar), view.findViewById(R.id.tv_download_path_description),
            view.findViewById(R.id.tv_remove_ads), view.findViewById(R.id.tv_theme), view.findViewById(R.id.tv_write_message)
        )
    }
}

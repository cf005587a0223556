/*
 * Binds the media-files fragment under a FrameLayout root. It looks up by id the rv_video list,
 * the cl_empty_data ConstraintLayout, the ll_converter_progress LinearLayout, three text views,
 * and the download and convert buttons.
 */
package net.galvivik.helper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.fragment_media_files, shaped as a generated one. */
class FragmentMediaFilesBinding private constructor(
    private val rootView: android.widget.FrameLayout,
    @JvmField val rvVideo: androidx.recyclerview.widget.RecyclerView,
    @JvmField val clEmptyData: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val tvEmptyTitle: android.widget.TextView,
    @JvmField val btnDownload: android.widget.Button,
    @JvmField val llConverterProgress: android.widget.LinearLayout,
    @JvmField val tvTitle: android.widget.TextView,
    @JvmField val tvSubtitle: android.widget.TextView,
    @JvmField val btnConvert: android.widget.Button
) : ViewBinding {
    override fun getRoot(): android.widget.FrameLayout = rootView

    companion object {
        /**
         * With no parent, the root's layout_width and layout_height from the XML are not turned
         * into LayoutParams. The three-argument form with a parent keeps them.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): FragmentMediaFilesBinding = inflate(inflater, null, false)

        /**
         * A non-null parent is passed to inflate even though attaching happens later, so the root
         * gets LayoutParams of the parent's type. addView then attaches the view with those
         * params.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMediaFilesBinding {
            val view = inflater.inflate(R.layout.fragment_media_files, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic fun bind(view: View): FragmentMediaFilesBinding = FragmentMediaFilesBinding(
            view as android.widget.FrameLayout,
            view.findViewById(R.id.rv_video),
            view.findViewById(R.id.cl_empty_data),
            view.findViewById(R.id.tv_empty_title),
            view.findViewById(R.id.btn_download),
            view.findViewById(R.id.ll_converter_progress),
            view.findViewById(R.id.tv_title),
            view.findViewById(R.id.tv_subtitle),
            view.findViewById(R.id.btn_convert)
        )
    }
}

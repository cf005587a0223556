/*
 * Binds the play list panel: a RecyclerView, a progress bar, the next-track title and a close
 * button. Each is found by id once when bind or inflate constructs the object.
 */
package net.galvivik.helper.feature.player.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of layout fragment_play_list. */
class FragmentPlayListBinding(private val rootView: View) : ViewBinding {
    /**
     * The ids cl_behavior_root and tv_next_track_title also appear in FragmentMediaPlayerBinding.
     * Each binding searches only beneath its own root, so the two lookups do not mix.
     */
    @JvmField val clBehaviorRoot: ConstraintLayout = rootView.findViewById(R.id.cl_behavior_root)
    @JvmField val rvPlayList: RecyclerView = rootView.findViewById(R.id.rv_play_list)
    @JvmField val progressBar: ProgressBar = rootView.findViewById(R.id.progress_bar)
    @JvmField val tvNextTrackTitle: TextView = rootView.findViewById(R.id.tv_next_track_title)
    @JvmField val ivClose: ImageView = rootView.findViewById(R.id.iv_close)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentPlayListBinding(view)
        /**
         * The attach flag goes straight to LayoutInflater.inflate.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflater.inflate(R.layout.fragment_play_list, parent, attach))
    }
}

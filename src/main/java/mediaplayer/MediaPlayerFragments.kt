/*
 * Opens a PlayerFragment for the given id over the current screen by making its container visible
 * and adding the player in a back-stack transaction, so that back pops the player.
 */
package mediaplayer

import android.view.View
import androidx.fragment.app.Fragment
import app.player.ui.PlayerFragment
import com.example.savefromNew.R

fun Fragment.showMediaPlayerFragment(id: Int) {
    // Returns silently when the fragment is not attached to an activity.
    val activity = activity ?: return

    val player = PlayerFragment.newInstance("", id, true, "")

    activity.findViewById<View>(R.id.fc_media_player_container).visibility =
        View.VISIBLE

    val fm = activity.supportFragmentManager
    val pTransaction = fm.beginTransaction()
    pTransaction.add(R.id.fc_media_player_container, player, "MediaPlayerFragment")
    pTransaction.setReorderingAllowed(true)
    pTransaction.addToBackStack("MediaPlayerFragment")
    pTransaction.commit()
}

/*
 * Bottom navigation view with a three-state badge and a selection callback. setBadgeState looks up
 * a progress ring, a pause icon and a count text inside the menu view and shows or hides them for
 * each CountResult. setListener wraps the item-selected callback so callers learn whether the
 * tapped item was already selected and sits in group zero.
 */
package net.galvivik.helper.lib.navbar

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.viewmodel.CountResult
import com.example.savefromNew.R
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.progressindicator.CircularProgressIndicator

class NavigationBar(context: Context, attrs: AttributeSet) : BottomNavigationView(context, attrs) {

    companion object {
        const val ZERO_FLAG = 0
    }

    /**
     * Idle hides all three views, Failure shows only the pause icon, Loading shows only the ring,
     * and Success shows the ring plus the count. Every branch sets all three views, so nothing
     * from an earlier state stays visible.
     */
    fun setBadgeState(badgeState: CountResult) {
        val navigationBarMenuView = menuView as BottomNavigationMenuView
        val pbBadge = navigationBarMenuView.findViewById<CircularProgressIndicator>(R.id.pb_badge)
        val tvBadgeCount = navigationBarMenuView.findViewById<TextView>(R.id.tv_count)
        val ivBadgePause = navigationBarMenuView.findViewById<ImageView>(R.id.iv_pause)

        when (badgeState) {
            CountResult.Idle -> {
                pbBadge.visibility = View.GONE
                ivBadgePause.visibility = View.GONE
                tvBadgeCount.visibility = View.GONE
            }
            CountResult.Failure -> {
                pbBadge.visibility = View.GONE
                ivBadgePause.visibility = View.VISIBLE
                tvBadgeCount.visibility = View.GONE
            }
            CountResult.Loading -> {
                pbBadge.visibility = View.VISIBLE
                ivBadgePause.visibility = View.GONE
                tvBadgeCount.visibility = View.GONE
            }
            is CountResult.Success -> {
                pbBadge.visibility = View.VISIBLE
                ivBadgePause.visibility = View.GONE
                tvBadgeCount.visibility = View.VISIBLE
                // Counts of nine or less show as digits, so 12 becomes "9+".
                val countText = if (badgeState.count < 10) {
                    badgeState.count.toString()
                } else {
                    "9+"
                }
                tvBadgeCount.text = countText
            }
        }
    }

    fun setListener(listener: (item: MenuItem, isCurrentBottomBar: Boolean) -> Unit) {
        setOnItemSelectedListener {
            // The flag is true only when the tapped item's id equals selectedItemId and its
            // groupId equals ZERO_FLAG.
            listener(it, selectedItemId == it.itemId && ZERO_FLAG == it.groupId)
            // Returning true lets the view mark the tapped item as selected.
            true
        }
    }
}

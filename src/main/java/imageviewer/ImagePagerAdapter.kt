/*
 * Feeds a ViewPager2 with one ImageViewerFragment per string in uriList, with FragmentStateAdapter
 * creating and restoring pages through the activity's fragment manager and lifecycle.
 */
package imageviewer

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ImagePagerAdapter(fm: FragmentActivity, private val uriList: List<String>) : FragmentStateAdapter(
    fm.supportFragmentManager,
    fm.lifecycle
) {

    override fun getItemCount(): Int {
        return uriList.size
    }

    override fun createFragment(position: Int): Fragment {
        // An out-of-range position yields Uri.EMPTY instead of throwing.
        val uri: Uri = if (uriList.size > position) {
            Uri.parse(uriList[position])
        } else {
            Uri.EMPTY
        }
        return ImageViewerFragment.newInstance(uri.toString())
    }
}

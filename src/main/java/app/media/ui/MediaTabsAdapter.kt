/*
 * Supplies the pages of a ViewPager2, creating a new fragment for each of at most six fixed
 * positions.
 */
package app.media.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.allfiles.AllFilesFragment
import app.audio2.AudioMediaFragment
import app.converter.ConverterFragment
import app.files.downloads.FilesDownloadsFragment
import app.files2.DocumentsFragment
import imageviewer2.ImagesFragment

class MediaTabsAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

  override fun getItemCount(): Int {
    // Neither substring occurs in the constant, so the check is false and the count is 6, which
    // makes all six positions below reachable.
    return if ( "sf_web".contains("ig", false) || "sf_web".contains("gp", false)){
      5
    } else {
      6
    }
  }

  override fun createFragment(
    position: Int,
  ): Fragment {
    // Any other position throws IllegalStateException.
    return when (position) {
        0 -> AllFilesFragment()
        1 -> ConverterFragment()
        2 -> AudioMediaFragment()
        3 -> ImagesFragment()
        4 -> DocumentsFragment()
        5 -> FilesDownloadsFragment()
        else -> error("Wrong position")
    }
  }
}

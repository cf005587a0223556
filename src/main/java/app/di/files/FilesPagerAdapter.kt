/*
 * Supplies the four pages of the files screen by position, in the same order the tab listener uses
 * for its request keys and analytics names.
 */
package app.di.files

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.audio.AudioFragment
import images.ImagesFragment
import convert.video.VideoConverterFragment
import downloads.ui.DownloadsFragment

class FilesPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

	/**
	 * Positions outside 0 to 3 throw IllegalStateException through error.
	 */
	override fun createFragment(position: Int): Fragment {
		return when (position) {
			0 -> DownloadsFragment()
			1 -> VideoConverterFragment()
			2 -> ImagesFragment()
			3 -> AudioFragment()
			else -> error("Wrong position")
		}
	}

	/**
	 * Must stay equal to the number of page branches in createFragment.
	 */
	override fun getItemCount(): Int {
		return 4
	}

}

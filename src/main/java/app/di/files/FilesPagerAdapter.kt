package app.di.files

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Positions must match the tab order FilesFragment assumes. Any position outside 0..3 throws
 * IllegalStateException.
 */
class FilesPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

	override fun createFragment(position: Int): Fragment {
		return when (position) {
			// The four pages (downloads.ui.DownloadsFragment, convert.video.VideoConverterFragment,
			// images.ImagesFragment, app.audio.AudioFragment) are not in the build yet: their presenters
			// feature.files.children.* are missing. Empty pages hold their places until they come in.
			0, 1, 2, 3 -> Fragment()
			else -> error("Wrong position")
		}
	}

	override fun getItemCount(): Int {
		return 4
	}

}

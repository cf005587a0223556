/*
 * Configures the tabs and handles the toolbar menu of the Files tab screen. TabLayoutMediator
 * calls onConfigureTab once for each tab position, and menu clicks are handed to the fragment's
 * presenter by item id.
 */
package files

import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.example.savefromNew.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The 6-tab screen's tab titles (tabs 1–3 get the title-and-badge view of R.layout.files_tab_badge) and its
 * toolbar menu, which goes to the presenter.
 */
internal class FilesMenuListener(private val fragment: FilesTabFragment) :
    TabLayoutMediator.TabConfigurationStrategy, Toolbar.OnMenuItemClickListener {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(TITLES[position])
        // Inflated with a null root, so the badge layout's own layout params are dropped; tabs 0,
        // 4 and 5 keep plain text.
        if (position in 1..3) tab.customView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.files_tab_badge, null)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.presenter.handleMenuClick(item.itemId)
        return true
    }

    private companion object {
        val TITLES = intArrayOf(R.string.files_tab_all, R.string.files_tab_video, R.string.files_tab_audio,
            R.string.files_tab_images, R.string.files_tab_documents, R.string.files_tab_downloads)
    }
}

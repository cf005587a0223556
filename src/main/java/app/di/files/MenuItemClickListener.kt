package app.di.files

import android.view.MenuItem
import files.FilesTabFragment

/** A toolbar item of the 6-tab Files screen: handed to its presenter. */
internal class MenuItemClickListener(private val fragment: FilesTabFragment, private val itemId: Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.presenter.handleMenuClick(itemId)
        return true
    }
}

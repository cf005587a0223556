package bookmarks

import android.view.View
import net.galvivik.helper.lib.bookmarks.view.BookmarkView
import net.galvivik.helper.lib.bookmarks.view.BookmarksFlowView

/** Opens the site a bookmark names: its text is the site's address. */
class BookmarkClickListener(
    private val flowView: BookmarksFlowView,
    private val bookmarkView: BookmarkView,
    private val listener: (String) -> Unit,
) : View.OnClickListener {
    override fun onClick(v: View?) = listener("https://${bookmarkView.text}")
}

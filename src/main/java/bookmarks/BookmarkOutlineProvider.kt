package bookmarks

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Rounds the corners of a bookmark icon. */
class BookmarkOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) =
        outline.setRoundRect(0, 0, view.width, view.height, view.width / 4f)
}

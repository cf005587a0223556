package api

import com.example.savefromNew.R

/** The bookmarks shown on the home page: ids of the BookmarkViews in layout_bookmarks, in display order. */
class BookmarkApi {
    fun get(): List<Int> =
        listOf(R.id.bookmark_youtube, R.id.bookmark_instagram, R.id.bookmark_facebook, R.id.bookmark_vimeo)
}

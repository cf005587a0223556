/*
 * A ConstraintLayout that inflates a fixed set of BookmarkView children and shows only those whose
 * ids come from the Koin-injected BookmarkApi. It hands the same id list to a Flow helper, which
 * lays out just those views. setListener gives every BookmarkView child a BookmarkClickListener
 * built from this view, that child and the caller's lambda.
 */
package net.galvivik.helper.lib.bookmarks.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import api.BookmarkApi
import bookmarks.BookmarkClickListener
import com.example.savefromNew.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import androidx.core.view.children

class BookmarksFlowView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    KoinComponent {
    companion object {
        const val DEFAULT_STATE = 0
    }

    var version: Long = 0
    private val bookmarksApi by inject<BookmarkApi>()
    private var flowBookmarks: Flow?

    init {
        inflate(context, R.layout.layout_bookmarks, this)
        flowBookmarks = findViewById(R.id.flow_bookmarks)
        // Runs once during construction, so the visible set matches what the API returned at
        // inflate time; bookmarksApi is resolved from Koin on this first access.
        setBookmarks(bookmarksApi.get())
    }


    /**
     * DEFAULT_STATE is used as a child index here; the cast throws if the inflated layout's first
     * child is not a ConstraintLayout.
     */
    private val bookmarks: Sequence<View>
        get() = (getChildAt(DEFAULT_STATE) as ConstraintLayout).children

    private fun setBookmarks(list: List<Int>) {
        for (view in bookmarks) {
            if (view is BookmarkView) {
                view.visibility = if (list.contains(view.id)) VISIBLE else GONE
            }
        }
        // Flow places the referenced views in list order, so the API's order decides the on-screen
        // order; ids absent from the list were set GONE above.
        flowBookmarks?.referencedIds = list.toIntArray()
    }

    fun setListener(listener: (id: String) -> Unit) {
        for (bookmarkView in bookmarks) {
            if (bookmarkView is BookmarkView) {
                bookmarkView.setOnClickListener(BookmarkClickListener(this, bookmarkView, listener))
            }
        }
    }

}

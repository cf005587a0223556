/*
 * A compound view that inflates an icon-and-label layout, clips the icon to the shape given by
 * BookmarkOutlineProvider, and takes its first label and icon from XML attributes. The icon and
 * text setters push each value straight into the child views. They can run only after init has
 * looked those views up, since both view fields are lateinit.
 */
package net.galvivik.helper.lib.bookmarks.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bookmarks.BookmarkOutlineProvider
import com.example.savefromNew.R

class BookmarkView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private lateinit var iconView: ImageView
    private lateinit var textView: TextView


    var icon: Drawable? = null
        set(value) {
            iconView.setImageDrawable(value)
            field = value
        }

    var text: String = ""
        set(value) {
            textView.text = value
            field = value
        }


    init {
        inflate(context, R.layout.view_bookmark, this)
        iconView = findViewById(R.id.iv_icon)
        textView = findViewById(R.id.tv_text)

        iconView.apply {
            clipToOutline = true
            outlineProvider = BookmarkOutlineProvider()
        }

        // Attributes are read by index: 1 is the label and 0 the icon. A missing label becomes an
        // empty string, and a missing icon stays null.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BookmarkView, 0, 0)
        text = typedArray.getString(1) ?: ""
        icon = typedArray.getDrawable(0)
        typedArray.recycle()
    }


    /**
     * Only the icon gets the listener, so taps on the label or the padding fire nothing.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        iconView.setOnClickListener(listener)
    }
}

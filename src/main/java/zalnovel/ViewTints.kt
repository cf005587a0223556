package zalnovel

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

/** Tints an image view with a colour resource. */
object ViewTints {
    fun setTint(colorRes: Int, view: ImageView) =
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(ContextCompat.getColor(view.context, colorRes)))
}

package extensions

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.google.android.material.navigation.NavigationBarView

/** Tints a view with the colour a colour resource resolves to: an image, or a bar's icons and labels. */
fun tintWithRealColor(colorRes: Int, view: View) {
    val color = ColorStateList.valueOf(ContextCompat.getColor(view.context, colorRes))
    when (view) {
        is ImageView -> ImageViewCompat.setImageTintList(view, color)
        is NavigationBarView -> {
            view.itemIconTintList = color
            view.itemTextColor = color
        }
    }
}

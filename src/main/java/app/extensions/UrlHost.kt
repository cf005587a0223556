package app.extensions

import android.net.Uri
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import android.content.res.ColorStateList

/** The site of an address without "www.", e.g. "https://www.tiktok.com/x" -> "tiktok.com"; "" when it has none. */
fun String.urlHost(): String = Uri.parse(this).host?.removePrefix("www.").orEmpty()

/** Tints the image with a colour resource. */
fun tintImage(colorRes: Int, imageView: ImageView) = ImageViewCompat.setImageTintList(
    imageView, ColorStateList.valueOf(ContextCompat.getColor(imageView.context, colorRes))
)

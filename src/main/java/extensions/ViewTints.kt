/*
 * Colour-resource helpers for list holders; the two tint calls go through FileFormatter.
 */
package extensions

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import zalnovel.FileFormatter

/** Tints by colour resource, for the file list holders. */
fun setBackgroundTint(@ColorRes res: Int, view: View) = FileFormatter.applyBackground(res, view)

fun ImageView.setTint(@ColorRes res: Int) = FileFormatter.applyTint(this, res)

/**
 * Returns a colour int, not a resource id.
 */
fun Context.getColorCompat(@ColorRes res: Int) = ContextCompat.getColor(this, res)

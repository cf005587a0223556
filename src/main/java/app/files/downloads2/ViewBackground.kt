package app.files.downloads2

import android.view.View
import androidx.core.content.ContextCompat

/** Paints the view's background with a colour resource. */
fun setBackgroundRes(colorRes: Int, view: View) = view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))

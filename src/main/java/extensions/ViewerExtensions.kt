package extensions

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The colour value of a colour resource. */
fun Context.resolveColor(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/** Paints the toolbar's background with a colour resource. */
fun setToolbarColor(colorRes: Int, toolbar: Toolbar) = toolbar.setBackgroundColor(toolbar.context.resolveColor(colorRes))

/** The activity's extras (an empty Bundle when it has none) as Koin parameters. */
fun extrasOf(activity: Activity): ParametersHolder = parametersOf(activity.intent.extras ?: Bundle())

/*
 * Shared helpers for screens and lists: byte sizes and millisecond durations as text, checks
 * passed on to FileTypes, colour-resource tints for views and images, hiding the keyboard, a
 * MediaStore path update after a move, and Koin parameters from a fragment's arguments. Every
 * member is a stateless @JvmStatic call. Several names are aliases that return what another member
 * returns.
 */
package zalnovel

import android.content.ContentValues
import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import java.io.File
import java.util.Locale

/**
 * Text formats of sizes and durations, colour helpers taking @ColorRes, and the Koin parameters
 * built from a fragment's arguments.
 */
object FileFormatter {
    /**
     * Divides once into KB, then again while the value stays at 1024 or more, stopping at TB;
     * Locale.US keeps a dot as the decimal mark. Example: 5368709120 bytes gives 5242880 KB, then
     * 5120 MB, then prints 5.0 GB.
     */
    @JvmStatic fun formatSize(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        val units = listOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.lastIndex) { value /= 1024; unit++ }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    /** Milliseconds as m:ss, or h:mm:ss from one hour up. */
    @JvmStatic fun formatDuration(ms: Long): String {
        // Whole seconds, truncated: 3725000 ms gives 1:02:05, 65000 ms gives 1:05, and 999 ms
        // gives 0:00.
        val s = ms / 1000
        return if (s >= 3600) String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        else String.format(Locale.US, "%d:%02d", s / 60, s % 60)
    }

    @JvmStatic fun isFolder(ext: String) = FileTypes.isFolder(ext)
    @JvmStatic fun isImage(ext: String) = FileTypes.isImage(ext)
    @JvmStatic fun getDomain(url: String): String = Uri.parse(url).host.orEmpty()

    /**
     * getColor and resolveColor below return this same value.
     */
    @JvmStatic fun getColorCompat(context: Context, @ColorRes res: Int) = ContextCompat.getColor(context, res)
    @JvmStatic fun getColor(context: Context, @ColorRes res: Int) = getColorCompat(context, res)
    @JvmStatic fun resolveColor(context: Context, @ColorRes res: Int) = getColorCompat(context, res)

    /**
     * A one-colour tint list, so the background shows that colour in every state.
     */
    @JvmStatic fun applyBackground(@ColorRes res: Int, view: View) =
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(getColorCompat(view.context, res)))
    @JvmStatic fun setBackgroundColorRes(@ColorRes res: Int, view: View) = applyBackground(res, view)

    @JvmStatic fun applyTint(view: ImageView, @ColorRes res: Int) =
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(getColorCompat(view.context, res)))
    @JvmStatic fun tintIcon(view: ImageView, @ColorRes res: Int) = applyTint(view, res)
    @JvmStatic fun setImageTint(view: ImageView, @ColorRes res: Int) = applyTint(view, res)

    /**
     * Finds the window by the view's token, so the view has to be attached to a window.
     */
    @JvmStatic fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Points the MediaStore row of [oldPath] at [newFile] after a move. */
    @JvmStatic fun moveInMediaStore(context: Context, oldPath: String, newFile: File) {
        // Only rows whose stored path equals oldPath exactly are updated; when none match, nothing
        // changes, and the count of updated rows is not checked.
        val values = ContentValues().apply { put(MediaStore.MediaColumns.DATA, newFile.path) }
        context.contentResolver.update(MediaStore.Files.getContentUri("external"), values, "${MediaStore.MediaColumns.DATA}=?", arrayOf(oldPath))
    }

    /** Koin definition parameters: the fragment's arguments (an empty Bundle when absent). */
    @JvmStatic fun format(fragment: Fragment): ParametersHolder = parametersOf(fragment.arguments ?: Bundle())
    /**
     * arguments, searchParameters and parametersOf all return what format returns.
     */
    @JvmStatic fun arguments(fragment: Fragment) = format(fragment)
    @JvmStatic fun searchParameters(fragment: Fragment) = format(fragment)
    @JvmStatic fun parametersOf(fragment: Fragment) = format(fragment)
}

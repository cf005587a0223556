package app.ui.extensions

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.google.android.exoplayer2.ui.PlayerView

/** Tints the image with the given colour resource. */
fun ImageView.setIconColor(colorRes: Int) =
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))

/** Paints the player's background (behind the video surface) with the given colour resource. */
fun setPlayerBackground(colorRes: Int, playerView: PlayerView) =
    playerView.setShutterBackgroundColor(ContextCompat.getColor(playerView.context, colorRes))

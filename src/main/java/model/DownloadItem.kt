package model

import android.os.Parcelable
import app.content.Content
import kotlinx.parcelize.Parcelize

/** A download asked for (DownloadsService "command_add"); stored as a PENDING download.DownloadItem. */
@Parcelize
data class DownloadItem(
    val title: String,
    val domain: String,
    val extension: String,
    val firstUrl: String,
    val secondUrl: String,
    val actionAfter: Content.ActionAfter,
) : Parcelable

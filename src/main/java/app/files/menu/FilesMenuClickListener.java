/*
 * Handles taps on the file menu dialog's items, where the action code given at construction
 * chooses share, select, rename, delete, convert or file info. Each branch reads the current
 * file's tab index, position, path, name or extension from the dialog's presenter. It then picks a
 * request key that tells the receiver which tab the result belongs to, sends one command through
 * the presenter's view state, and closes the menu. The info branch also reads the file from disk
 * to work out size, duration, resolution and modification date.
 */
package app.files.menu;

import android.view.View;


import zalnovel.FileFormatter;
import zalnovel.FileTypes;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


import net.galvivik.helper.files.dialogs.menu.FilesMenuPresenter;


public final class FilesMenuClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch: 0 share, 1 select, 2 rename, 3 delete, 4 convert, and any other
     * value shows file info.
     */
    public final int action;

    public final FilesMenuDialog owner;

    public FilesMenuClickListener(FilesMenuDialog filesMenuDialog, int i) {
        this.action = i;
        this.owner = filesMenuDialog;
    }

    @Override
    public final void onClick(View view) {
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        int i = this.action;
        FilesMenuDialog filesMenuDialog = this.owner;
        switch (i) {
            case 0:
                FilesMenuPresenter presenter = filesMenuDialog.getPresenter();
                // Tabs 0 to 5 each get their own key, and any other index falls back to
                // request_key_share. For example, tab 2 yields
                // request_key_audio_disable_select_mode.
                int i2 = presenter.getTabIndex();
                if (i2 == 0) {
                    str5 = "request_key_disable_select_mode_all_files";
                } else if (i2 == 1) {
                    str5 = "request_key_video_disable_select_mode";
                } else if (i2 == 2) {
                    str5 = "request_key_audio_disable_select_mode";
                } else if (i2 == 3) {
                    str5 = "request_key_images_disable_select_mode";
                } else if (i2 == 4) {
                    str5 = "request_key_disable_select_mode_documents";
                } else if (i2 != 5) {
                    str5 = "request_key_share";
                } else {
                    str5 = "request_key_disable_select_mode_downloads";
                }
                // Only the presenter's single file path is sent, wrapped in a one-element
                // immutable list.
                presenter.getViewState().showSelectPathsDialog(str5, java.util.Collections.singletonList(presenter.getFilePath()));
                presenter.getViewState().close();
                return;
            case 1:
                FilesMenuPresenter presenter2 = filesMenuDialog.getPresenter();
                // Unlike the share branch, an unknown tab here throws IllegalStateException before
                // any command is sent or the menu is closed.
                int i3 = presenter2.getTabIndex();
                if (i3 == 0) {
                    str4 = "request_key_enable_select_mode_all_files";
                } else if (i3 == 1) {
                    str4 = "request_key_video_enable_select_mode";
                } else if (i3 == 2) {
                    str4 = "request_key_audio_enable_select_mode";
                } else if (i3 == 3) {
                    str4 = "request_key_images_enable_select_mode";
                } else if (i3 == 4) {
                    str4 = "request_key_enable_select_mode_documents";
                } else if (i3 != 5) {
                    throw new IllegalStateException("Unknown tab index".toString());
                } else {
                    str4 = "request_key_enable_select_mode_downloads";
                }
                presenter2.getViewState().sendIndexResult(presenter2.getPosition(), str4);
                presenter2.getViewState().close();
                // The files_select event is logged with no parameters, after the result and the
                // close have been sent.
                presenter2.getAnalytics().logEvent("files_select", java.util.Collections.emptyMap());
                return;
            case 2:
                FilesMenuPresenter presenter3 = filesMenuDialog.getPresenter();
                // The base name is the file name with "." plus the extension removed from its end.
                // For example, clip.mp4 with extension mp4 gives clip; a name without that suffix
                // passes through unchanged.
                String str6 = '.' + presenter3.getFileExtension();
                String baseName = kotlin.text.StringsKt.removeSuffix(presenter3.getFileName(), str6);
                int i4 = presenter3.getTabIndex();
                // Only tabs 0, 4 and 5 have their own rename key; every other tab uses
                // request_key_rename.
                if (i4 == 0) {
                    str3 = "request_key_file_renamed_all_files";
                } else if (i4 == 4) {
                    str3 = "request_key_file_renamed_documents";
                } else if (i4 != 5) {
                    str3 = "request_key_rename";
                } else {
                    str3 = "request_key_file_renamed_downloads";
                }
                // The presenter's position, not the tab index, goes in as the first argument of
                // showRenameDialog.
                presenter3.getViewState().showRenameDialog(presenter3.getPosition(), baseName, presenter3.getFilePath(), str3);
                presenter3.getViewState().close();
                return;
            case 3:
                FilesMenuPresenter presenter4 = filesMenuDialog.getPresenter();
                // Only tabs 0, 4 and 5 have delete keys; any other tab sends an empty key.
                int i5 = presenter4.getTabIndex();
                if (i5 == 0) {
                    str2 = "request_key_file_deleted_all_files";
                } else if (i5 == 4) {
                    str2 = "request_key_file_deleted_documents";
                } else if (i5 != 5) {
                    str2 = "";
                } else {
                    str2 = "request_key_file_deleted_downloads";
                }
                presenter4.getViewState().showPathsDialog(str2, java.util.Collections.singletonList(presenter4.getFilePath()));
                presenter4.getViewState().close();
                return;
            case 4:
                FilesMenuPresenter presenter5 = filesMenuDialog.getPresenter();
                // Convert always uses the video convert key whatever the tab, together with the
                // presenter's position.
                presenter5.getViewState().sendPositionResult(presenter5.getPosition(), "request_key_video_enable_convert_mode");
                presenter5.getViewState().close();
                return;
            default:
                FilesMenuPresenter presenter6 = filesMenuDialog.getPresenter();
                File file = new File(presenter6.getFilePath());
                // File.length returns 0 for a missing path, so a missing file reports size 0. For
                // folders this value is replaced below.
                long j = file.length();
                String str7 = presenter6.getFileExtension();
                // The extra details depend on the extension: video gets duration and video
                // resolution, image gets resolution only, audio gets duration only, and anything
                // else gets neither. str2 is reused here to hold the resolution.
                if (!FileTypes.isFolder(str7)) {
                    if (FileTypes.isVideo(str7)) {
                        str = FileFormatter.formatDuration(FileTypes.getDuration(file));
                        str2 = FileTypes.getVideoResolution(file);
                    } else if (FileTypes.isImage(str7)) {
                        str = "";
                        str2 = FileTypes.getImageResolution(file);
                    } else if (!FileTypes.isAudio(str7)) {
                        str = "";
                        str2 = "";
                    } else {
                        str = FileFormatter.formatDuration(FileTypes.getDuration(file));
                        str2 = "";
                    }
                } else {
                    // A folder's size is the sum of the files directly inside it
                    File[] listFiles = file.listFiles();
                    j = 0;
                    // listFiles returns null when the path cannot be listed as a directory, which
                    // leaves the size at 0. A subfolder adds only its own File.length, not the
                    // size of its contents.
                    if (listFiles != null) {
                        for (File file2 : listFiles) {
                            j += file2.length();
                        }
                    }
                    str = "";
                    str2 = "";
                }
                // Formats the last-modified time as day.month.year in the default locale.
                // File.lastModified returns 0 when the file is missing.
                String date = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date(file.lastModified()));
                // Sends, in order: the extension, the path, the date, the formatted size, the
                // duration, the resolution, and the type resource mapped from the extension.
                presenter6.getViewState().showFileInfo(presenter6.getFileExtension(), presenter6.getFilePath(), date, FileFormatter.formatSize(j), str, str2, serialization.FileItemMapper.INSTANCE.typeRes(str7));
                presenter6.getViewState().close();
                return;
        }
    }
}

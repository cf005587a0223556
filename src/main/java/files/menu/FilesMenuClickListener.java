/*
 * Handles a click on one entry of a file's menu dialog. The action code picks a branch, and each
 * branch reads the current file's path, name, extension, position and tab from the dialog's
 * presenter. Each branch then issues one command through the presenter's view state and closes the
 * menu. Codes 0 to 4 open a move dialog, send a select result, open a rename dialog, open a delete
 * dialog or send a convert result. Any other code gathers the file's size, date and media details
 * and shows an info dialog.
 */
package files.menu;

import android.view.View;

import java.util.Collections;

import com.example.savefromNew.R;

import zalnovel.FileFormatter;
import zalnovel.FileTypes;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.text.StringsKt;

import net.galvivik.helper.feature.files.menu.FilesMenuPresenter;

import kotlin.collections.MapsKt;

public final class FilesMenuClickListener implements View.OnClickListener {
    // Selects which menu action this listener performs.
    public final int action;
    /**
     * Supplies the presenter, which each branch fetches again through getPresenter at click time.
     */
    public final FilesMenuDialog owner;

    public FilesMenuClickListener(FilesMenuDialog filesMenuDialog, int i) {
        this.action = i;
        this.owner = filesMenuDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                FilesMenuPresenter presenter = this.owner.getPresenter();
                String key;
                // Tabs 1, 2 and 3 select the video, images and audio keys; any other tab, such as
                // 0, falls back to the share key.
                switch (presenter.getTabIndex()) {
                    case 1:
                        key = "request_key_video_disable_select_mode";
                        break;
                    case 2:
                        key = "request_key_images_disable_select_mode";
                        break;
                    case 3:
                        key = "request_key_audio_disable_select_mode";
                        break;
                    default:
                        key = "request_key_share";
                        break;
                }
                // The path goes out as an immutable one-element list, and the dialog command is
                // sent before close.
                presenter.getViewState().showMoveDialog(key, Collections.singletonList(presenter.getPath()));
                presenter.getViewState().close();
                return;
            }
            case 1: {
                FilesMenuPresenter presenter = this.owner.getPresenter();
                String key;
                int i = presenter.getTabIndex();
                if (i == 1) {
                    key = "request_key_video_enable_select_mode";
                } else if (i != 2) {
                    key = i != 3 ? "" : "request_key_audio_enable_select_mode";
                } else {
                    key = "request_key_images_enable_select_mode";
                }
                presenter.getViewState().sendPositionResult(presenter.getPosition(), key);
                presenter.getViewState().close();
                // The event is logged after close, with an empty parameter map.
                presenter.getFilesInteractor().logEvent("files_select", MapsKt.emptyMap());
                return;
            }
            case 2: {
                FilesMenuPresenter presenter = this.owner.getPresenter();
                String suffix = "." + presenter.getExtension();
                // Strips the dot and the extension from the shown name: name "clip.mp4" with
                // extension "mp4" gives "clip". A name that does not end with that suffix is kept
                // whole.
                String baseName = StringsKt.removeSuffix(presenter.getName(), suffix);
                FilesMenuView viewState = presenter.getViewState();
                // The position is passed as the request code, and the last argument is always an
                // empty string.
                viewState.showRenameDialog(presenter.getPosition(), baseName, presenter.getPath(), "");
                presenter.getViewState().close();
                return;
            }
            case 3: {
                FilesMenuPresenter presenter = this.owner.getPresenter();
                // A delete request carries an empty request key and a one-element list holding
                // only this file's path.
                presenter.getViewState().showDeleteDialog("", Collections.singletonList(presenter.getPath()));
                presenter.getViewState().close();
                return;
            }
            case 4: {
                FilesMenuPresenter presenter = this.owner.getPresenter();
                presenter.getViewState().sendPositionResultAlt(presenter.getPosition(), "request_key_video_enable_convert_mode");
                presenter.getViewState().close();
                return;
            }
            // Reached by every action code other than 0 to 4.
            default: {
                FilesMenuPresenter presenter = this.owner.getPresenter();
                File file = new File(presenter.getPath());
                // File.length returns 0 for a missing file. For folders this value is replaced
                // below.
                long length = file.length();
                String extension = presenter.getExtension();
                String description = "";
                String extra = "";
                if (FileTypes.isFolder(extension)) {
                    // A folder's size is the sum of the files directly inside it.
                    File[] children = file.listFiles();
                    length = 0;
                    // A null listing, as when the path cannot be listed, leaves the size at 0. A
                    // child folder adds only its own File.length, so nested contents are not
                    // counted.
                    if (children != null) {
                        for (File child : children) {
                            length += child.length();
                        }
                    }
                } else if (FileTypes.isVideo(extension)) {
                    // Videos get a formatted duration as the description and their resolution as
                    // extra. Images get only a resolution and audio only a duration, while other
                    // types keep both strings empty.
                    description = FileFormatter.formatDuration(FileTypes.getDuration(file));
                    extra = FileTypes.getVideoResolution(file);
                } else if (FileTypes.isImage(extension)) {
                    extra = FileTypes.getImageResolution(file);
                } else if (FileTypes.isAudio(extension)) {
                    description = FileFormatter.formatDuration(FileTypes.getDuration(file));
                }
                FilesMenuView viewState = presenter.getViewState();
                // Formats the modification time as day.month.year in the default locale; a missing
                // file has lastModified 0, which formats as the epoch.
                String date = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date(file.lastModified()));
                // The extension is passed as the first argument. The icon checks audio first, then
                // video, then image, and every other type, folders included, gets the document
                // icon.
                viewState.showInfo(presenter.getExtension(), presenter.getPath(), date, FileFormatter.formatSize(length), description, extra, FileTypes.isAudio(extension) ? R.drawable.ic_app_type_audio : FileTypes.isVideo(extension) ? R.drawable.ic_app_type_video : FileTypes.isImage(extension) ? R.drawable.ic_app_type_image : R.drawable.ic_app_type_document);
                presenter.getViewState().close();
                return;
            }
        }
    }
}

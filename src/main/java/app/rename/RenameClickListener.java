/*
 * Handles the two buttons of the rename dialog: action 0 validates the typed name and renames the
 * file using the presenter's fields, and any other action only dismisses the dialog. The presenter
 * is fetched from the fragment's delegate at click time. Every visible outcome goes through the
 * presenter's view state, as a name error, as a result followed by dismissal, or as a dismissal
 * alone.
 */
package app.rename;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.example.savefromNew.R;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.Map;

import binding.RenameInputState;
import zalnovel.FileTypes;
import net.galvivik.helper.feature.rename.RenameFilePresenter;

public final class RenameClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; 0 selects the confirm path and every other value selects the cancel
     * path.
     */
    public final int action;
    public final RenameDialogFragment fragment;

    public RenameClickListener(RenameDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        RenameDialogFragment fragment = this.fragment;
        switch (action) {
            case 0:
                RenameDialogFragment.Companion Companion = fragment.Companion;
                RenameFilePresenter presenter = (RenameFilePresenter) fragment.presenterDelegate.getValue(fragment, RenameDialogFragment.delegatedProperties[0]);
                RenameInputState binding = fragment.binding;
                // When the layout exists but has no edit text, or the edit text has no text, this
                // becomes the empty string below.
                String enteredName = null;
                if (binding != null) {
                    TextInputLayout nameLayout = binding.nameLayout;
                    if (nameLayout != null) {
                        EditText editText = nameLayout.getEditText();
                        if (editText != null) {
                            Editable text = editText.getText();
                            if (text != null) {
                                enteredName = text.toString();
                            }
                        }
                        if (enteredName == null) {
                            enteredName = "";
                        }
                    }
                }
                String newName = String.valueOf(enteredName);
                // An empty name shows the empty-name error. A name rejected by nameChecker
                // produces no error, no rename and no analytics event.
                if (newName.length() == 0) {
                    presenter.getViewState().setNameError(R.string.rename_empty_name);
                } else if (!RenameFilePresenter.nameChecker.isInvalid(newName)) {
                    String path = presenter.filePath;
                    File file = new File(path);
                    String fileName = presenter.fileName;
                    File renamedFile;
                    // When c0(file) is empty, the new name is appended alone. Otherwise a dot and
                    // the same c0 value follow it, and the length passed to V0 covers the old name
                    // plus that dot and suffix.
                    if (bg.b_2.c0(file).length() == 0) {
                        renamedFile = new File(lg.t_2.V0(fileName.length(), path).concat(newName));
                    } else {
                        renamedFile = new File(lg.t_2.V0((fileName + "." + bg.b_2.c0(file)).length(), path) + newName + "."
                                + bg.b_2.c0(file));
                    }
                    // An existing target leaves the old file in place and shows the already-exists
                    // error. If renameTo returns false, nothing is shown and the dialog stays
                    // open.
                    if (renamedFile.exists()) {
                        presenter.getViewState().setNameError(R.string.rename_file_name_already_exists);
                    } else if (file.renameTo(renamedFile)) {
                        // The old file is scanned and the repository's stored path is moved from
                        // the old path to the new one only when FileTypes.isMediaExtension accepts
                        // the c0 value.
                        if (FileTypes.isMediaExtension(bg.b_2.c0(file))) {
                            FileTypes.scanFile(file, presenter.context);
                            String newPath = renamedFile.getPath();
                            String oldPath = file.getPath();
                            presenter.filesRepository.updatePath(newPath, oldPath);
                        }
                        // The result carries the presenter's position, the bare new name without
                        // the suffix, and the request key. It is sent before the dismissal.
                        presenter.getViewState().sendResult(presenter.position, newName, presenter.requestKey);
                        presenter.getViewState().clearAndDismiss();
                    }
                    // This is reached for every name that passed both checks, so the files_rename
                    // event is logged whether the rename succeeded, failed, or hit an existing
                    // file.
                    String extension = bg.b_2.c0(file);
                    Map map = a8.a_2.E(new rf.h_2<>("file_format", extension));
                    presenter.analytics.logEvent("files_rename", map);
                }
                break;
            default:
                RenameDialogFragment.Companion Companion2 = fragment.Companion;
                ((RenameFilePresenter) fragment.presenterDelegate.getValue(fragment, RenameDialogFragment.delegatedProperties[0])).getViewState().clearAndDismiss();
                break;
        }
    }
}

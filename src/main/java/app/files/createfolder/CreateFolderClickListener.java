/*
 * Handles the clicks of the folder-creation screen, with the branch fixed by the index given at
 * construction. Index 0 reads the typed name and shows an error if it is empty or already exists.
 * Otherwise it creates the directory under the presenter's file path, reports the new path with
 * the request key, and closes the screen. Any other index only closes the screen. All output goes
 * through the presenter's view state.
 */
package app.files.createfolder;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.example.savefromNew.R;
import com.google.android.material.textfield.TextInputLayout;

import databinding.CreateFolderBinding;

import java.io.File;

import net.galvivik.helper.files.children.allfiles.createfolder.CreateNewFolderPresenter;


public final class CreateFolderClickListener implements View.OnClickListener {
    public final int index;
    public final CreateFolderFragment owner;

    public CreateFolderClickListener(CreateFolderFragment _fragment, int _n) {
        this.index = _n;
        this.owner = _fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                final CreateFolderFragment fragment = this.owner;
                final CreateNewFolderPresenter presenter =
                        fragment.getPresenter();
                final CreateFolderBinding binding = fragment.binding;
                // Stays null if the binding or its input layout is missing, and becomes empty when
                // the layout exists but has no EditText or no text.
                String name = null;
                if (binding != null) {
                    final TextInputLayout inputLayout = binding.textInputLayout;
                    if (inputLayout != null) {
                        final EditText editText = inputLayout.getEditText();
                        if (editText != null) {
                            final Editable text = editText.getText();
                            if (text != null) {
                                name = text.toString();
                            }
                        }
                        if (name == null) {
                            name = "";
                        }
                    }
                }
                final String folderName = String.valueOf(name);
                if (folderName.length() == 0) {
                    presenter.getViewState().showError(R.string.files_folder_name_is_empty);
                } else {
                    // An invalid name ends the click with no error shown and no analytics event
                    // logged.
                    if (CreateNewFolderPresenter.isNameInvalid(folderName)) {
                        return;
                    }
                    final String parentPath = presenter.getFilePath();
                    final File file = new File(parentPath + "/" + folderName);
                    if (file.exists()) {
                        presenter.getViewState().showError(R.string.files_folder_already_exists);
                    } else {
                        // mkdirs also creates missing parent directories; if it fails, the click
                        // ends silently and skips both the result and the analytics event.
                        if (!file.mkdirs()) {
                            return;
                        }
                        // The min(1, length) guard means an empty parent path yields "" instead of
                        // throwing, so a slash is then added. For "/storage/Docs" the check sees
                        // "s", a slash is added, and the path is "/storage/Docs/New". For
                        // "/storage/" it sees "/", and the path is "/storage/New".
                        final int length = parentPath.length();
                        // last character of the parent path
                        final String lastChar = parentPath.substring(length - (1 > length ? length : 1));
                        StringBuilder builder;
                        if (lastChar.equals("/")) {
                            builder = new StringBuilder(parentPath);
                        } else {
                            builder = new StringBuilder();
                            builder.append(parentPath);
                            builder.append('/');
                        }
                        final String newPath = builder.append(folderName).toString();
                        presenter.getViewState().showFolderCreated(newPath, presenter.getRequestKey());
                        presenter.getViewState().onExitCommand();
                    }
                }
                // Logged after an empty-name error, an existing-folder error or a successful
                // creation, but not after either early return above.
                presenter.getAnalytics().logEvent("files_create_folder", java.util.Collections.emptyMap());
                return;
            }
            default: {
                final CreateFolderFragment fragment = this.owner;
                fragment.getPresenter()
                        .getViewState().onExitCommand();
            }
        }
    }
}

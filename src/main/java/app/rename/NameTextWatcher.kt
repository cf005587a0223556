/*
 * Checks the rename field after every edit and shows or clears an error through the presenter's
 * view state.
 */
package app.rename

import android.text.Editable
import android.text.TextWatcher
import com.example.savefromNew.R
import net.galvivik.helper.feature.rename.RenameFilePresenter

class NameTextWatcher(private val fragment: RenameDialogFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val name = s?.toString() ?: ""
        // A match anywhere in the text means a bad name, so true sets the error; a null Editable
        // is checked as empty.
        val validate = RenameFilePresenter.FILE_NAME_PATTERN.containsMatchIn(name)
        if (validate) {
            fragment.presenter.viewState.setNameError(R.string.rename_name_incorrect)
        } else {
            fragment.presenter.viewState.setNameError(null)
        }
    }
}

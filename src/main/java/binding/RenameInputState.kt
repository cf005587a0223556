package binding

import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputLayout

/** The views of R.layout.dialog_rename that the rename dialog reads. */
class RenameInputState(val root: FrameLayout, val nameLayout: TextInputLayout)

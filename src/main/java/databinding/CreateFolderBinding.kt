/*
 * Binding for the create-folder layout. inflate() inflates the layout without attaching it and
 * adds the view to the parent when asked. bind() then looks up the input layout and both buttons
 * by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.dialog_create_folder, shaped as a generated one. */
class CreateFolderBinding private constructor(
    private val rootView: android.widget.LinearLayout,
    @JvmField val textInputLayout: com.google.android.material.textfield.TextInputLayout,
    @JvmField val btnCreate: android.widget.Button,
    @JvmField val btnCancel: android.widget.Button
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        /**
         * No parent is given, so the root's layout params from XML are not applied.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): CreateFolderBinding = inflate(inflater, null, false)

        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CreateFolderBinding {
            // Passing false returns the layout root itself, which is then added by hand, so bind()
            // receives the root and not the parent.
            val view = inflater.inflate(R.layout.dialog_create_folder, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic fun bind(view: View): CreateFolderBinding = CreateFolderBinding(
            view as android.widget.LinearLayout,
            view.findViewById(R.id.text_input_layout),
            view.findViewById(R.id.btn_create),
            view.findViewById(R.id.btn_cancel)
        )
    }
}

package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** View binding of R.layout.fragment_files_search, shaped as a generated one. */
class FragmentFilesSearchBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val etSearch: AppCompatEditText,
    @JvmField val llSearching: LinearLayout,
    @JvmField val rvSearch: RecyclerView,
    @JvmField val toolbar: Toolbar,
    @JvmField val tvNotice: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic fun bind(view: View) = FragmentFilesSearchBinding(
            view as ConstraintLayout, view.findViewById(R.id.et_search), view.findViewById(R.id.ll_searching),
            view.findViewById(R.id.rv_search), view.findViewById(R.id.toolbar), view.findViewById(R.id.tv_notice),
        )
    }
}

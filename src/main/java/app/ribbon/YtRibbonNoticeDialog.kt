/*
 * Shows a dim-backed tooltip dialog that closes on a tap on its root or when the Koin-supplied
 * presenter calls dismissNotice. The layout is inflated in onCreateView and bound lazily through
 * BindingFactory, which checks the three required children before wrapping the root.
 */
package app.ribbon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.example.savefromNew.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.viewbinding.ViewBindings
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.browser.notice.ribbon.YtFeedNoticePresenter
import net.galvivik.helper.databinding.DialogYtRibbonNoticeBinding
import org.koin.android.ext.android.get

class YtRibbonNoticeDialog : MvpAppCompatDialogFragment(), RibbonNoticeView {
	private val presenter by moxyPresenter { get<YtFeedNoticePresenter>() }
	/**
	 * Bound on first access, made in onViewCreated after the view exists; earlier access throws
	 * from requireView.
	 */
	private val binding: DialogYtRibbonNoticeBinding by viewBinding(BindingFactory())

	override fun getTheme(): Int {
		return R.style.TooltipDialogStyle
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The dim is set on the existing window before the view is returned; a null dialog or
		// window skips it.
		dialog?.window?.apply {
			attributes = attributes.apply {
				dimAmount = 0.6f
				flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
			}
		}
		return inflater.inflate(R.layout.dialog_yt_ribbon_notice, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.root.setOnClickListener { dismiss() }
	}

	override fun dismissNotice() {
		dismiss()
	}

	class BindingFactory : (Fragment) -> DialogYtRibbonNoticeBinding {
		override fun invoke(fragment: Fragment): DialogYtRibbonNoticeBinding {
			val view = fragment.requireView()
			// Id of the first required child that could not be found.
			var missingId = R.id.fab
			// Each passing check advances missingId to the next child, so it names the first
			// absent one: fab found but gl_bottom_nav absent throws with gl_bottom_nav's name.
			if (ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.fab) != null) {
				missingId = R.id.gl_bottom_nav
				if (ViewBindings.findChildViewById<Guideline>(view, R.id.gl_bottom_nav) != null) {
					missingId = R.id.tv_yt_download_warning
					if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_yt_download_warning) != null) {
						// A root that is not a ConstraintLayout throws ClassCastException instead
						// of the missing-view error.
						return DialogYtRibbonNoticeBinding(view as ConstraintLayout)
					}
				}
			}
			val resourceName = view.resources.getResourceName(missingId)
			throw NullPointerException("Missing required view with ID: " + resourceName)
		}
	}
}

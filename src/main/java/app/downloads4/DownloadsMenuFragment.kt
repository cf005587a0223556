/*
 * A bottom-sheet menu for a single download: its buttons forward clicks to a Moxy presenter, and
 * its view commands reshape one action row. The presenter is built through Koin and drives the
 * sheet only through the DownloadsMenuView methods. Those methods hide share, open and the second
 * divider, and reuse the pause button for pause, resume or retry. Remove stays visible in every
 * state, and close dismisses the sheet.
 */
package app.downloads4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import inject.fragmentParameters
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.files.children.downloads.menu.DownloadsMenuPresenter
import net.galvivik.helper.feature.files.databinding.DialogDownloadsBinding
import org.koin.android.ext.android.get
import resources.ContextDrawableHelper

class DownloadsMenuFragment : MvpBottomSheetDialogFragment(), DownloadsMenuView {
    /**
     * The binding attaches to the view returned by onCreateView, so it may only be used from
     * onViewCreated onward.
     */
    private val binding by viewBinding(DialogDownloadsBinding::bind)

    /**
     * moxyPresenter keeps the presenter across configuration changes, and Koin builds it with
     * parameters taken from this fragment.
     */
    private val presenter by moxyPresenter {
        get<DownloadsMenuPresenter> { fragmentParameters(this) }
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetTransparentDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.dialog_downloads, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // tvPause always reports clickPause, even when it shows resume or retry, so the presenter
        // has to tell those states apart itself.
        binding.tvPause.setOnClickListener { presenter.clickPause() }
        binding.tvRemove.setOnClickListener { presenter.clickRemove() }
    }

    override fun close() {
        dismiss()
    }

    override fun showPauseButton() {
        binding.vDividerSecond.visibility = View.GONE
        binding.tvShare.visibility = View.GONE
        binding.tvOpen.visibility = View.GONE
        // The pause button is made visible and given its label and a left-side icon; the other
        // three compound drawable slots are cleared.
        binding.tvPause.run {
            visibility = View.VISIBLE
            text = context?.getString(R.string.downloads_menu_pause)
            setCompoundDrawablesWithIntrinsicBounds(
                ContextDrawableHelper.getDrawable(context, R.drawable.ic_downloads_pause),
                null, null, null
            )
        }
    }

    /**
     * Unlike hideAllActions, this keeps the first divider, so it stays above the remove button.
     */
    override fun hideActions() {
        binding.vDividerSecond.visibility = View.GONE
        binding.tvShare.visibility = View.GONE
        binding.tvOpen.visibility = View.GONE
        binding.tvPause.visibility = View.GONE
    }

    /**
     * No show method makes vDividerFirst visible again, so once this runs the first divider stays
     * hidden for the life of this view.
     */
    override fun hideAllActions() {
        binding.vDividerSecond.visibility = View.GONE
        binding.vDividerFirst.visibility = View.GONE
        binding.tvShare.visibility = View.GONE
        binding.tvOpen.visibility = View.GONE
        binding.tvPause.visibility = View.GONE
    }

    override fun showPause() {
        binding.vDividerSecond.visibility = View.GONE
        binding.tvShare.visibility = View.GONE
        binding.tvOpen.visibility = View.GONE
        binding.tvPause.run {
            visibility = View.VISIBLE
            text = this@DownloadsMenuFragment.context?.getString(R.string.downloads_menu_pause)
            text = context?.getString(R.string.downloads_menu_pause)
            setCompoundDrawablesWithIntrinsicBounds(
                ContextDrawableHelper.getDrawable(context, R.drawable.ic_downloads_pause),
                null, null, null
            )
        }
    }

    /**
     * This uses the same button as showPause but with the resume text and play icon; the presenter
     * chooses which of these to call.
     */
    override fun showResume() {
        binding.vDividerSecond.visibility = View.GONE
        binding.tvShare.visibility = View.GONE
        binding.tvOpen.visibility = View.GONE
        binding.tvPause.run {
            visibility = View.VISIBLE
            text = this@DownloadsMenuFragment.context?.getString(R.string.downloads_menu_resume)
            text = context?.getString(R.string.downloads_menu_resume)
            setCompoundDrawablesWithIntrinsicBounds(
                ContextDrawableHelper.getDrawable(context, R.drawable.ic_downloads_play),
                null, null, null
            )
        }
    }

    override fun showRetry() {
        binding.vDividerSecond.visibility = View.GONE
        binding.tvShare.visibility = View.GONE
        binding.tvOpen.visibility = View.GONE
        binding.tvPause.run {
            visibility = View.VISIBLE
            text = this@DownloadsMenuFragment.context?.getString(R.string.downloads_menu_retry)
            text = context?.getString(R.string.downloads_menu_retry)
            setCompoundDrawablesWithIntrinsicBounds(
                ContextDrawableHelper.getDrawable(context, R.drawable.ic_downloads_retry),
                null, null, null
            )
        }
    }
}

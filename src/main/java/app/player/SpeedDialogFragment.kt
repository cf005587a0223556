/*
 * Shows a cancelable dialog listing seven playback speeds, from 0.25 to 2, and serves as the Moxy
 * view of PlayerSpeedPresenter. onCreateView inflates the layout, then onViewCreated gives each
 * speed label a PlaybackSpeedClickListener that carries its position. The presenter drives the
 * dialog back through highlightSpeed, close and onDismissed. The binding is built lazily from the
 * fragment's view on first access, so nothing may touch it before onCreateView has returned.
 * Dismissing on API 28 or lower while resumed sends onDismissed through the presenter's view
 * state, and that ends in setSystemBarsVisible(false).
 */
package app.player

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.example.savefromNew.R
import by.kirich1409.viewbindingdelegate.viewBinding
import databinding.DialogSpeedBinding
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.MoxyKtxDelegate
import net.galvivik.helper.feature.player.speed.PlayerSpeedPresenter
import app.player.ui.setSystemBarsVisible
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.get

class SpeedDialogFragment : MvpAppCompatDialogFragment(), PlayerSpeedView {

    // Binds the dialog's views; the first view missing from the layout is reported by its resource name.
    private val binding: DialogSpeedBinding by viewBinding(bindViews@{ fragment: Fragment ->
        val view = fragment.requireView()
        // id always holds the ID of the view about to be looked up, so when a lookup returns null
        // the throw below names exactly that view; for example, if iv_speed_075 is absent, id
        // equals R.id.iv_speed_075 at the throw.
        var id = R.id.iv_speed_025
        // findChildViewById gives null for an absent ID, and the nullable cast lets that null fall
        // through the if chain, but a view found with the wrong widget type throws
        // ClassCastException here.
        val ivSpeed025 = ViewBindings.findChildViewById<View>(view, R.id.iv_speed_025) as ImageView?
        if (ivSpeed025 != null) {
            id = R.id.iv_speed_05
            val ivSpeed05 = ViewBindings.findChildViewById<View>(view, R.id.iv_speed_05) as ImageView?
            if (ivSpeed05 != null) {
                id = R.id.iv_speed_075
                val ivSpeed075 = ViewBindings.findChildViewById<View>(view, R.id.iv_speed_075) as ImageView?
                if (ivSpeed075 != null) {
                    id = R.id.iv_speed_1
                    val ivSpeed1 = ViewBindings.findChildViewById<View>(view, R.id.iv_speed_1) as ImageView?
                    if (ivSpeed1 != null) {
                        id = R.id.iv_speed_1_25
                        val ivSpeed125 = ViewBindings.findChildViewById<View>(view, R.id.iv_speed_1_25) as ImageView?
                        if (ivSpeed125 != null) {
                            id = R.id.iv_speed_1_5
                            val ivSpeed15 = ViewBindings.findChildViewById<View>(view, R.id.iv_speed_1_5) as ImageView?
                            if (ivSpeed15 != null) {
                                id = R.id.iv_speed_2
                                val ivSpeed2 = ViewBindings.findChildViewById<View>(view, R.id.iv_speed_2) as ImageView?
                                if (ivSpeed2 != null) {
                                    id = R.id.tv_speed_025
                                    val tvSpeed025 = ViewBindings.findChildViewById<View>(view, R.id.tv_speed_025) as TextView?
                                    if (tvSpeed025 != null) {
                                        id = R.id.tv_speed_05
                                        val tvSpeed05 = ViewBindings.findChildViewById<View>(view, R.id.tv_speed_05) as TextView?
                                        if (tvSpeed05 != null) {
                                            id = R.id.tv_speed_075
                                            val tvSpeed075 = ViewBindings.findChildViewById<View>(view, R.id.tv_speed_075) as TextView?
                                            if (tvSpeed075 != null) {
                                                id = R.id.tv_speed_1
                                                val tvSpeed1 = ViewBindings.findChildViewById<View>(view, R.id.tv_speed_1) as TextView?
                                                if (tvSpeed1 != null) {
                                                    id = R.id.tv_speed_1_25
                                                    val tvSpeed125 = ViewBindings.findChildViewById<View>(view, R.id.tv_speed_1_25) as TextView?
                                                    if (tvSpeed125 != null) {
                                                        id = R.id.tv_speed_1_5
                                                        val tvSpeed15 = ViewBindings.findChildViewById<View>(view, R.id.tv_speed_1_5) as TextView?
                                                        if (tvSpeed15 != null) {
                                                            id = R.id.tv_speed_2
                                                            val tvSpeed2 = ViewBindings.findChildViewById<View>(view, R.id.tv_speed_2) as TextView?
                                                            if (tvSpeed2 != null) {
                                                                id = R.id.tv_title
                                                                // tv_title must be present for the binding to be
                                                                // built, so a layout without it fails with tv_title
                                                                // named in the message.
                                                                if ((ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?) != null) {
                                                                    // The root view itself must be a NestedScrollView,
                                                                    // otherwise this cast throws ClassCastException
                                                                    // instead of the NullPointerException below.
                                                                    return@bindViews DialogSpeedBinding(
                                                                        view as NestedScrollView,
                                                                        ivSpeed025, ivSpeed05, ivSpeed075, ivSpeed1,
                                                                        ivSpeed125, ivSpeed15, ivSpeed2,
                                                                        tvSpeed025, tvSpeed05, tvSpeed075, tvSpeed1,
                                                                        tvSpeed125, tvSpeed15, tvSpeed2,
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into a
        // readable package:id/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    })

    /**
     * Moxy stores the presenter under this tag, so a stored instance is reused and Koin's get is
     * called only when none is stored yet.
     */
    val presenter: PlayerSpeedPresenter by MoxyKtxDelegate(
        mvpDelegate,
        PlayerSpeedPresenter::class.java.name + ".presenter",
    ) { get<PlayerSpeedPresenter>() }

    /**
     * Style resource that super.onCreateDialog applies when it builds the dialog.
     */
    override fun getTheme(): Int = R.style.AppBottomSheetTransparentDialogTheme

    override fun onCreateDialog(
        savedInstanceState: Bundle?,
    ): Dialog {
        // Lets the back key and outside touches cancel the dialog, and cancelling leads to
        // dismissal, so those paths also reach onDismiss.
        return super.onCreateDialog(savedInstanceState).apply { setCancelable(true) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        return layoutInflater.inflate(R.layout.dialog_speed, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The onDismissed command goes out only on API 28 or lower and only while resumed.
        // Otherwise setSystemBarsVisible(false) is not reached from here. It is sent before
        // super.onDismiss.
        if (Build.VERSION.SDK_INT <= 28 && isResumed) {
            presenter.viewState.onDismissed()
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            // Positions 0 to 6 follow the speeds in ascending order, 0.25 up to 2. This is the
            // first binding access, so all fifteen required views are checked at this point.
            tvSpeed025.setOnClickListener(PlaybackSpeedClickListener(this@SpeedDialogFragment, 0))
            tvSpeed05.setOnClickListener(PlaybackSpeedClickListener(this@SpeedDialogFragment, 1))
            tvSpeed075.setOnClickListener(PlaybackSpeedClickListener(this@SpeedDialogFragment, 2))
            tvSpeed1.setOnClickListener(PlaybackSpeedClickListener(this@SpeedDialogFragment, 3))
            tvSpeed125.setOnClickListener(PlaybackSpeedClickListener(this@SpeedDialogFragment, 4))
            tvSpeed15.setOnClickListener(PlaybackSpeedClickListener(this@SpeedDialogFragment, 5))
            tvSpeed2.setOnClickListener(PlaybackSpeedClickListener(this@SpeedDialogFragment, 6))
        }
    }

    /**
     * Matches exact float values only, so a speed such as 0.3f leaves every marker unchanged, and
     * a match makes its one marker visible without changing the other six. Being AddToEndSingle,
     * the last call is replayed when the view is attached again.
     */
    override fun highlightSpeed(speed: Float) {
        when (speed) {
            0.25f -> binding.ivSpeed025.visibility=View.VISIBLE
            0.5f -> binding.ivSpeed05.visibility=View.VISIBLE
            0.75f -> binding.ivSpeed075.visibility=View.VISIBLE
            1f -> binding.ivSpeed1.visibility=View.VISIBLE
            1.25f -> binding.ivSpeed125.visibility=View.VISIBLE
            1.5f -> binding.ivSpeed15.visibility=View.VISIBLE
            2f -> binding.ivSpeed2.visibility=View.VISIBLE
        }
    }

    /**
     * dismiss() leads to onDismiss above, which on API 28 or lower sends onDismissed while the
     * fragment is resumed.
     */
    override fun close()= dismiss()

    override fun onDismissed() {
        // Runs when the presenter's view state delivers the OneExecution command sent from
        // onDismiss, so a view attached later does not receive it again.
        setSystemBarsVisible(false)
    }

}

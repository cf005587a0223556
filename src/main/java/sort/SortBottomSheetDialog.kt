/*
 * Shows a bottom sheet with six sort choices (name, date and size, each ascending and descending)
 * and passes a tapped row to SortPresenter as a SortType. The presenter answers through the
 * SortView methods. It clears every radio button, checks the chosen one and then closes the sheet.
 * Moxy holds these view commands and replays the kept ones when the view reattaches.
 */
package sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.sort.SortPresenter
import net.galvivik.helper.feature.sort.databinding.DialogSortBinding
import org.koin.android.ext.android.get

class SortBottomSheetDialog : MvpBottomSheetDialogFragment(), SortView {
    /**
     * The binding reads requireView, so it can only be used once the layout from onCreateView
     * exists, from onViewCreated on; touching it earlier throws.
     */
    private val binding by viewBinding { fragment: Fragment -> DialogSortBinding.bind(fragment.requireView()) }

    /**
     * Moxy keeps this presenter across configuration changes, and Koin builds it on first request
     * from the factory in sortModule.
     */
    private val presenter by moxyPresenter { get<SortPresenter>() }

    override fun getTheme() = R.style.AppBottomSheetTransparentDialogTheme

    /**
     * The layout is only inflated here; binding to it happens lazily through the delegate above.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.dialog_sort, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.llSortNameAsc.setOnClickListener { presenter.sortClick(SortType.NAME) }
        binding.llSortNameDesc.setOnClickListener { presenter.sortClick(SortType.NAME_DESC) }
        binding.llSortDateAsc.setOnClickListener { presenter.sortClick(SortType.DATE) }
        binding.llSortDateDesc.setOnClickListener { presenter.sortClick(SortType.DATE_DESC) }
        binding.llSortSizeAsc.setOnClickListener { presenter.sortClick(SortType.SIZE) }
        binding.llSortSizeDesc.setOnClickListener { presenter.sortClick(SortType.SIZE_DESC) }
    }

    override fun closeView() {
        dismiss()
    }

    /**
     * The when covers every SortType, so a new enum value will not compile until it is mapped to
     * one of the radio buttons here.
     */
    override fun checkSortOption(sortType: SortType) {
        when (sortType) {
            SortType.NAME -> binding.rbSortNameAsc
            SortType.NAME_DESC -> binding.rbSortNameDesc

            SortType.DATE -> binding.rbSortDateAsc
            SortType.DATE_DESC -> binding.rbSortDateDesc

            SortType.SIZE -> binding.rbSortSizeAsc
            SortType.SIZE_DESC -> binding.rbSortSizeDesc
        }.isChecked = true
    }

    /**
     * checkSortOption only sets one button, so callers clear all six first to leave exactly one
     * option checked.
     */
    override fun clearSortChecks() {
        binding.rbSortNameAsc.isChecked = false
        binding.rbSortNameDesc.isChecked = false
        binding.rbSortDateAsc.isChecked = false
        binding.rbSortDateDesc.isChecked = false
        binding.rbSortSizeAsc.isChecked = false
        binding.rbSortSizeDesc.isChecked = false
    }
}

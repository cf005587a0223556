/*
 * A two-page walkthrough screen driven by its presenter. Koin builds the presenter with parameters
 * from RemoveDuplicatesScopeProvider. The presenter calls setupViews to show the first page and
 * showSecondPage to switch pages. showSecondPage swaps the visible groups, sets the page dots,
 * adjusts the toolbar and item icons, and points the next button at the got-it handler. Both
 * buttons forward to the presenter, and closeScreen pops the parent back stack.
 */
package removeduplicates.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import app.fragment.ResultBackHandlerFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.removeduplicates.RemoveDuplicatesPresenter
import net.galvivik.helper.feature.removeduplicates.databinding.FragmentRemoveDuplicatesBinding
import org.koin.android.ext.android.get
import extensions.tintWithRealColor as setImageTint

class RemoveDuplicatesFragment : ResultBackHandlerFragment(R.layout.fragment_remove_duplicates), RemoveDuplicatesView {
    
    private val presenter : RemoveDuplicatesPresenter by moxyPresenter {
        // Koin calls the provider only when it resolves the presenter, so the parameters are built
        // from this fragment at that moment.
        get<RemoveDuplicatesPresenter>(parameters = RemoveDuplicatesScopeProvider(this))
    }
    
    private val binding: FragmentRemoveDuplicatesBinding by viewBinding(
        FragmentRemoveDuplicatesBinding::bind
    )
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with (binding) {
            // On the first page, the next button reports onNextClicked. showSecondPage later
            // replaces this listener.
            btnNext.setOnClickListener {
                presenter.onNextClicked()
            }

            ivClose.setOnClickListener {
                presenter.onCloseFirstButtonClicked()
            }
        }
    }
    
    override fun setupViews() {
        with (binding) {
            // Selects the third tab, index 2, and the second navigation menu item, index 1.
            tabLayout.selectTab(tabLayout.getTabAt(2), true)

            navigationBar.selectedItemId = navigationBar.menu.getItem(1).itemId
            // The white first dot marks the first page as current.
            setImageTint(android.R.color.white, ivFirstDot)
        }
    }
    
    override fun showSecondPage() {
        with (binding) {
            groupFirstPage.isVisible = false
            groupSecondPage.isVisible = true

            navigationBar.isVisible = false
            btnRemoveDuplicatesBottom.isVisible = true
        }
        with (binding.btnNext) {
            text = resources.getString(R.string.remove_duplicates_btn_got_it)
            // The listener is replaced, so after the switch the same button reports
            // onGotItButtonClicked instead of onNextClicked.
            setOnClickListener {
                presenter.onGotItButtonClicked()
            }
        }

        // The dot tints are swapped: the first dot is dimmed and the second turns white.
        setImageTint(R.color.dot_disabled, binding.ivFirstDot)
        setImageTint(android.R.color.white, binding.ivSecondDot)

        with (binding.toolbar) {
            title = resources.getString(R.string.remove_duplicates_selected_plug)
            navigationIcon =
                AppCompatResources.getDrawable(
            requireActivity(),
            R.drawable.ic_app_arrow_left
                )
            // Sort and display-type are hidden and close is shown.
            with (menu) {
                findItem(R.id.action_sort).isVisible = false
                findItem(R.id.action_display_type).isVisible = false
                findItem(R.id.action_close).isVisible = true
            }
        }

        with (binding) {
            // The first and third items are shown as selected, and the second and fourth as
            // unselected.
            layoutItemOne.imageView.setImageResource(R.drawable.ic_files_item_selected)
            layoutItemTwo.imageView.setImageResource(R.drawable.ic_files_item_unselected)
            layoutItemThree.imageView.setImageResource(R.drawable.ic_files_item_selected)
            layoutItemFour.imageView.setImageResource(R.drawable.ic_files_item_unselected)
        }
    }
    
    override fun closeScreen() {
        parentFragmentManager.popBackStack()
    }
}

/*
 * A screen that can only be closed. The fragment gets its presenter from Koin inside moxyPresenter
 * and binds its layout. It removes itself from the parent back stack in two ways: when the close
 * icon is tapped and when back is pressed.
 */
package removeduplicates.ui

import android.os.Bundle
import android.view.View
import app.fragment.ResultBackHandlerFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.removeduplicates.DuplicatesInDevelopmentPresenter
import net.galvivik.helper.feature.removeduplicates.databinding.FragmentDuplicatesInDevelopmentBinding
import org.koin.android.ext.android.get

class DuplicatesInDevelopmentFragment : ResultBackHandlerFragment(R.layout.fragment_duplicates_in_development), DuplicatesInDevelopmentView {
    
    
    /**
     * moxyPresenter creates this presenter lazily, and the Koin factory builds a new presenter
     * each time it is resolved.
     */
    private val presenter by moxyPresenter { get<DuplicatesInDevelopmentPresenter>() }
    
    private val binding: FragmentDuplicatesInDevelopmentBinding by viewBinding(
        FragmentDuplicatesInDevelopmentBinding::bind
    )
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        with (binding) {
            ivClose.setOnClickListener {
                // The click calls closeScreen directly and does not go through the presenter.
                closeScreen()
            }
        }
    }
    
    override fun closeScreen() {
        parentFragmentManager.popBackStack()
    }
    
    /**
     * The method pops the back stack itself and returns true, so the back press is reported as
     * intercepted.
     */
    override fun interceptsBackPress(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }
}

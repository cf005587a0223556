/*
 * Placeholder screen shown inside the clouds fragment's child back stack. The toolbar's navigation
 * button goes through the presenter to goBack. The system back press pops the same parent manager
 * directly. Either way the pop removes this screen and fires the parent's back-stack listener.
 */
package app.clouds

import android.os.Bundle
import android.view.View
import app.fragment.ResultBackHandlerFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.android.ext.android.get
import com.example.savefromNew.R
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.clouds.InDevelopmentPresenter
import net.galvivik.helper.feature.clouds.databinding.FragmentInDevelopmentBinding

class InDevelopmentFragment : ResultBackHandlerFragment(R.layout.fragment_in_development), InDevelopmentView {

    private val presenter by moxyPresenter {
        get<InDevelopmentPresenter>()
    }

    private val binding by viewBinding(FragmentInDevelopmentBinding::bind)

    override fun goBack() {
        parentFragmentManager.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { presenter.goBack() }
    }

    /**
     * Pops without going through the presenter and returns true to mark the back press as handled.
     */
    override fun interceptsBackPress(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }
}

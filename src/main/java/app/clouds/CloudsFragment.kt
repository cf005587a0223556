package app.clouds

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.di.PresenterParameters
import app.fragment.ResultBackHandlerFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.adcolony.sdk.l0_2
import com.example.savefromNew.R
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.clouds.CloudsPresenter
import net.galvivik.helper.feature.clouds.databinding.FragmentCloudsBinding

class CloudsFragment : ResultBackHandlerFragment(R.layout.fragment_clouds), CloudsView {

    // Resolved from the DI scope with this fragment passed as definition parameters
    private val presenter by moxyPresenter {
        l0_2.q(this).get({ PresenterParameters.of(this) }, CloudsPresenter::class, null) as CloudsPresenter
    }

    private val binding by viewBinding(FragmentCloudsBinding::bind)

    override fun setInDevelopmentVisible(visible: Boolean) {
        binding.fcIndevelopment.isVisible = visible
    }

    /**
     * The back-stack entry lets back remove this overlay, which the listener below reports.
     */
    override fun openInDevelopment() {
        childFragmentManager.beginTransaction()
            .add(R.id.fc_indevelopment, InDevelopmentFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All four providers open the same placeholder screen.
        binding.tvGoogleDrive.setOnClickListener { presenter.openInDevelopment() }
        binding.tvDropbox.setOnClickListener { presenter.openInDevelopment() }
        binding.tvYandex.setOnClickListener { presenter.openInDevelopment() }
        binding.tvOneDrive.setOnClickListener { presenter.openInDevelopment() }
        // Every child back-stack change, adding or removing the placeholder, is reported to the
        // presenter.
        childFragmentManager.addOnBackStackChangedListener { presenter.onBackStackChanged() }
    }

}

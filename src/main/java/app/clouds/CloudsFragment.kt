/*
 * Shows a list of cloud-storage providers. Tapping any of them asks the presenter to open a
 * placeholder screen, which is added to this fragment's child back stack in the fc_indevelopment
 * container. A back-stack listener reports the child entry count to the presenter. The presenter
 * drives both openInDevelopment and setInDevelopmentVisible through CloudsView.
 */
package app.clouds

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.fragment.ResultBackHandlerFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.android.ext.android.get
import com.example.savefromNew.R
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.clouds.CloudsPresenter
import net.galvivik.helper.feature.clouds.databinding.FragmentCloudsBinding

class CloudsFragment : ResultBackHandlerFragment(R.layout.fragment_clouds), CloudsView {

    // Resolved from the DI scope with this fragment passed as definition parameters
    private val presenter by moxyPresenter {
        get<CloudsPresenter>()
    }

    private val binding by viewBinding(FragmentCloudsBinding::bind)

    /**
     * Kept in a field so the same instance can be removed in onDestroyView; reports 1 after the
     * placeholder is added and 0 after it is popped.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        presenter.onBackStackChanged(childFragmentManager.backStackEntryCount)
    }

    override fun setInDevelopmentVisible(visible: Boolean) {
        binding.fcIndevelopment.isVisible = visible
    }

    override fun openInDevelopment() {
        // addToBackStack lets the placeholder's pop undo this add, which fires the back-stack
        // listener.
        childFragmentManager.beginTransaction()
            .add(R.id.fc_indevelopment, InDevelopmentFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All four providers open the same placeholder screen; only the analytics event differs.
        binding.tvGoogleDrive.setOnClickListener { presenter.openInDevelopment("clouds_google") }
        binding.tvDropbox.setOnClickListener { presenter.openInDevelopment("clouds_dropbox") }
        binding.tvYandex.setOnClickListener { presenter.openInDevelopment("clouds_yandex") }
        binding.tvOneDrive.setOnClickListener { presenter.openInDevelopment("clouds_onedrive") }
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onDestroyView() {
        // Without this removal, a re-created view would register a second listener and each count
        // would be reported twice.
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

}

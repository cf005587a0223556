package net.galvivik.helper.feature.update.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import net.galvivik.helper.lib.update.enable.databinding.ActivityUpdateBinding
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.storage2.StoragePermissionHelper
import app.ui.main.UpdateMainView

class UpdateActivity : MvpAppCompatActivity(R.layout.activity_update),
    UpdateMainView {

    private val binding by viewBinding(ActivityUpdateBinding::bind)
    private val presenter by moxyPresenter { get<UpdatePresenter> { parametersOf(intent.extras ?: Bundle()) } }
    private val storagePermissionHelper by inject<StoragePermissionHelper>()

    /**
     * Created at construction, so the launcher exists before onCreate and any click.
     */
    val grantedLauncher = storagePermissionHelper.launchStorageRequest(this) { granted ->
        if (granted) {
            // The download runs in presenterScope, so it outlives activity recreation and progress
            // reaches the view through viewState.
            presenter.download()
        } else {
            // Shows the dialog with false, so pressing OK goes to deniedLauncher next.
            presenter.viewState.showPermissionDialog(false)
        }
    }

    /**
     * Fallback request, reached whenever requestPermission gets false.
     */
    val deniedLauncher = storagePermissionHelper.launchStorageFallbackRequest(this) { granted ->
        if (granted) {
            presenter.download()
        } else {
            presenter.viewState.showPermissionDialog(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnUpdate.setOnClickListener {
            // With permission already held, the download starts without any request.
            if (storagePermissionHelper.hasAccess(this)) {
                presenter.download()
            } else {
                // Without permission, goes straight to the fallback launcher.
                requestPermission(granted = false)
            }
        }
    }

    override fun updateProgress(progress: Int) {
        binding.pbDownloading.progress = progress
        binding.tvProgress.text = getString(R.string.update_progress, progress)
    }

    override fun requestPermission(granted: Boolean) {
        if (granted) {
            grantedLauncher.launch(Unit)
        } else {
            deniedLauncher.launch(Unit)
        }
    }

    override fun showProgress() {
        binding.llInfo.visibility = View.GONE
        binding.llProgress.visibility = View.VISIBLE
    }

    override fun showError() {
        Toast.makeText(
            this,
            getString(R.string.update_download_error),
            Toast.LENGTH_SHORT,
        ).show()
    }

    override fun installApp(intent: Intent) {
        startActivity(intent)
    }

    override fun showPermissionDialog(isMaxSdk: Boolean) {
        MaterialAlertDialogBuilder(this).apply {
            setView(R.layout.dialog_request_permissions)
            // OK relaunches a request: true uses grantedLauncher, false deniedLauncher.
            setPositiveButton(R.string.app_ok) { _, _ ->
                requestPermission(isMaxSdk)
            }
            // Not cancelable, so the only way out is OK, which always starts a new request.
            setCancelable(false)
        }.show()
    }

}

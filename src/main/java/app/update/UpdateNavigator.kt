/*
 * Implements NetworkMonitor by delegating URL parsing to ParseUrlFlowFactory. It also builds an
 * Intent that opens UpdateActivity with the URL stored under "extra_url".
 */
package app.update

import android.content.Context
import android.content.Intent
import network.NetworkMonitor
import kotlinx.coroutines.flow.Flow
import net.galvivik.helper.feature.update.presentation.UpdateActivity

class UpdateNavigator(
    private val context: Context,
    private val parseUseCase: ParseUrlFlowFactory
) : NetworkMonitor {

    override fun parseUrl(data: String): Flow<String> {
        return parseUseCase.createStateWith(data)
    }

    override fun getIntent(url: String): Intent {
        return Intent(context, UpdateActivity::class.java).putExtra("extra_url", url)
    }
}

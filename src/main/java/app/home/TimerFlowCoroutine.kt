/*
 * Emits countdown text once a second from a millisecond start, formatting hours, minutes and
 * seconds with a string resource.
 */
package app.home

import com.example.savefromNew.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.browser.home.HomePresenter

suspend inline fun FlowCollector<String>.timerFlowCoroutine(
    timeLaunch: Long,
    presenter: HomePresenter,
) {
    var m = timeLaunch
    // A start value of zero or below emits nothing, and the flow completes at once.
    while (m > 0) {
        // For 3,725,000 ms this gives s = 5, min = 2 and h = 1. Hours wrap at 24, so whole days
        // are dropped.
        val s = (m / 1000) % 60
        val min = (m / (1000 * 60)) % 60
        val h = (m / (1000 * 60 * 60)) % 24

        val format = presenter.context.getString(R.string.entrance_offer_timer_format)
        val timerText = String.format(format, h, min, s)
        emit(timerText)
        // The emit comes before the decrement, so a 1500 ms start emits seconds 1 and then 0, and
        // stops at -500.
        m -= 1000
        delay(1000)
    }
}

/** The countdown as a flow block for `flow(block = ...)`. */
@Suppress("FunctionName")
fun TimerFlowCoroutine(timeLaunch: Long, presenter: HomePresenter): suspend FlowCollector<String>.() -> Unit =
    { timerFlowCoroutine(timeLaunch, presenter) }

/*
 * Builds the four onboarding pages and renders the page that pagerState.currentIndex points to
 * through the Moxy view state. Pages are created once, in onFirstViewAttach, from string and
 * drawable resources; before that, pagerState holds no pages. The activity moves currentIndex and
 * then calls showCurrentPage to redraw. Analytics records the start here, while the finish is
 * logged by the activity.
 */
package net.galvivik.helper.feature.onboarding

import android.content.Context
import androidx.annotation.DrawableRes
import app.drm.Analytics
import com.example.savefromNew.R
import moxy.MvpPresenter
import onboarding.OnboardingIntentProvider
import onboarding.OnboardingView

class OnboardingPresenter(
    val context: Context,
    val analytics: Analytics,
    val router: OnboardingIntentProvider,
) : MvpPresenter<OnboardingView>() {

    /**
     * Empty until onFirstViewAttach, so calling showCurrentPage earlier would fail on pages[0].
     */
    var pagerState = PagerState(pages = listOf())

    override fun onFirstViewAttach() {
        val pages = listOf(
            PagerState.Page(
                imageRes = R.drawable.img_onboarding_one,
                title = context.getString(R.string.onboarding_one_title),
                subtitle = context.getString(R.string.onboarding_one_subtitle),
                buttonText = context.getString(R.string.onboarding_next),
                pageNumber = 1
            ),
            PagerState.Page(
                imageRes = R.drawable.img_onboarding_two,
                title = context.getString(R.string.onboarding_two_title),
                subtitle = context.getString(R.string.onboarding_two_subtitle),
                buttonText = context.getString(R.string.onboarding_next),
                pageNumber = 2
            ),
            PagerState.Page(
                imageRes = R.drawable.img_onboarding_three,
                title = context.getString(R.string.onboarding_three_title),
                subtitle = context.getString(R.string.onboarding_three_subtitle),
                buttonText = context.getString(R.string.onboarding_next),
                pageNumber = 3
            ),
            PagerState.Page(
                imageRes = R.drawable.img_onboarding_four,
                title = context.getString(R.string.onboarding_four_title),
                subtitle = context.getString(R.string.onboarding_four_subtitle),
                buttonText = context.getString(R.string.onboarding_got_it),
                pageNumber = 4
            )
        )
        // A fresh PagerState also resets currentIndex to 0, so the flow starts at page 1.
        pagerState = PagerState(pages = pages)
        showCurrentPage()
        // The start event is logged only after the first page has been pushed to the view.
        analytics.logEvent("onboarding_start", emptyMap())
    }

    fun showCurrentPage() {
        with(viewState) {
            showWelcome()
            val currentPage = pagerState.pages[pagerState.currentIndex]
            showMessage(
                title = currentPage.title,
                subTitle = currentPage.subtitle,
                buttonText = currentPage.buttonText
            )
            showPage(imageRes = currentPage.imageRes)
            // Highlights the dot that belongs to the current page
            when (currentPage.pageNumber - 1) {
                0 -> showError()
                1 -> showPermissions()
                2 -> showLoading()
                3 -> hideLoading()
            }
        }
    }

    class PagerState(
        val pages: List<Page>,
    ) {
        /**
         * Index into pages. Only the activity's click listener changes it, and it keeps the value
         * at most pages.lastIndex.
         */
        var currentIndex: Int = 0

        class Page(
            @DrawableRes val imageRes: Int,
            val title: String,
            val subtitle: String,
            val buttonText: String,
            // 1-based position of the page
            val pageNumber: Int,
        )
    }
}

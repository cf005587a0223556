package subscription.signin

import net.galvivik.helper.feature.subscription.presentation.auth.another.SignInEmailPresenter

// Start of the sign-in check: shows the progress bar.
internal fun clickPositiveCoroutine(presenter: SignInEmailPresenter) {
    // AddToEndSingle, so the spinner state replays on reattach.
    presenter.viewState.setLoading(loading = true)
}

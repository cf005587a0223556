/*
 * The kinds of screen StartShowFlow can pick; StartShowFlow never produces NONE.
 */
package app.badges

enum class ShowType {
    INTERSTITIAL,
    PAYWALL,
    ENTRANCE_OFFER,
    NONE
}

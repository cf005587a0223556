package feature

/** The app's feature flags; a flag is on when its name is in the saved feature set. */
enum class Feature {
    CLOUDS, NEW_FILES, REMOVE_DUPLICATES, REMOVE_START_INTERSTITIAL, ENTRANCE_OFFER, HTML_PAYWALL
}

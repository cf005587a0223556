package app.premium

/** Event: the subscription state changed, so the home page re-checks its timer banner. */
object PremiumStatusChangedEvent

package net.galvivik.helper.feature.files.entities

/** What a tap on a file row did; its name travels as "click_action" in the click Bundle. */
enum class ClickAction { SINGLE, LONG, MENU }

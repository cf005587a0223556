package net.galvivik.helper.files.common

/** What a media or download row reports under "click_action": FOX a tap, FILE a long press, MENU its menu button. */
enum class MediaFileClickAction { FOX, FILE, MENU }

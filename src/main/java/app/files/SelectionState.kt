package app.files

/** How a file row shows its ⋮ slot: the menu, a "new" mark, or the selection check. */
enum class SelectionState { Menu, Promotion, Unselected, Selected }

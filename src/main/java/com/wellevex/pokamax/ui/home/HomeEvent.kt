package com.wellevex.pokamax.ui.home

/** Events for FragmentHome, sent through the `Emitter<HomeEvent>` it shares with the screens of its tabs. */
sealed class HomeEvent {
    /** Selects the tab of the bottom navigation whose menu item id is [itemId]. */
    data class SelectItem(val itemId: Int) : HomeEvent()
}

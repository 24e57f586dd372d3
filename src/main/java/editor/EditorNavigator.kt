package editor

import navigation.NavigationEmitter

/** How the card editor's screens go on: through the main navigation graph's [navigator]. */
class EditorNavigator(@JvmField val navigator: NavigationEmitter)

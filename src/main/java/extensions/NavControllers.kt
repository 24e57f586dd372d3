package extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

/** Runs [block] on the fragment's NavController; does nothing when the fragment has none (yet). */
fun Fragment.findNavControllerSafe(block: NavController.() -> Unit) {
    // findNavController throws IllegalStateException when no controller is found, which makes this
    // a no-op.
    navControllerOrNull { findNavController() }?.block()
}

/** Runs [block] on the NavController of the activity's navigation host; does nothing when it has none (yet). */
fun FragmentActivity.findNavControllerSafe(block: NavController.() -> Unit) {
    navControllerOrNull { supportFragmentManager.navHost().navController }?.block()
}

/** Runs [block] on the NavController of the navigation host inside this fragment; does nothing when it has none (yet). */
fun Fragment.findChildNavControllerSafe(block: NavController.() -> Unit) {
    navControllerOrNull { childFragmentManager.navHost().navController }?.block()
}

/**
 * The primary navigation fragment comes first, else the first NavHostFragment among the fragments.
 * None throws, which navControllerOrNull turns into null.
 */
private fun FragmentManager.navHost(): NavHostFragment =
    primaryNavigationFragment as? NavHostFragment
        ?: fragments.firstNotNullOfOrNull { it as? NavHostFragment }
        ?: throw IllegalStateException("no NavHostFragment")

/**
 * Only IllegalStateException is swallowed, and only from find; block runs outside the try.
 */
private inline fun navControllerOrNull(find: () -> NavController): NavController? = try {
    find()
} catch (e: IllegalStateException) {
    null
}

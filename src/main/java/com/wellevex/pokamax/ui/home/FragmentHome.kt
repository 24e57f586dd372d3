/*
 * Runs the home screen: it styles the status bar for a dark background, binds the bottom nav bar
 * to the nested navigation host, and reacts to four flows from a view model shared with the
 * activity. Profile changes switch between the login and profile tabs. Tab-select events and
 * navigation directions act on the nested host. The login hint opens a bottom sheet through the
 * outer navigation controller.
 */
package com.wellevex.pokamax.ui.home

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.ui.setupWithNavController
import base.BaseFragment
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentHomeBinding
import extensions.collectFlow
import extensions.findChildNavControllerSafe
import extensions.findNavControllerSafe
import kotlinx.coroutines.flow.distinctUntilChanged
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentHome : BaseFragment(R.layout.fragment_home) {

  private val viewModel: VmHome by activityViewModels()
  private val ui by viewBinding(FragmentHomeBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val ui = FragmentHomeBinding.bind(view)
    val activity = requireActivity()
    // Both branches clear only the light-status-bar flag, so the status bar icons are drawn light
    // against the background color set below.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      activity.window?.insetsController?.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
    } else {
      @Suppress("DEPRECATION")
      activity.window?.decorView?.let { it.systemUiVisibility = it.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() }
    }
    activity.window?.statusBarColor = ContextCompat.getColor(activity, R.color.color_background)
    findChildNavControllerSafe {
      ui.navBar.setupWithNavController(this)
    }

    collectFlow(viewModel.profile.distinctUntilChanged()) { profile ->
      findChildNavControllerSafe {
        // only one of the login and profile tabs is shown, depending on whether a profile exists
        ui.navBar.menu.findItem(R.id.fragmentLogin).isVisible = profile == null
        ui.navBar.menu.findItem(R.id.fragmentProfilePage).isVisible =
          profile != null
        // Because the nav bar is bound to the nested controller, choosing the other tab also
        // navigates there. For example, if the profile becomes null while the profile page is
        // shown, the login tab is selected.
        if (listOf(R.id.fragmentLogin, R.id.fragmentProfilePage).any { it == currentDestination?.id }) {
          if (profile == null && currentDestination?.id == R.id.fragmentProfilePage) {
            ui.navBar.selectedItemId = R.id.fragmentLogin
          } else if (profile != null && currentDestination?.id == R.id.fragmentLogin) {
            ui.navBar.selectedItemId = R.id.fragmentProfilePage
          }
        }
      }
    }

    collectFlow(viewModel.emitter.flow) { event ->
      if (event is HomeEvent.SelectItem) {
        ui.navBar.selectedItemId = event.itemId
      }
    }

    // Directions go to the nested host, so the screen changes inside home, below the nav bar.
    collectFlow(viewModel.homeEmitter.flow) { direction ->
      findChildNavControllerSafe {
        navigate(direction)
      }
    }

    // With distinctUntilChanged, the sheet opens once each time the hint becomes true, not for
    // every repeated true.
    collectFlow(viewModel.showLoginHint.distinctUntilChanged()) { loginHint ->
      if (loginHint) {
        findNavControllerSafe {
          navigate(ActionOnlyNavDirections(R.id.action_fragmentHome_to_fragmentLoginHintBottomSheet))
        }
      }
    }
  }
}

/*
 * Shows the splash screen: it styles the status bar, runs the shared view model's startup and, on
 * success, waits one second before asking for the home screen through the view model's navigation
 * emitter. The guest-login button is visible only while the loading flow emits true. Tapping that
 * button runs OAuthCheck, which navigates through the same emitter.
 */
package com.wellevex.pokamax.ui.splash

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentSplashBinding
import com.wellevex.pokamax.ui.main.VmMain
import dagger.hilt.android.AndroidEntryPoint
import by.kirich1409.viewbindingdelegate.viewBinding
import extensions.collectFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import result.AuthResult

@AndroidEntryPoint
class FragmentSplash : Fragment(R.layout.fragment_splash) {

    /**
     * Not private because OAuthCheck reads viewModel and its navEmitter through the fragment;
     * activityViewModels makes this instance shared with the host activity.
     */
    val viewModel: VmMain by activityViewModels()
    private val ui by viewBinding(FragmentSplashBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().apply {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // On API 30 and above the insets controller sets light status bars (dark icons); older
            // versions add the equivalent systemUiVisibility flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                window?.insetsController?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            else
                window?.decorView?.let { it.systemUiVisibility = it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR }
            window?.statusBarColor = ContextCompat.getColor(this, R.color.color_primary)
        }

        // Tied to the view lifecycle, so startup and the delay are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = viewModel.startup()

            // Any non-success result leaves the user on the splash screen.
            if (result !is AuthResult.Success) {
                return@launch
            }

            delay(1000)

            viewModel.navEmitter.emit(ActionOnlyNavDirections(R.id.action_fragmentSplash_to_fragmentHome))
        }

        collectFlow(viewModel.loading) {
            ui.guestLogin.isVisible = it
        }

        ui.guestLogin.setOnClickListener {
            // Uses the fragment's lifecycleScope, not the view's, so guest registration outlives
            // view destruction until the fragment itself is destroyed.
            lifecycleScope.launch(block = OAuthCheck(this@FragmentSplash))
        }
    }
}

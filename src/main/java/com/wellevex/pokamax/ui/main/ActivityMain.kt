/*
 * Hosts the main layout and forwards navigation directions and errors from VmMain to the nav
 * controller and snackbars. On each resume it compares the stored language with the resource
 * language code. If they differ, it applies the stored language, starts itself in a new cleared
 * task, finishes and ends the process.
 */
package com.wellevex.pokamax.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.activity.HiltActivity
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.ActivityMainBinding
import forms.Snackbars
import extensions.collectErrors
import extensions.collectFlow
import extensions.findNavControllerSafe
import kotlin.LazyThreadSafetyMode
import kotlin.system.exitProcess
import kotlinx.coroutines.launch

class ActivityMain : HiltActivity() {

    /**
     * The lazy uses no locking, so the binding must only be touched from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainBinding.inflate(layoutInflater) }
    val viewModel by viewModels<VmMain>()

    companion object {
        const val startCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        collectFlow(viewModel.navEmitter.flow) { direction ->
            findNavControllerSafe { navigate(direction) }
        }
        collectErrors(viewModel.errors) { Snackbars.show(binding.root, it) }
    }

    override fun onResume() {
        super.onResume()
        // For example, if the setting holds "de" but the resources resolve to "en", the activity
        // restarts.
        if (viewModel.settingsRepo.language.get() != getString(R.string.language_code)) {
            // applyLanguage is called inside a coroutine, and the restart steps wait until it
            // returns.
            lifecycleScope.launch {
                viewModel.applyLanguage(this@ActivityMain)
                startActivity(Intent(this@ActivityMain, ActivityMain::class.java).apply {
                    // Clearing the task keeps screens built in the old language from staying on
                    // the back stack.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
                finish()
                // Ending the process removes any state still held from the old language.
                exitProcess(0)
            }
        }
    }
}

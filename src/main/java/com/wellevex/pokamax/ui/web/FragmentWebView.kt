/*
 * Shows a web page, often a payment flow, in a WebView and turns its navigation into app actions.
 * onViewCreated sets up error snackbars, a back handler that steps through WebView history before
 * leaving, and a WebViewClient that maps payment result paths (error, abort, success, paid) to
 * view-model events and then leaves the screen. Requests to the API host or its subdomains are
 * reloaded with headers from vm.buildHeaders. A main-frame 401 from that host calls
 * tryRefreshToken and reloads once it succeeds.
 */
package com.wellevex.pokamax.ui.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.wellevex.pokamax.R
import forms.Snackbars
import extensions.collectErrors
import app.di.ApiConfig
import com.wellevex.pokamax.databinding.FragmentWebviewBinding
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import result.AuthResult
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentWebView : BaseFragment(R.layout.fragment_webview) {

    private val binding by viewBinding(FragmentWebviewBinding::bind)
    private val vm by viewModels<VmWebView>()
    /**
     * Kept so each exit path can switch it off before a programmatic back press, and so
     * onDestroyView can unregister it, since addCallback here is not tied to a lifecycle.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun onDestroyView() {
        super.onDestroyView()
        backCallback?.remove()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectErrors(vm.errorLogger) { message: String -> Snackbars.show(binding.root, message) }

        // Goes back through page history first. Only when there is none does it unregister itself,
        // record an abort and pass the press on, so the forwarded press is not caught by this
        // callback again.
        backCallback = activity?.onBackPressedDispatcher?.addCallback {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            } else {
                remove()
                vm.trackAbort()
                activity?.onBackPressed()
            }
        }

        binding.toolbar.setOnBackListener {
            // Disabling before dispatching lets the press reach the activity's default handling.
            // Unlike the hardware back path, no abort is tracked here.
            backCallback?.isEnabled = false
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.toolbar.setTitle(vm.args.title)

        binding.webview.run {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // The isResumed guard skips progress updates that arrive while the fragment is
                    // not resumed.
                    if (isResumed) binding.progress.isVisible = false
                    super.onPageFinished(view, url)

                    val pattern =
                        Pattern.compile(Pattern.quote(ApiConfig.INSTANCE.urlConfig.first + "apis/app/v1/orders/") + "[0-9]*/payment\\?lang=")
                    if (url != null && pattern.matcher(url).find()) {
                        val args = vm.args
                        if (args is WebViewArgs.DraftPaymentArgs) {
                            vm.deleteDraftById(args.draftId)
                        }
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    if (isResumed) binding.progress.isVisible = true
                    super.onPageStarted(view, url, favicon)
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    handleLoadError(view, request, error.errorCode)
                    super.onReceivedError(view, request, error)
                }

                override fun onReceivedHttpError(
                    view: WebView,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse
                ) {
                    handleLoadError(view, request, errorResponse.statusCode)
                    super.onReceivedHttpError(view, request, errorResponse)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Branch order matters: the payment result paths are tested before the host
                    // check, so a result URL on the API host ends the screen instead of being
                    // reloaded. Returning true cancels the WebView's own load.
                    when {
                        request?.url?.path?.contains("/payment/error") == true -> {
                            vm.sendErrorEvent()
                            backCallback?.isEnabled = false
                            activity?.onBackPressedDispatcher?.onBackPressed()
                            return true
                        }
                        request?.url?.path?.contains("/payment/abort") == true -> {
                            vm.trackAbort()
                            backCallback?.isEnabled = false
                            activity?.onBackPressedDispatcher?.onBackPressed()
                            return true
                        }
                        // A success path whose full URL contains ApiConfig.redirectUrl falls
                        // through to the host and default branches.
                        request?.url?.path?.contains("/payment/success") == true &&
                            request.url?.toString()?.contains(ApiConfig.redirectUrl) == false -> {
                            if (isResumed) {
                                // finishOrder runs inside the coroutine before the success event
                                // and the exit, so leaving waits for it.
                                viewLifecycleOwner.lifecycleScope.launch {
                                    vm.finishOrder(request.url.toString())
                                    vm.sendSuccessEvent()
                                    backCallback?.isEnabled = false
                                    activity?.onBackPressedDispatcher?.onBackPressed()
                                }
                            }
                            return true
                        }
                        request?.url?.path?.contains("/payment/paid") == true -> {
                            vm.sendAlreadyPaidEvent()
                            backCallback?.isEnabled = false
                            activity?.onBackPressedDispatcher?.onBackPressed()
                            return true
                        }
                        // Reissues the request itself because shouldOverrideUrlLoading cannot add
                        // headers to the original load.
                        isOwnHost(request?.url?.host) -> {
                            val url = request!!.url.toString()
                            view!!.loadUrl(url, vm.buildHeaders(requireContext()))
                            return true
                        }
                        else -> {
                            // Other hosts load normally, without the extra headers.
                            return false
                        }
                    }
                }
            }
            webChromeClient = WebChromeClient()
            with(settings) {
                javaScriptEnabled = true
                setJavaScriptEnabled(true)
                javaScriptCanOpenWindowsAutomatically = true
                loadsImagesAutomatically = true
                domStorageEnabled = true
            }
        }
        // The first load follows the same host rule as later navigations.
        val url = Uri.parse(vm.args.url)
        if (isOwnHost(url.host)) {
            binding.webview.loadUrl(url.toString(), vm.buildHeaders(requireContext()))
        } else {
            binding.webview.loadUrl(url.toString())
        }
    }

    /**
     * The match is case-insensitive, either exact or as a subdomain. With own host "api.x.com",
     * "API.x.com" and "a.api.x.com" match, but "evilapi.x.com" does not, because a leading dot is
     * required. A null host never matches.
     */
    private fun isOwnHost(host: String?): Boolean {
        if (host == null) return false
        val ownHost = Uri.parse(ApiConfig.INSTANCE.urlConfig.first).host
        return host.equals(ownHost, ignoreCase = true) ||
            host.endsWith(".$ownHost", ignoreCase = true)
    }

    /**
     * Receives negative WebViewClient error codes from onReceivedError and HTTP status codes from
     * onReceivedHttpError, so only the HTTP path can yield 401.
     */
    private fun handleLoadError(view: WebView, request: WebResourceRequest, statusCode: Int) {
        // Walk the context wrappers up to the hosting activity
        var context: Context = view.context
        var activity: Activity? = null
        while (context is ContextWrapper) {
            if (context is Activity) {
                activity = context
                break
            }
            context = context.baseContext
        }
        // Failures of subresources, or pages loaded while the activity is finishing, are ignored.
        if (request.isForMainFrame && activity != null && !activity.isFinishing) {
            val url = request.url.toString()
            if (statusCode == 401 && isOwnHost(request.url.host)) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // The page is reloaded with fresh headers only after a successful refresh.
                    // Otherwise the error page stays as it is.
                    if (vm.tryRefreshToken() is AuthResult.Success) view.loadUrl(url, vm.buildHeaders(requireContext()))
                }
            }
        }
    }
}

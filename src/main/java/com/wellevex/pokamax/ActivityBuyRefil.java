/*
 * Shows a credit purchase in a WebView, opened with a start URL and a toolbar title taken from the
 * launching intent. onCreate sets up the view and its clients, then loads the start URL with the
 * headers from Api. After that, every navigation goes through shouldOverrideUrlLoading, which
 * matches the path against payment outcome segments: it either logs an analytics event, shows a
 * toast and closes, or hands a success URL to Api.finishOrder. The toolbar back icon and the
 * hardware back key follow one rule: step back through the web history if possible, otherwise log
 * an abort and finish. The activity registers with the event bus in onCreate and unregisters in
 * onDestroy.
 */
package com.wellevex.pokamax;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.appevents.AppEventsLogger;
import com.wellevex.pokamax.bus.BusProvider;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.net.URL;

public class ActivityBuyRefil extends AppCompatActivity {

    /**
     * Start page and toolbar text, read from the intent extras URL and TITLE; each is null when
     * its extra is absent.
     */
    private String url;
    private String title;
    private WebView webView;
    private ProgressBar progress;


    /**
     * Toolbar icons; they are assigned only when the layout has a toolbar, and onPageFinished
     * swaps the back icon's image.
     */
    private ImageView back;
    private ImageView ok;
    private Api api;
    /**
     * Created in onCreate and passed to Api.finishOrder when a success URL is reached.
     */
    private AppEventsLogger logger;

    private Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_refil);

        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("TITLE");

        utils = new Utils(this);
        api = new Api(this);

        logger = AppEventsLogger.newLogger(this);

        // Registration here is paired with unregister in onDestroy, so both calls must stay in
        // these two lifecycle methods.
        BusProvider.getInstance().register(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if(toolbar != null)
        {
            setSupportActionBar(toolbar);
            back = toolbar.findViewById(R.id.back);
            ok = toolbar.findViewById(R.id.ok);
            TextView titleTV = toolbar.findViewById(R.id.title);
            titleTV.setText(title);
            // The confirm icon is hidden because the web pages drive this flow.
            ok.setVisibility(View.INVISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same rule as goBack(): walk back through the web history first, and only on
                    // the first page does back count as abandoning the purchase.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        Analytics.getInstance(ActivityBuyRefil.this).analyze_Event("CONVERSION", "BUY_CREDITS", "ABORT");
                        ActivityBuyRefil.this.finish();
                    }
                }
            });
        }

        webView = (WebView) findViewById(R.id.webview);
        progress = (ProgressBar) findViewById(R.id.progress);

        // JavaScript, script-opened windows and DOM storage are switched on so the payment pages
        // can run their scripts and keep page state.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());

        // This client replaces the plain one set on the line above; its alert handler defers to
        // the default behaviour.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // Answers every HTTP auth challenge, from any host and realm, with the same fixed
                // user and password strings.
                handler.proceed("HTTP_AUTH_USER", "HTTP_AUTH_PASSWORD");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {

                try {
                    // If urlString cannot be parsed, the exception is caught below and no page is
                    // loaded.
                    URL url = new URL(urlString);

                    // Checks run in order and use contains on the path, so the first matching
                    // segment wins; for example /de/payment/error/42 ends in the error branch even
                    // if it also contains another segment.
                    if(url.getPath().contains("/payment/error")){
                        Analytics.getInstance(ActivityBuyRefil.this).analyze_Event("CONVERSION", "BUY_CREDITS", "ERROR");

                        Toast.makeText(ActivityBuyRefil.this, getString(R.string.buy_error), Toast.LENGTH_LONG).show();
                        ActivityBuyRefil.this.finish();
                    }
                    else if(url.getPath().contains("/payment/abort")){
                        Analytics.getInstance(ActivityBuyRefil.this).analyze_Event("CONVERSION", "BUY_CREDITS", "ABORT");

                        Toast.makeText(ActivityBuyRefil.this, getString(R.string.buy_abort), Toast.LENGTH_LONG).show();
                        ActivityBuyRefil.this.finish();
                    }
                    else if(url.getPath().contains("/payment/success") && !url.getPath().contains(api.getPaymentSuccess())){
                        api.finishOrder(ActivityBuyRefil.this, urlString, logger, progress, null, null);
                        Analytics.getInstance(ActivityBuyRefil.this).analyze_Event("CONVERSION", "BUY_CREDITS", "SUCCESS");
                    }
                    else if(url.getPath().contains("/payment/paid")){
                        Analytics.getInstance(ActivityBuyRefil.this).analyze_Event("CONVERSION", "BUY_CREDITS", "PAID");

                        Toast.makeText(ActivityBuyRefil.this, getString(R.string.buy_paid), Toast.LENGTH_LONG).show();
                        ActivityBuyRefil.this.finish();

                    }
                    else if(url.getHost().contains("shop.example") || url.getHost().contains("192.168.1.55"))
                    {
                        view.loadUrl(urlString, api.getHeader());
                    }
                    else{
                        view.loadUrl(urlString);
                    }
                } catch (Exception e) {
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap fav) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Once loading ends, the back icon shows an arrow when there is history to return
                // to and a cancel mark on the first page, matching what a tap will do.
                progress.setVisibility(View.GONE);

                if(webView.canGoBack()){
                    back.setImageResource(R.drawable.ic_action_back);
                }
                else{
                    back.setImageResource(R.drawable.cancel);
                }
            }
        });

        // Only this first load is made directly; every later navigation passes through
        // shouldOverrideUrlLoading above.
        webView.loadUrl(url, api.getHeader());
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.getInstance(this).analyze_Page("ActivityBuyRefil");
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        BusProvider.getInstance().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode,
                             KeyEvent event) {
        // Checks the event's key code rather than the keyCode parameter, and consumes back so the
        // activity stays open while web history remains.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            goBack();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared by the hardware back key; the toolbar back icon repeats the same steps in its own
     * listener.
     */
    private void goBack(){
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            Analytics.getInstance(this).analyze_Event("CONVERSION", "BUY_CREDITS", "ABORT");

            ActivityBuyRefil.this.finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that layout inflation in this activity passes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}

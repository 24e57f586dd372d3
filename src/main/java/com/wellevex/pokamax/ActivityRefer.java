/*
 * Lets the user share their own referral link and redeem an invitation code from someone else. The
 * user's human id is shown as their code, and tapping it or the share button sends a text/plain
 * share intent whose text has the "!LINK!" placeholder replaced by the user's recruiting URL. A
 * code typed into the input is sent through Api when the user taps the submit button or takes any
 * editor action. The result comes back as an EventPostInvitationCode on the Otto bus, registered
 * in onCreate and unregistered in onDestroy; its message is shown, and the screen closes only on
 * success.
 */
package com.wellevex.pokamax;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.balysv.materialripple.MaterialRippleLayout;
import com.wellevex.pokamax.bus.BusProvider;
import com.wellevex.pokamax.bus.EventPostInvitationCode;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.objects.User;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.Utils;
import com.squareup.otto.Subscribe;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ActivityRefer extends AppCompatActivity {
    private ProgressBar progress;
    private ImageView back;
    private ImageView ok;
    private TextView send;
    private TextView code;
    private TextView get_do;
    private EditText get_code;
    private Api api;
    private Utils utils;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_refer);

        utils = new Utils(this);
        api = new Api(this);
        user = new User(this);
        // Registered here so that the redemption result can reach handleButtonPress.
        BusProvider.getInstance().register(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            back = toolbar.findViewById(R.id.back);
            ok = toolbar.findViewById(R.id.ok);

            TextView title = toolbar.findViewById(R.id.title);
            title.setText(getString(R.string.account_refer));
            // This screen has no confirm action, so the toolbar's ok icon is hidden but keeps its
            // space.
            ok.setVisibility(View.INVISIBLE);

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back icon behaves like the system back button.
                    onBackPressed();
                }
            });
        }

        code = findViewById(R.id.refer_code);
        send = findViewById(R.id.refer_do);
        get_do = findViewById(R.id.refer_get_do);
        get_code = findViewById(R.id.refer_get_code);
        progress = findViewById(R.id.progress);

        MaterialRippleLayout.on(send)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();

        MaterialRippleLayout.on(code)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.blue))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();

        MaterialRippleLayout.on(get_do)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();

        // Tapping the displayed code starts the same share flow as the share button.
        code.setText(user.getHumanId());
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send.performClick();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance(ActivityRefer.this).analyze_Event("MANUAL_REFER", "SHARE", "");
                String shareMessage = getString(R.string.refer_share_ttext);
                // The share text resource must contain the literal "!LINK!" for the recruiting URL
                // to be inserted into it.
                shareMessage = shareMessage.replace("!LINK!", user.getRecruitingUrl());
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.refer_share_title));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // A chooser is used so the user picks the target app each time.
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.generell_share)));
            }
        });

        get_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance(ActivityRefer.this).analyze_Event("MANUAL_INVITATION", "SEND", "");
                // The raw text is passed on, and startGetCode checks it.
                startGetCode(get_code.getText().toString());
            }
        });

        get_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, such as pressing done or enter, submits the code. Returning
                // true consumes the action.
                get_do.performClick();
                return true;
            }
        });
    }

    /**
     * Rejects an empty input with a short toast before showing the spinner.
     */
    private void startGetCode(String c) {
        if (c.length() <= 0) {
            Toast.makeText(this, getString(R.string.generell_error_input_short), Toast.LENGTH_SHORT).show();
            return;
        }

        progress.setVisibility(View.VISIBLE);
        // Trims the code and strips all space characters before sending, so " ab 12 " is sent as
        // "ab12".
        api.postInvitationCode(c.trim().replaceAll(" ", ""));
    }

    @Subscribe
    public void handleButtonPress(EventPostInvitationCode event) {
        progress.setVisibility(View.GONE);

        // The server's message is shown whatever the outcome. On failure the screen stays open so
        // the user can try again.
        Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show();
        if (event.success) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance(this).analyze_Page("ActivityRefer");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching this destroyed activity.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that its view inflation interceptors apply to
        // this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}

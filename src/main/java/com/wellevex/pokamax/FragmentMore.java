/*
 * Shows a menu of rows (about, FAQ, rating, recommending, contact, privacy policy, developer
 * website and account) plus the installed version. onCreateView registers with the event bus,
 * creates Utils, Api and User helpers from the activity, and wires each row to a lambda. Each
 * lambda starts an activity, opens a chooser or website, or shows a dialog. The account row is
 * visible only for a logged-in user, and onLogin applies that on every onResume and whenever an
 * EventLogin is posted. Registering in onCreateView is paired with unregistering in onDestroyView,
 * so bus events reach the fragment only while it has a view.
 */
package com.wellevex.pokamax;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.wellevex.pokamax.bus.BusProvider;
import com.wellevex.pokamax.bus.EventLogin;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.objects.User;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.Utils;
import com.squareup.otto.Subscribe;

public class FragmentMore extends Fragment {

    /**
     * Rows inflated from fragment_more; account and accountStroke are always shown or hidden
     * together by onLogin.
     */
    private TextView about, rate, recommend, tutorial, faq, contact, privacyPolicy, developed, version, account;
    private View accountStroke;
    private User user; // User Object
    private Api api; // Api Object
    private Utils utils; // Utils Object

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more, container, false);

        // Register to the event bus to receive login events
        BusProvider.getInstance().register(this);

        // Init all Objects
        utils = new Utils(getActivity());
        // These must be assigned before the view is returned, because onResume calls onLogin,
        // which reads user, right after the view is created.
        api = new Api(getActivity());
        user = new User(getActivity(), false);

        // Init all Views
        about = rootView.findViewById(R.id.about);
        rate = rootView.findViewById(R.id.rate);
        recommend = rootView.findViewById(R.id.recommend);
        tutorial = rootView.findViewById(R.id.tutorial);
        faq = rootView.findViewById(R.id.faq);
        contact = rootView.findViewById(R.id.contact);
        // The row with id galdabex serves as the link to the developer website below.
        developed = rootView.findViewById(R.id.galdabex);
        version = rootView.findViewById(R.id.version);
        account = rootView.findViewById(R.id.more_account);
        accountStroke = rootView.findViewById(R.id.more_account_stroke);
        privacyPolicy = rootView.findViewById(R.id.privacy_policy);

        // Set version String
        try {
            // Reads this app's own package info; for example versionName 2.1 with versionCode 45
            // gives "Version 2.1-45". If the lookup fails, the label keeps its layout text.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version_name = pInfo.versionName;
            int version_code = pInfo.versionCode;
            version.setText("Version " + version_name + "-" + version_code);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Show Privacy Policy and Privacy Popup
        privacyPolicy.setOnClickListener(v -> utils.showPrivacy());

        // Show Account activity
        account.setOnClickListener(v -> startActivity(new Intent(getActivity(), ActivityAccount.class)));

        // Show the developer's website
        developed.setOnClickListener(v -> utils.openWebsite("http://www.app-vendor.example"));

        // Open mail dialog for contact support
        contact.setOnClickListener(v -> {
            // Logged-in users reach support through Api.sendContact with argument 0, while the
            // rating dialog's dislike button passes 1.
            if(user.getIsLoggedIn()) {
                api.sendContact(getActivity(), 0);
            }else{
                // Guests get a plain mail intent with a fixed recipient, the localized subject and
                // an empty body.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

                // Restrict the chooser to e-mail clients
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"service@app-vendor.example"}); // recipients
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.account_contact_subject));
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                // If no app can handle the intent, startActivity throws ActivityNotFoundException,
                // and the toast reports that instead of letting the app crash.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send E-Mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Open a share intent and recommend the app to other
        recommend.setOnClickListener(v -> {
            // Default share text, swapped for the alternate string when Api.IS_AMAZON_BUILD is
            // set.
            String text = getResources().getString(R.string.more_pokamax_recommend_text);
            if(Api.IS_AMAZON_BUILD){
                text = getResources().getString(R.string.more_pokamax_recommend_text_amazon);
            }
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_TEXT,text );
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.account_contact_sendvia)));
        });

        // Open dialog for rating the app
        rate.setOnClickListener(v -> {
            // The open event is logged before the dialog is built, so it is recorded even if
            // building or showing fails.
            Analytics.getInstance(getActivity()).analyze_Event("MANUAL_RATING", "OPENED", "");
            try{
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 5);
                builder.setTitle(getActivity().getString(R.string.more_pokamax_rate));
                builder.setMessage(getActivity().getString(R.string.more_pokamax_rate_text_like));
                // Dislike logs the choice, closes the dialog and opens the contact flow with 1
                // instead of sending the user to a store.
                builder.setNegativeButton(R.string.more_pokamax_rate_dontlinke, (dialog, which) -> {
                    Analytics.getInstance(getActivity()).analyze_Event("MANUAL_RATING", "CHOOSE", "DISLIKE");
                    dialog.dismiss();
                    api.sendContact(getActivity(), 1);
                });
                // Like logs the choice and opens the store listing that matches the build flag; as
                // a standard positive button, it also closes the dialog.
                builder.setPositiveButton(R.string.more_pokamax_rate_like, (dialog, which) -> {
                    Analytics.getInstance(getActivity()).analyze_Event("MANUAL_RATING", "CHOOSE", "LIKE");
                    if(Api.IS_AMAZON_BUILD) {
                        utils.openWebsite("https://www.amazon.com/gp/mas/dl/android?p=com.wellevex.pokamax");
                    }else{
                        utils.openWebsite("https://play.google.com/store/apps/details?id=com.wellevex.pokamax");
                    }
                });
                builder.show();

            }catch (Exception e){
                // Any exception while building or showing the dialog ends in a generic error
                // toast.
                Toast.makeText(getActivity(), getString(R.string.generell_error_loading), Toast.LENGTH_SHORT).show();
            }
        });

        // Open FAQ activity
        faq.setOnClickListener(v -> startActivity(new Intent(getActivity(), ActivityFAQ.class)));

        // Open About activity
        about.setOnClickListener(v -> startActivity(new Intent(getActivity(), ActivityAbout.class)));

        return rootView;
    }

    /**
     * Check if user is loged in and do an UI adjustment
     */
    private void onLogin(){
        // The account row and its divider follow the login state stored in user; this runs on
        // every resume and on each EventLogin.
        if(user.getIsLoggedIn()){
            account.setVisibility(View.VISIBLE);
            accountStroke.setVisibility(View.VISIBLE);
        }else{
            account.setVisibility(View.GONE);
            accountStroke.setVisibility(View.GONE);
        }
    }

    /**
     * Event handler for an login action
     */
    @Subscribe
    public void handleButtonPress(EventLogin event){
        // Otto calls this for each posted EventLogin while the fragment is registered; the event's
        // contents are ignored and the state is re-read from user.
        onLogin();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so the bus stops delivering events to a
        // fragment whose views are gone.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        // Assumes the host is MainActivity, since the title cast below fails with any other
        // activity.
        super.onResume();

        // Track the fragment
        Analytics.getInstance(getActivity()).analyze_Page("ActivityMain.FragmentMore");

        // set Title
        ((MainActivity) getActivity()).setTitle(R.string.menu_more);

        // Re-applied on every resume, so the account row is updated after returning from another
        // screen even if no login event arrived.
        onLogin();
    }

}

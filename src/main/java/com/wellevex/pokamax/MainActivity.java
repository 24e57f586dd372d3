/*
 * Hosts the main screen: a navigation drawer whose entries either swap the fragment in
 * fragment_container or start other activities, plus startup prompts for rating, referral, debug
 * switching and permissions. A drawer tap only records a choice in the static MODE, and for
 * fragment entries a prepared newFragment and tag. The navigation itself happens in doMenuChange
 * once the drawer has closed, after which MODE is reset to -1. onCreate wires the drawer, picks
 * the first screen from the launching intent, and registers with the event bus so login and avatar
 * events refresh the drawer header. The activity and several views are kept in static fields, so
 * static helpers such as sharePostcard work only after onCreate has run.
 */
package com.wellevex.pokamax;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wellevex.pokamax.bus.BusProvider;
import com.wellevex.pokamax.bus.EventLogin;
import com.wellevex.pokamax.bus.EventNewAvatar;
import com.wellevex.pokamax.database.DaoMaster;
import com.wellevex.pokamax.database.DaoSession;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.database.Postcard;
import com.wellevex.pokamax.database.PostcardDao;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.objects.User;
import com.wellevex.pokamax.service.ServiceLoadFonts;
import com.wellevex.pokamax.service.ServiceLoadPaper;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.ImageLoader;
import com.wellevex.pokamax.utils.Permission;
import com.wellevex.pokamax.utils.StartAction;
import com.wellevex.pokamax.utils.Utils;
import com.squareup.otto.Subscribe;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class MainActivity  extends AppCompatActivity {

    /**
     * Pending drawer choice read by doMenuChange; being static, it is shared by every instance of
     * this activity. Its start value 3 equals MODE_NEWFRAGMENT, and doMenuChange sets it to -1,
     * which matches no mode, after acting.
     */
    private static int MODE = 3;
    /**
     * Mode codes compared against MODE; the account mode is 0, and the idle value -1 is not among
     * them.
     */
    private static int MODE_BUYCREDIT = 1;
    private static int MODE_SHOWLOGIN = 2;
    private static int MODE_NEWFRAGMENT = 3;
    private static int MODE_MYPICS = 4;
    private static int MODE_POKAMAX_GALLERY = 5;
    private static int MODE_SHOWACCOUNT = 0;
    /**
     * Drawer entries, held in static fields so they can be reached without an instance; assigned
     * in onCreate and replaced by each new activity instance.
     */
    public static RelativeLayout menu_account, menu_buycredit, menu_gallery, menu_mycards, menu_more, menu_mycontacts, menu_mypics, menu_newcard ;
    public static ViewFlipper ticker;
    private static TextView menu_login;
    private static TextView menu_avatar_name;
    private static TextView menu_avatar_credits;
    private static RoundedImageView menu_avatar;
    /**
     * Session user from Api.getUser(); it drives the drawer header, the referral prompt and debug
     * switching.
     */
    private static User user;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private TextView title;
    public Toolbar toolbar;

    private Api api;
    /**
     * Static so sharePostcard can use it without an instance; sharePostcard creates it on demand
     * when it is still null.
     */
    public static Utils utils;
    private SharedPreferences prefs;
    private SharedPreferences.Editor edit;
    private ProgressDialog barProgressDialog;
    private int RESULTCODE_CAMERA = 1, RESULTCODE_GALLERY = 2;
    /**
     * currentFragment is what fragment_container shows as far as this class tracks it; newFragment
     * is the one a drawer tap prepared for doMenuChange to commit.
     */
    private Fragment currentFragment = null, newFragment = null;
    /**
     * Fragment manager tag for the next commit; onBackPressed looks fragments up by the NEWCARD
     * and CONTACTS tags.
     */
    private String currentTag = "";
    /**
     * Most recently created instance, set early in onCreate; used for ImageLoader and by static
     * helpers.
     */
    public static Activity instance;
    /**
     * Image URI received through ACTION_SEND; handed to the new-card screen and cleared once
     * doMenuChange commits a fragment.
     */
    private String startUri = null;

    /**
     * Set when the rating dialog is shown, so showRefer does not stack a second prompt on the same
     * launch.
     */
    private Boolean rateShown = false;

    /**
     * Records the tapped drawer entry into MODE and, for fragment entries, prepares newFragment
     * and its tag and highlights the row via clearMenu. A fragment entry is ignored when the
     * current fragment already has that type, so reselecting the open screen does nothing. Every
     * tap closes the drawer, and its close callback runs doMenuChange.
     */
    private View.OnClickListener menu_choose = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.account)
                MODE = MODE_SHOWACCOUNT;

            if (v.getId() == R.id.buyredits)
                MODE = MODE_BUYCREDIT;

            if (v.getId() == R.id.login)
                MODE = MODE_SHOWLOGIN;

            if (v.getId() == R.id.newcard) {
                if (currentFragment instanceof FragmentChooseCardOverview == false
                ) {
                    currentTag = "NEWCARD";
                    MODE = MODE_NEWFRAGMENT;
                    newFragment = FragmentChooseCardOverview.newInstance(startUri, -1L);
                    clearMenu(v);
                }
            }
            if (v.getId() == R.id.mycards) {
                if (currentFragment instanceof FragmentCards == false
                        ) {
                    newFragment = new FragmentCards();
                    currentTag = "MYCARDS";
                    MODE = MODE_NEWFRAGMENT;
                    clearMenu(v);
                }
            }
            if (v.getId() == R.id.menu_mypics) {
                MODE = MODE_MYPICS;
            }
            if (v.getId() == R.id.mycontacts) {
                if (currentFragment instanceof FragmentContacts == false
                        ) {
                    newFragment = FragmentContacts.newInstance(false,true);
                    currentTag = "CONTACTS";
                    MODE = MODE_NEWFRAGMENT;
                    clearMenu(v);
                }
            }
            // Unlike the other fragment entries, the gallery has no type check, so it is always
            // rebuilt through startGallery(null).
            if (v.getId() == R.id.gallery) {
                MODE = MODE_POKAMAX_GALLERY;
                clearMenu(v);
            }
            if (v.getId() == R.id.more) {
                if (currentFragment instanceof FragmentMore == false) {
                    newFragment = new FragmentMore();
                    currentTag = "MORE";
                    MODE = MODE_NEWFRAGMENT;
                    clearMenu(v);
                }
            }
            mDrawerLayout.closeDrawers();
        }
    };

    /**
     * Writes the string resource into the toolbar's own title view instead of the action bar
     * title.
     */
    @Override
    public void setTitle(int id){
        title.setText(""+getString(id));
    }



    /**
     * Acts on MODE once. The account mode starts ActivityAccount with shared-element transitions
     * for avatar, name and credits. The buy credit mode opens the refill page only when the
     * network is available. The fragment mode replaces fragment_container, the my pics mode opens
     * the picker with PICK false, and the gallery mode calls startGallery. The final reset to -1
     * keeps a later drawer close without a new tap from repeating the action.
     */
    private void doMenuChange(){
        if (MODE == MODE_SHOWACCOUNT){
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(MainActivity.this,
                    Pair.<View,String>create(menu_avatar , getString(R.string.transition_avatar)),
                    Pair.<View,String>create(menu_avatar_name , getString(R.string.transition_avatar_name)),
                    Pair.<View,String>create(menu_avatar_credits , getString(R.string.transition_avatar_credits))
                    );
            Intent intent = new Intent(this, ActivityAccount.class);

            ActivityCompat.startActivity(this, intent, options.toBundle());
        }
        if (MODE == MODE_BUYCREDIT && api.isNetworkAvailable()){
            Intent intent = new Intent(this, ActivityBuyRefil.class);
            intent.putExtra("URL", api.getRefilApi());
            intent.putExtra("TITLE", getString(R.string.account_reload_funds));
            startActivity(intent);
        }
        if (MODE == MODE_SHOWLOGIN){
            startActivity(new Intent(this, ActivityLogin.class));
        }
        // The identity check skips recommitting the same instance; commitAllowingStateLoss lets
        // the swap happen even after state was saved, at the cost of the transaction not being
        // restored.
        if (MODE == MODE_NEWFRAGMENT && newFragment != null && currentFragment != newFragment) {
            currentFragment = newFragment;
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, newFragment, currentTag).commitAllowingStateLoss();
            // Clears the shared image URI after a fragment commit, so later new-card screens start
            // without it.
            startUri = null;
        }
        if (MODE == MODE_MYPICS) {
            Intent intent = new Intent(this, ActivityPickImageFromPokamax.class);
            intent.putExtra("PICK", false);
            startActivity(intent);
        }
        if (MODE == MODE_POKAMAX_GALLERY)
            startGallery(null);

        MODE = -1;

    }

    /**
     * Resets the background of the five fragment entries and highlights v with white_trans; the
     * account, buy credit, login and my pics rows are never highlighted here.
     */
    private void clearMenu(View v){
            menu_newcard.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            menu_mycards.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            menu_gallery.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            menu_mycontacts.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            menu_more.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            v.setBackgroundColor(getResources().getColor(R.color.white_trans));
    }

    /**
     * Shows the gallery fragment for uri (null from the drawer) under the tag GALLERY and records
     * it as currentFragment, without touching MODE or startUri.
     */
    public void startGallery(String uri) {
        FragmentGallery gallery = FragmentGallery.newInstance(uri);
        currentFragment = gallery;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, gallery, "GALLERY").commitAllowingStateLoss();
    }

    public void loadUserAvatar(Boolean displayAvatar){
        user.getIsLoggedIn();
        if (user.getIsLoggedIn()){
            menu_buycredit.setVisibility(View.VISIBLE);
            menu_account.setVisibility(View.VISIBLE);
            menu_login.setVisibility(View.GONE);
            menu_avatar_name.setText(user.getNameOrEmail());
            menu_avatar_credits.setText(user.getCredits());
            menu_avatar_credits.setVisibility(View.VISIBLE);
           if (displayAvatar)
               ImageLoader.getInstance(MainActivity.instance).displayImage(user.getAvatar(), menu_avatar, ImageLoader.options_with_header);
        }
        else{
            menu_buycredit.setVisibility(View.GONE);
            menu_account.setVisibility(View.GONE);
            menu_login.setVisibility(View.VISIBLE);
            menu_avatar_name.setText("Einloggen");
            menu_avatar_credits.setVisibility(View.GONE);
            ImageLoader.getInstance(MainActivity.instance).displayImage("drawable://" + R.drawable.ic_launcher_pokamax_round, menu_avatar, ImageLoader.options);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: instance is set before anything that reads MainActivity.instance, and the
        // bus registration pairs with the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        BusProvider.getInstance().register(this);
        api = new Api(this);
        user = api.getUser();
        utils = new Utils(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        Analytics.getInstance(this).setUser(user);
        api.loadScopes();

        startService(new Intent(this, ServiceLoadFonts.class));
        startService(new Intent(this, ServiceLoadPaper.class));

        // Countries and local fonts load off the main thread; nothing here waits for that thread
        // to finish.
        new Thread(new Runnable() {
            public void run() {
                api.loadCountriesFromLocal();
                api.insertLocalFonts();
            }
        }).start();

        api.loadProfile();
        // showRate runs before showRefer, so a rating dialog shown on this launch suppresses the
        // referral prompt.
        showRate();
        showRefer();

        this.toolbar = (Toolbar)findViewById(R.id.toolbar);
        if(toolbar != null){
            setSupportActionBar(toolbar);
            title = (TextView)toolbar.findViewById(R.id.title);
            // Tapping the toolbar title feeds debug(), whose counter opens the password dialog on
            // every tenth tap.
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    debug();
                }
            });
        }

        mDrawerLayout = findViewById(R.id.drawer);
        // Both description strings use app_name; the toggle drives the drawer icon in the toolbar
        // and opens and closes the drawer.
        mDrawerToggle = new ActionBarDrawerToggle(this,  mDrawerLayout,  toolbar,  R.string.app_name,  R.string.app_name)
        {
            @Override
            public void onDrawerOpened(View v) {
                super.onDrawerOpened(v);
                Analytics.getInstance(MainActivity.this).analyze_Event("MENU","OPEN","TOP_BAR");
                // The profile is reloaded on open only when the user reports that it needs an
                // update.
                if (user.profileNeedsUpdate())
                    api.loadProfile();
            }

            @Override
            public void onDrawerClosed(View v) {
                // apply the menu choice made while the drawer was open
                doMenuChange();
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        menu_avatar_name = (TextView)mDrawerLayout.findViewById(R.id.avatar_name);
        menu_login = (TextView)mDrawerLayout.findViewById(R.id.login);
        menu_avatar_credits = (TextView)mDrawerLayout.findViewById(R.id.avatar_credits);
        menu_avatar = (RoundedImageView)mDrawerLayout.findViewById(R.id.avatar);
        menu_buycredit = (RelativeLayout)mDrawerLayout.findViewById(R.id.buyredits);
        menu_account = (RelativeLayout)mDrawerLayout.findViewById(R.id.account);
        menu_newcard = (RelativeLayout)mDrawerLayout.findViewById(R.id.newcard);
        menu_mycards = (RelativeLayout)mDrawerLayout.findViewById(R.id.mycards);
        menu_mycontacts = (RelativeLayout)mDrawerLayout.findViewById(R.id.mycontacts);
        menu_gallery = (RelativeLayout)mDrawerLayout.findViewById(R.id.gallery);
        menu_more = (RelativeLayout)mDrawerLayout.findViewById(R.id.more);
        menu_mypics = (RelativeLayout)mDrawerLayout.findViewById(R.id.menu_mypics);
        ticker = (ViewFlipper)findViewById(R.id.ticker);

        // All entries share menu_choose, which tells them apart by view id.
        menu_login.setOnClickListener(menu_choose);
        menu_account.setOnClickListener(menu_choose);
        menu_newcard.setOnClickListener(menu_choose);
        menu_mycards.setOnClickListener(menu_choose);
        menu_mycontacts.setOnClickListener(menu_choose);
        menu_gallery.setOnClickListener(menu_choose);
        menu_more.setOnClickListener(menu_choose);
        menu_buycredit.setOnClickListener(menu_choose);
        menu_mypics.setOnClickListener(menu_choose);

        // Each entry gets the same ripple: white, drawn over the content and on hover, at 0.2
        // alpha for 150 ms.
        MaterialRippleLayout.on(menu_login)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();

        MaterialRippleLayout.on(menu_account)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();
        MaterialRippleLayout.on(menu_newcard)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();
        MaterialRippleLayout.on(menu_mycards)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();
        MaterialRippleLayout.on(menu_mycontacts)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();
        MaterialRippleLayout.on(menu_gallery)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();
        MaterialRippleLayout.on(menu_more)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();
        MaterialRippleLayout.on(menu_buycredit)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();
        MaterialRippleLayout.on(menu_mypics)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.white))
                .rippleAlpha(0.2f)
                .rippleDuration(150)
                .create();

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Figure out what to do based on the intent type
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                handleSendImage(intent); // Handle single image being sent
            }
        }

        loadUserAvatar(true);
        // StartAction reads the launch extras, and the gallery opens first only when it says so;
        // otherwise the new-card entry is chosen. performClick only records the choice, so
        // doMenuChange is called directly rather than waiting for a drawer close.
        StartAction.startAction(this, getIntent().getExtras());
        if (StartAction.startGalleryFragment(getIntent().getExtras()))
            menu_gallery.performClick();
        else
            menu_newcard.performClick();
        doMenuChange();

        Utils.showWhatsNew(this);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle icon with the drawer state after creation; it also finishes the splash
        // activity if its static reference is still set.
        mDrawerToggle.syncState();
        if (ActivitySplashScreen.splash != null)
            ActivitySplashScreen.splash.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle adapts its icon to the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        // ActionBarDrawerToggle will take care of this.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back closes an open drawer first. Otherwise, on a visible contacts screen with search open,
     * it only hides the search. From any other screen except a visible new-card overview it shows
     * a fresh new-card overview and highlights its entry. Only on the overview itself does back
     * fall through to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
        }
        else{
            FragmentContacts contacts = (FragmentContacts)getSupportFragmentManager().findFragmentByTag("CONTACTS");
            if (contacts!=null && contacts.isVisible()){
                if (contacts.searchIsShowing())
                    contacts.hideSearch();
                else {
                    FragmentChooseCardOverview overview = (FragmentChooseCardOverview) getSupportFragmentManager().findFragmentByTag("NEWCARD");
                    if (overview != null && overview.isVisible()) {
                        super.onBackPressed();
                    } else {
                        // currentFragment is updated here but MODE and newFragment are not, so the
                        // instanceof checks in menu_choose see the overview.
                        currentFragment = FragmentChooseCardOverview.newInstance(startUri, -1l);
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, currentFragment, "NEWCARD").commitAllowingStateLoss();
                        clearMenu(menu_newcard);
                    }
                }

            }
            else{
                FragmentChooseCardOverview overview = (FragmentChooseCardOverview)getSupportFragmentManager().findFragmentByTag("NEWCARD");
                if (overview!=null && overview.isVisible()){
                    super.onBackPressed();
                }
                else{
                    currentFragment = FragmentChooseCardOverview.newInstance(startUri, -1l);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, currentFragment, "NEWCARD").commitAllowingStateLoss();
                    clearMenu(menu_newcard);
                }
            }


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated, so the options menu stays empty.
        return true;
    }

    /**
     * Reads the shared stream URI; a share without EXTRA_STREAM leaves startUri unchanged.
     */
    void handleSendImage(Intent intent) {
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (imageUri != null) {
            // remembered for the new card screen
            startUri = imageUri.toString();
        }
    }



    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent ret) {
        if (requestcode == 1895 && resultcode == RESULT_OK) {
            DaoMaster daoMaster = new DaoMaster(Database.getInstance(this).getDb());
            DaoSession daoSession = daoMaster.newSession();
            PostcardDao dao = daoSession.getPostcardDao();
            Postcard postcard = dao.load(ret.getExtras().getLong("POSTCARDID"));
        }
        // Forwarded to super for every request code, so requests started by fragments still reach
        // those fragments.
        super.onActivityResult(requestcode, resultcode, ret);
    }

    /**
     * Static entry point for other screens. It needs instance from onCreate, creates utils on
     * demand, and shows the success screen only for a non-null postcard whose canShare returns
     * true.
     */
    public static void sharePostcard(Postcard postcard){
        if (utils == null) {
            utils = new Utils(MainActivity.instance);
        }
        if (postcard != null && postcard.canShare()) {
            utils.showSuccess(instance, postcard);
        }
    }

    /**
     * Counts taps on the toolbar title, starting at 1. Taps 1 to 9 raise it to 10, and the tenth
     * tap sees 10 % 10 == 0, so it resets to 1 and asks for the password.
     */
    private int debugCnt = 1;
    public void debug(){
        if (debugCnt % 10 == 0) {
            debugCnt = 1;
            askPw();
        }
        else
            debugCnt++;
    }

    /**
     * Builds the password dialog from dialog_passwort. OK compares the entry with a fixed string
     * and opens showDebug on a match; otherwise it toasts the German wrong-password message.
     */
    private void askPw(){
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this, 5);
        dialog.setTitle("Debug Modus");
        dialog.setMessage("Bitte Passwort eingeben");
        View dialogview = getLayoutInflater().inflate(R.layout.dialog_passwort, null);
        dialog.setView(dialogview);
        final EditText pw = (EditText)dialogview.findViewById(R.id.pw);
        dialog.setPositiveButton(getString(R.string.generell_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (pw.getText().toString().equals("onlyinternal!2015")) {
                    showDebug();
                }else{
                    Toast.makeText(MainActivity.this, "Falsches Passwort", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.setNegativeButton(getString(R.string.generell_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Both buttons store SHOULD_RATE false, which shouldRate checks, so the prompt does not return
     * after either choice. Rate now also opens the follow-up dialog, while closing the dialog
     * without a button leaves the flag set.
     */
    private void showRate(){
       if(!shouldRate())
           return;
       rateShown = true;
       Analytics.getInstance(this).analyze_Event("AUTO_RATING", "SHOW_POPUP", "");
       final AlertDialog.Builder alert = new AlertDialog.Builder(this, 5);
       alert.setTitle(getString(R.string.more_pokamax_rate));
       alert.setMessage(getString(R.string.more_pokamax_rate_text));

       alert.setPositiveButton(getString(R.string.generell_ratenow), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Analytics.getInstance(MainActivity.this).analyze_Event("AUTO_RATING", "CHOOSE", "RATE NOW");
                showFinRate();
                edit.putBoolean("SHOULD_RATE", false);
                edit.commit();
                dialog.cancel();
            }
        });

        alert.setNegativeButton(getString(R.string.generell_ratenever), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Analytics.getInstance(MainActivity.this).analyze_Event("AUTO_RATING", "CHOOSE", "NEVER");
                edit.putBoolean("SHOULD_RATE", false);
                edit.commit();
                dialog.cancel();
            }
        });


        alert.show();

    }

    /**
     * Starts the referral flow only when no rating dialog appeared on this launch, the user can
     * recruit, has not yet recruited and has not seen it at startup. The startup flag is set
     * before startRefer, so it is offered once.
     */
    private void showRefer(){
        if (!rateShown && user.canRecruit() && !user.hasRecruited() && !user.recrutedShownStartUp()){
            user.recrutedShownStartUp(true);
            user.startRefer(this, false);
        }
    }

    /**
     * Second step after rate now. The dislike button dismisses the dialog and calls
     * api.sendContact with the argument 1, while the like button opens the app's store page
     * through utils.openWebsite.
     */
    private void showFinRate(){
        final AlertDialog.Builder alert = new AlertDialog.Builder(this, 5);
        alert.setTitle(getString(R.string.more_pokamax_rate));
        alert.setMessage(getString(R.string.more_pokamax_rate_text_like));
        alert.setNegativeButton(R.string.more_pokamax_rate_dontlinke, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                api.sendContact(MainActivity.this, 1);
            }
        });
        alert.setPositiveButton(R.string.more_pokamax_rate_like, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                utils.openWebsite("https://play.google.com/store/apps/details?id=com.wellevex.pokamax");
            }
        });
        alert.show();
    }

    /**
     * Returns true only when there are more than two orders (at least 3), a stored ORDER_DATE,
     * SHOULD_RATE still true, and 10 or more whole days between now and that date.
     * daysBetween(now, old) is negative for a past order, hence the check on both signs. An order
     * 12 days ago gives -12 and returns true; one 5 days ago gives -5 and returns false.
     */
    private Boolean shouldRate(){
        if (prefs.getInt("ORDER_COUNT",0)>2 && prefs.getLong("ORDER_DATE",0)>0 && prefs.getBoolean("SHOULD_RATE",true)){
            DateTime datetimeNew = new DateTime(new Date());
            Date dateOld = new Date();
            dateOld.setTime(prefs.getLong("ORDER_DATE", 0));
            DateTime datetimeOld = new DateTime(dateOld);
            int days = Days.daysBetween(datetimeNew, datetimeOld).getDays();
            if(days > 9 || days< -9)
                return true;
            else
                return false;
        }
        else
            return false;
    }


    /**
     * Switches between live and debug mode: either button sets the flag on both api and user and
     * then forces a logout, as the German warning text says. The neutral button only dismisses.
     */
    private void showDebug(){
        CharSequence[] values = new CharSequence[]{"Live", "Debug"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 5);
        builder.setTitle("Debug Modus");
        builder.setMessage("Hier kannst du zwischen Live / Debug switchen\n\nAchtung, du wirst dabei ausgeloggt und verlierst Kontakte und Entw\u00fcrfe!");
        builder.setPositiveButton("Live", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                api.setDebug(false);
                user.setDebug(false);
                user.forcedLogOff();
            }
        });
        builder.setNegativeButton("Debug", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                api.setDebug(true);
                user.setDebug(true);
                user.forcedLogOff();
            }
        });
        builder.setNeutralButton("Abbrechen", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });


        builder.show();
    }

    /**
     * The header refresh is posted to the UI thread, so login events posted from other threads can
     * still touch views, and false keeps the current avatar image. Any exception from the refresh
     * is caught and dropped.
     */
    @Subscribe
    public void handleButtonPress(final EventLogin login) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    loadUserAvatar(false);
                }
                catch (Exception e){

                }
            }
        });
    }

    /**
     * Ignores events whose success is false; otherwise it loads avatar.url into the header image.
     */
    @Subscribe
    public void handleButtonPress(EventNewAvatar avatar) {
        if (avatar.success == false)
            return;
        ImageLoader.getInstance(MainActivity.instance).displayImage(avatar.url, menu_avatar, ImageLoader.options_with_header);
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    /**
     * Stays true until onRequestPermissionsResult treats a permission as permanently denied; after
     * that, onResume stops asking.
     */
    Boolean showOnResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (showOnResume)
            Permission.showImportantPermission(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Unregister for the Bus events
        BusProvider.getInstance().unregister(this);
    }


    //Handle permissions responses
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 0 is handled, and only the first permission and its result are read. A
        // missing rationale combined with a result other than granted is taken as denied for good,
        // so the always-denied hint is shown and the prompt in onResume is switched off.
        switch (requestCode) {
            case 0: {

                Boolean denied = shouldShowRequestPermissionRationale(permissions[0]);
                if (!denied && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showOnResume = false;
                    Permission.showAlwaysDenied(this);
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated by this activity pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}

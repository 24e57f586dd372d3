/*
 * Sets up the application when its process starts. It builds the user settings object, then starts
 * multidex, Joda-Time, crash and analytics collection (outside debug), Adjust attribution, a
 * conversion report, a default font through ViewPump, and Glide's view tag id. Last comes a
 * one-time migration: it walks every stored front card image, resolves its front card and owning
 * postcard, copies the file into a per-postcard folder under the app's external files dir and
 * rewrites both stored paths. A shared-preferences flag records that the migration has run, so
 * later starts skip it.
 */
package com.wellevex.pokamax;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.wellevex.pokamax.database.DaoMaster;
import com.wellevex.pokamax.database.DaoSession;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.database.Frontcard;
import com.wellevex.pokamax.database.FrontcardDao;
import com.wellevex.pokamax.database.FrontcardImage;
import com.wellevex.pokamax.database.FrontcardImageDao;
import com.wellevex.pokamax.database.Postcard;
import com.wellevex.pokamax.database.PostcardDao;
import com.wellevex.pokamax.objects.User;
import com.wellevex.pokamax.utils.Utils;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.File;
import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;

public class PokamaxApp extends MultiDexApplication {

    /**
     * Once this key holds true the migration never runs again; changing the key would run it again
     * on existing installs.
     */
    private static String MIGRATION_DONE_KEY = "MIGRATION_ANDROID_11";
    private User user;

    @Override
    public void onCreate() {
        user = new User(this);
        MultiDex.install(this);
        JodaTimeAndroid.init(this);
        try{
            // Collection is switched on only for non-debug users; any exception is printed and
            // startup goes on.
            if(!user.getDebug()){
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
                FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
            }
        }catch(Exception en){
            en.printStackTrace();
        }
        String appToken = "ADJUST_APP_TOKEN";
        // Debug users report to the sandbox environment so their events stay apart from production
        // data.
        String environment = user.getDebug() ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        Adjust.onCreate(config);
        // Runs on every process start, so a conversion is reported on each launch, not just the
        // first.
        AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "ADWORDS_CONVERSION_ID", "ADWORDS_CONVERSION_LABEL", "0.00", false);
        // default fonts in the app
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/font_reg.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Tag id used by Glide for its view targets
        ViewTarget.setTagId(R.id.glide_tag);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        // The flag defaults to false, so a fresh install also runs the migration once; with no
        // stored images it only sets the flag.
        if(!(prefs.getBoolean(MIGRATION_DONE_KEY, false))) {
            migrateDraftsToAndroid11(editor);
        }
    }

    // Copies draft front card images into the app's external files dir and updates their stored paths.
    private void migrateDraftsToAndroid11(SharedPreferences.Editor preferencesEditor) {
        DaoMaster daoMaster = new DaoMaster(Database.getInstance(this).getDb());
        DaoSession daoSession = daoMaster.newSession();
        FrontcardImageDao frontcardImageDao = daoSession.getFrontcardImageDao();
        FrontcardDao frontcardDao = daoSession.getFrontcardDao();
        PostcardDao postcardDao = daoSession.getPostcardDao();
        List<FrontcardImage> frontcardImages = frontcardImageDao.loadAll();
        Utils util = new Utils(this);
        for(FrontcardImage frontcardImage:frontcardImages){
            // Images with no stored path are skipped and stay as they are.
            if (frontcardImage.getImageBitmapPath() == null) {
                continue;
            }
            File oldFile = new File(frontcardImage.getImageBitmapPath());
            // Follows the chain from image to front card to postcard, because the postcard id
            // names the target folder.
            Frontcard frontcard = frontcardDao.queryBuilder().where(FrontcardDao.Properties.Id.eq(frontcardImage.getFrontcardId())).unique();
            // We could get a zombie frontcardImage which has no frontcard assigned.
            if (frontcard == null) {
                continue;
            }
            Postcard p = postcardDao.queryBuilder().where(PostcardDao.Properties.FrontcardId.eq(frontcard.getId())).unique();
            // We could get a zombie frontcard which has no postcard assigned.
            if (p == null) {
                continue;
            }
            try {
                // One folder per postcard and one file per image, for example postcard 7 and image
                // 12 give PokaMax/pc7/12.pmax under the external files dir.
                File storageDir = new File(getExternalFilesDir(null), "PokaMax/pc" + p.getId());
                if(!storageDir.exists()){
                    storageDir.mkdirs();
                }
                File newFile = new File(storageDir, frontcardImage.getId() + ".pmax");
                util.copy(oldFile, newFile);
                frontcardImage.setImageBitmapPath("file://"+newFile.getAbsolutePath());
                frontcardImage.setImagePath(frontcardImage.getImageBitmapPath());
                frontcardImageDao.updateInTx(frontcardImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The flag is set even if some copies failed, so those images are not tried again on later
        // starts.
        preferencesEditor.putBoolean(MIGRATION_DONE_KEY, true).apply();
    }

}

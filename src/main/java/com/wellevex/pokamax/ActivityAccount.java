/*
 * Shows the signed-in user's account screen, where the user can change the avatar, redeem a gift
 * code, reload funds, open referral and contact, and log out. Views are filled from the User that
 * Api returns, and they are refreshed when Otto bus events or the gift callback arrive. To change
 * the avatar, a picker feeds a round-crop activity, and the crop result is loaded as a bitmap and
 * uploaded. The bus registration made in onCreate is undone in onDestroy, so events reach this
 * screen only while it exists.
 */
package com.wellevex.pokamax;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wellevex.pokamax.bus.BusProvider;
import com.wellevex.pokamax.bus.EventAvatarUpload;
import com.wellevex.pokamax.bus.EventGuestTokenAfterLogout;
import com.wellevex.pokamax.bus.EventLogin;
import com.wellevex.pokamax.bus.EventNewAvatar;
import com.wellevex.pokamax.instagram.InstagramPhotoPicker;
import com.wellevex.pokamax.interfaces.AsyncResponseGift;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.objects.User;
import com.wellevex.pokamax.utils.Analytics;
import com.wellevex.pokamax.utils.ImageLoader;
import com.wellevex.pokamax.utils.Utils;
import com.squareup.otto.Subscribe;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class ActivityAccount extends AppCompatActivity implements AsyncResponseGift {

    private ImageView back, ok;
    private RoundedImageView avatar;
    private TextView name, credits;
    private RelativeLayout refill, gift, contact, settings, logout, refer;
    private View referLine;
    ProgressBar progress;
    ProgressDialog barProgressDialog;
    private User user;
    Api api;
    private Button sendGift;
    private Utils utils;
    /**
     * Request codes that tell apart the results returning to onActivityResult; EasyImage results
     * are handled by the library's own codes instead.
     */
    private int RESULTCODE_CAMERA = 1, RESULTCODE_GALLERY = 2,RESULTCODE_POKAMAX=3,RESULTCODE_INSTAGRAM=4,RESULTCODE_ROUNDIMAGE=5;
    /**
     * Stays true until an avatar upload starts; from then on onResume no longer reloads the
     * profile, because nothing shown sets it back to true.
     */
    private Boolean loadOnResume=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        // Register Otto Messenger Bus
        BusProvider.getInstance().register(this);
        // Init Utils
        utils = new Utils(this);
        // Init API
        api = new Api(this);
        user = api.getUser();
        // Routes the gift-check result back to processFinish on this activity.
        api.delegateGift=this;
        // Init Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The back and ok references are only assigned when the layout has a toolbar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Get references
            back = toolbar.findViewById(R.id.back);
            ok = toolbar.findViewById(R.id.ok);
            TextView title = toolbar.findViewById(R.id.title);
            title.setText(R.string.account);
            ok.setVisibility(View.INVISIBLE);
            // Set Listener
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Get references
        avatar = (RoundedImageView) findViewById(R.id.avatar);
        name = (TextView) findViewById(R.id.name);
        credits = (TextView) findViewById(R.id.credits);
        refill = (RelativeLayout) findViewById(R.id.refill);
        gift = (RelativeLayout) findViewById(R.id.code);
        settings = (RelativeLayout) findViewById(R.id.settings);
        contact = (RelativeLayout) findViewById(R.id.contact);
        logout = (RelativeLayout) findViewById(R.id.logout);
        refer = (RelativeLayout) findViewById(R.id.account_refer);
        referLine = (View) findViewById(R.id.account_refer_line);
        progress = (ProgressBar) findViewById(R.id.progress);
        // Set Transitions Identifiers
        ViewCompat.setTransitionName(avatar, getString(R.string.transition_avatar));
        ViewCompat.setTransitionName(name, getString(R.string.transition_avatar_name));
        ViewCompat.setTransitionName(credits, getString(R.string.transition_avatar_credits));
        // Init ripple effect
        MaterialRippleLayout.on(gift)
                .rippleOverlay(true)
                .rippleHover(true)
                .rippleColor(getResources().getColor(R.color.blue))
                .rippleAlpha(0.20f)
                .rippleDuration(150)
                .create();
        // Set on_click_Listeners
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivityAccount.this, 5);
                alertDialogBuilder.setTitle(getString(R.string.account_logout));
                alertDialogBuilder.setMessage(R.string.account_logout_message)
                        .setPositiveButton(R.string.generell_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Show progress
                                progress.setVisibility(View.VISIBLE);
                                // Get guest user token
                                user.loginAsGuest(ActivityAccount.this);
                            }
                        })
                        .setNegativeButton(R.string.generell_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Analytics.getInstance(ActivityAccount.this).analyze_Event("ACCOUNT","LOGOUT","CANCEL LOGOUT");
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        refill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When there is no network, nothing happens and no message is shown.
                if (api.isNetworkAvailable()){
                    Intent intent_refill=new Intent(ActivityAccount.this,ActivityBuyRefil.class);
                    intent_refill.putExtra("URL",api.getRefilApi());
                    intent_refill.putExtra("TITLE",getString(R.string.account_reload_funds));
                    startActivity(intent_refill);
                }
            }
        });
        refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user.startRefer(ActivityAccount.this,true);
            }
        });
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string opens the dialog with a blank input; onCreate passes a
                // START_PROMO extra here to prefill it.
                showGift("");
            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                api.sendContact(ActivityAccount.this,0);
            }
        });

        ViewCompat.setTransitionName(avatar, getString(R.string.transition_contact_name));
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Click start pick avatar
                picAvatar();
            }
        });
        // Init UI
        load();
        // Check for bundle
        if (getIntent().getExtras()!=null){
            // A START_PROMO extra opens the gift dialog right after the views are loaded, for
            // example with the code taken from a link.
            if (getIntent().getExtras().containsKey("START_PROMO")){
                // Get promo code
                String promo=getIntent().getExtras().getString("START_PROMO");
                // Show gift dialog
                showGift(promo);
            }
        }


    }


    /**
     * Builds the gift-code dialog; both the send button and the keyboard's done action check the
     * code through api.checkGift.
     */
    private void showGift(String promo){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivityAccount.this, 5);
        alertDialogBuilder.setTitle(R.string.account_code);
        // Inflate dialog layout
        LayoutInflater li = LayoutInflater.from(ActivityAccount.this);
        View promptsView = li.inflate(R.layout.dialog_gift, null);
        final EditText input = (EditText) promptsView.findViewById(R.id.account_gift_input);
        input.setText(promo);
        // Set layout to dialog
        alertDialogBuilder.setView(promptsView);
        // Set cancel and ok button
        alertDialogBuilder.setNegativeButton(R.string.generell_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.setPositiveButton(R.string.generell_send, new DialogInterface.OnClickListener() {
            // Left empty on purpose; the real listener is attached after show() so that pressing
            // send does not dismiss the dialog automatically.
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {}
        });
        // Create dialog
        final AlertDialog d=alertDialogBuilder.create();
        // Show dialog
        d.show();
        // Define on_click
        sendGift = d.getButton(DialogInterface.BUTTON_POSITIVE);
        sendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (input.getText().length()>0){
                    if (api.isOnline()){
                        // Disabling the button blocks a second submission while the check is
                        // running; the done-key path below does not do this.
                        v.setEnabled(false);
                        // Close keyboard
                        utils.closeKeyboard(input);
                        // Check gift
                        api.checkGift(input.getText().toString(),d,sendGift);
                    }
                    else {
                        Toast.makeText(ActivityAccount.this, getString(R.string.generell_offline), Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(ActivityAccount.this, getString(R.string.generell_error_input_short), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Set action on done button at keyboard
        input.setOnEditorActionListener(
                new EditText.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Define the on_click action
                            if (input.getText().length()>0){
                                if (api.isOnline()){
                                    // Close keyboard
                                    utils.closeKeyboard(input);
                                    // Check gift
                                    api.checkGift(input.getText().toString(),d,sendGift);
                                }
                                else {
                                    Toast.makeText(ActivityAccount.this, getString(R.string.generell_offline), Toast.LENGTH_LONG).show();
                                }
                            }
                            else {
                                Toast.makeText(ActivityAccount.this, getString(R.string.generell_error_input_short), Toast.LENGTH_LONG).show();
                            }

                            // Returning true consumes the editor action, so the keyboard does not
                            // run its default done behaviour.
                            return true;

                    }
                });
    }

    /**
     * The positions of the items added here must match the which indices checked in the click
     * listener: 0 camera, 1 gallery, 2 in-app images, 3 Instagram.
     */
    private void picAvatar(){
        ArrayList<String> pickarray = new ArrayList<String>();
        pickarray.add(getString(R.string.frontcard_pick_camera));
        pickarray.add(getString(R.string.frontcard_pick_gallery));
        pickarray.add(getString(R.string.frontcard_pick_pokamax));
        pickarray.add(getString(R.string.frontcard_pick_instagram));
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAccount.this,5);
        builder.setTitle(getString(R.string.account_upload_avatar));
        String[] Array = new String[pickarray.size()];
        pickarray.toArray(Array);
        builder.setItems(Array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which ==0){
                    // The 0 is EasyImage's type argument, and it comes back unused in
                    // onImagesPicked.
                    EasyImage.openCameraForImage(ActivityAccount.this,0);
                }
                if (which ==1){
                    EasyImage.openGallery(ActivityAccount.this,0);
                }
                if (which == 2) {
                    Intent intent = new Intent(ActivityAccount.this,ActivityPickImageFromPokamax.class);
                    intent.putExtra("PICK", true);
                    startActivityForResult(intent,RESULTCODE_POKAMAX);
                }
                // Instagram add image
                if (which ==3){
                    InstagramPhotoPicker.startPhotoPickerForResult(ActivityAccount.this,
                            getString(R.string.INSTAGRAM_CLIENT_ID),getString(R.string.INSTAGRAM_REDIRECT_URI), RESULTCODE_INSTAGRAM);
                }
            }
        });
        builder.setNegativeButton(R.string.generell_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All four branches below are checked on every call, but each one matches only its own
        // request code.
        super.onActivityResult(requestCode,resultCode,data);
        // Easy Photo
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                if (imageFiles.size()>0){
                    processPicture("file://"+imageFiles.get(0).getPath());
                }
            }
        });
        // Pokamax gallery
        if (requestCode == RESULTCODE_POKAMAX && resultCode == RESULT_OK) {
            // Both this result and the Instagram result pass a URL to the crop screen, whose own
            // result comes back as RESULTCODE_ROUNDIMAGE.
            loadBitmapFromUrl(data.getStringExtra("PATH"));
        }
        // Instagram
        // Check result code
        if (requestCode == RESULTCODE_INSTAGRAM && resultCode == RESULT_OK) {
            // Get photo base url
            String url=InstagramPhotoPicker.getResultPhoto(data).getFullURL().toString();
            // Crop image
            loadBitmapFromUrl(url);
        }
        // Round image crop
        if (requestCode == RESULTCODE_ROUNDIMAGE && resultCode == RESULT_OK) {
            // Get path from intent
            String image_path=data.getStringExtra("IMAGE_PATH");
            // Upload image
            uploadAvatar(image_path);
        }
    }



    /**
     * Every pick source ends up here; the cropped result returns to onActivityResult with the crop
     * code and then goes to uploadAvatar.
     */
    public void processPicture(String image_path){
        // Start round crop activity
        Intent intent_round=new Intent(this, ActivityCropRoundImage.class);
        intent_round.putExtra("IMAGE_PATH",image_path);
        startActivityForResult(intent_round,RESULTCODE_ROUNDIMAGE);
    }

    private void uploadAvatar(String image_path){
        // Stops onResume from reloading the profile once this activity is resumed after the crop
        // screen; after a successful upload the reload comes from EventAvatarUpload instead.
        loadOnResume = false;
        // Decodes the cropped image into a Bitmap before uploading; barProgressDialog is created
        // in onLoadingStarted and then given to api.uploadAvatar.
        ImageLoader.getInstance(this).loadImage(image_path, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // Create progress dialog and show it
                barProgressDialog = new ProgressDialog(ActivityAccount.this, 5);
                barProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                barProgressDialog.setTitle(getString(R.string.account_upload_avatar));
                barProgressDialog.setMessage(getString(R.string.account_upload_avatar_message));
                barProgressDialog.setProgress(0);
                barProgressDialog.show();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Cancel progress dialog
                barProgressDialog.cancel();
                // Show error
                Toast.makeText(ActivityAccount.this, getString(R.string.generell_error_loading),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Upload avatar to server
                api.uploadAvatar(loadedImage,barProgressDialog);

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                // Cancel progress dialog
                barProgressDialog.cancel();
                // Show error
                Toast.makeText(ActivityAccount.this, getString(R.string.generell_error_loading),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the current User fields into the views; it runs once in onCreate and again on each
     * EventLogin.
     */
    private void load(){
        // Load avatar
        ImageLoader.getInstance(this).displayImage(user.getAvatar(), avatar,ImageLoader.options_with_header);
        // Load name
        name.setText(user.getNameOrEmail());
        // Load credits
        credits.setText(user.getCredits());
        // The referral row and its divider are shown or hidden together, so the layout never keeps
        // a line without its row.
        if (user.canRecruit()){
            refer.setVisibility(View.VISIBLE);
            referLine.setVisibility(View.VISIBLE);
        }
        else {
            refer.setVisibility(View.GONE);
            referLine.setVisibility(View.GONE);
        }
    }

    /**
     * Only forwards to processPicture, so remote URLs go through the same crop step as local
     * files.
     */
    private void loadBitmapFromUrl(String url){
        // Start round crop
        processPicture(url);
    }

    /**
     * OTTO
     */
    @Subscribe
    public void handleButtonPress(EventGuestTokenAfterLogout event) {
        // Hide progress
        progress.setVisibility(View.GONE);

        // Check for success
        if (!event.success) {
            // Show toast on error
            Toast.makeText(this, getString(R.string.logoff_fail),Toast.LENGTH_SHORT).show();
        }
        else {
            // Log off
            user.logOff(this);
        }
    }

    /**
     * OTTO
     */
    @Subscribe
    public void handleButtonPress(EventNewAvatar event) {
        // Update image
        ImageLoader.getInstance(this).displayImage(event.url, avatar,ImageLoader.options_with_header);
    }

    /**
     * OTTO: Event: Avatar uploaded
     */
    @Subscribe
    public void handleButtonPress(EventAvatarUpload event) {
        // Check for success
        if (!event.success) {
            // Show error
            Toast.makeText(ActivityAccount.this, getString(R.string.generell_error_loading), Toast.LENGTH_SHORT).show();
        }
        else {
            // A successful upload reloads the profile so that the avatar and other fields are
            // fetched again.
            api.loadProfile();
        }
    }

    /**
     * OTTO: Event: User logged in
     */
    @Subscribe
    public void handleButtonPress(EventLogin event) {
        // Otto picks a handler by its parameter type, so all four overloads with this name each
        // get their own event.
        load();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadOnResume){
            // Runs on the first resume after onCreate as well, so the screen is refreshed again
            // each time it returns to the foreground.
            api.loadProfile();
        }
        Analytics.getInstance(this).analyze_Page("ActivityAccount");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister Bus
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void processFinish(Boolean output, String error) {
        // Hides the shared spinner; the error string is not used, and only a successful result
        // reloads the profile.
        progress.setVisibility(View.GONE);
        if (output){
            api.loadProfile();
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}

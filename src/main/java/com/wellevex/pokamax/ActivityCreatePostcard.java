/*
 * Hosts the postcard editor: it reads a postcard id and an optional image URI from the intent,
 * places a FragmentFrontcard built from them in fragment_container, and wires the toolbar. The
 * toolbar views are kept in public static fields so that other code can reach them while the
 * activity is alive. Images picked through EasyImage come back through onActivityResult and are
 * passed to the fragment as a file URI. The save icon starts hidden; when tapped, it asks for
 * confirmation before marking the stored postcard visible and closing.
 */
package com.wellevex.pokamax;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.database.Postcard;
import com.wellevex.pokamax.utils.Permission;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class ActivityCreatePostcard extends AppCompatActivity {

    /**
     * Static, so these refer to the views of the most recently created instance and are reassigned
     * on every onCreate.
     */
    public static TextView title;
    public static ImageView back;
    public static ImageView forward;
    public static ImageView save;

    private FragmentFrontcard fragmentFrontcard;

    /**
     * Read from the POSTCARDID extra; Bundle.getLong yields 0 when the key is missing, and
     * getExtras() must not return null here.
     */
    private Long postcardId;
    private String imageUri = null;

    /**
     * Cleared in onRequestPermissionsResult when the permission was refused with no rationale left
     * to show.
     */
    Boolean showOnResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_createpostcard);

        postcardId = getIntent().getExtras().getLong("POSTCARDID");
        if(getIntent().hasExtra("IMAGEURI"))
            imageUri = getIntent().getStringExtra("IMAGEURI");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) toolbar.findViewById(R.id.title);
        back = (ImageView) toolbar.findViewById(R.id.back);
        forward = (ImageView) toolbar.findViewById(R.id.forward);
        save = (ImageView)toolbar.findViewById(R.id.createpostcard_save);
        save.setVisibility(View.GONE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back first unwinds fragments pushed on the back stack; only when that stack is
                // empty does it close the activity.
                if(getSupportFragmentManager().getBackStackEntryCount()!=0) {
                    getSupportFragmentManager().popBackStack();
                }
                else{
                    ActivityCreatePostcard.this.finish();
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(ActivityCreatePostcard.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                dialog.setTitle(R.string.createpostcard_close_title);
                dialog.setMessage(R.string.createpostcard_close_text);
                dialog.setPositiveButton(R.string.generell_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                //set visible

                                Postcard postcard = Database.getInstance(ActivityCreatePostcard.this).getPostcardDao().load(postcardId);
                                if(postcard != null) {
                                    postcard.setVisible(true);
                                    Database.getInstance(ActivityCreatePostcard.this).getPostcardDao().update(postcard);
                                }

                                dialog.cancel();
                                ActivityCreatePostcard.this.finish();
                            }
                        });
                dialog.setNegativeButton(R.string.generell_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                dialog.show();
            }
        });

        //postcard anlegen
        fragmentFrontcard = FragmentFrontcard.newInstance(postcardId, imageUri);
        // commitAllowingStateLoss lets the transaction run even after state was saved, accepting
        // that the change may be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragmentFrontcard).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // A result arriving while the activity is finishing is ignored.
        if (isFinishing()) {
            return;
        } else {
             // Only successful results reach EasyImage; cancelled picks are dropped here.
             if (resultCode == Activity.RESULT_OK) {
                    EasyImage.handleActivityResult(requestCode, resultCode, imageReturnedIntent, ActivityCreatePostcard.this, new DefaultCallback() {
                        @Override
                        public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                            if (imageFiles.size() > 0)
                            {
                                if(fragmentFrontcard != null) {
                                    fragmentFrontcard.processPictures("file://" + imageFiles.get(0).getPath());
                                }
                            }
                        }
                    });
             }
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        // Called on every resume, not just on first start.
        Permission.showImportantPermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // Only request code 0 is handled. The always-denied dialog appears only when the
                // first permission was refused and the system no longer offers a rationale, which
                // is how Android reports a refusal with do not ask again.
                if(permissions.length > 0 && grantResults.length > 0 && !shouldShowRequestPermissionRationale(permissions[0]))
                {
                    if(grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    {
                        showOnResume = false;
                        Permission.showAlwaysDenied(this);
                    }
                }

                return;
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}

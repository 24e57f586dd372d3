/*
 * Postcard is a database entity for one printed card. It holds size, border, product, status and
 * style, plus keys to a front card, a back card and an order. getFrontcard and getBackcard load
 * linked rows lazily through the DaoSession given to __setDaoSession. update, refresh and delete
 * go through PostcardDao, and delete first removes the image folders on disk. choosePostcardStyle
 * shows a dialog where the user picks a normal or greeting card; it then saves the front card, its
 * image, the back card and the postcard, and opens ActivityCreatePostcard.
 */
package com.wellevex.pokamax.database;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellevex.pokamax.ActivityCreatePostcard;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.utils.ImageLoader;
import com.wellevex.pokamax.utils.Utils;

import de.greenrobot.dao.DaoException;

import java.io.File;
import java.util.ArrayList;

/**
 * Entity methods that need the DAO throw DaoException until a session has been attached.
 */
public class Postcard {

    /**
     * getProductId returns this product when none is stored.
     */
    public static Integer PRODUCT_POSTCARD_NORMAL = 1;
    /**
     * Written by the greeting-card choice in choosePostcardStyle, both to this card and to the
     * back card's paper setting.
     */
    public static Integer PRODUCT_POSTCARD_NORMAL_GREETING = 5;
    /**
     * The standard size is landscape, because the width (1749) is larger than the height (1241).
     */
    public static int POSTCARD_STD_HEIGHT = 1241;
    public static int POSTCARD_STD_WIDTH = 1749;
    public static int POSTCARD_STD_BORDER = 35;

    /**
     * isSingleCard compares a style name against this value, ignoring case.
     */
    public static String POSTCARD_NAME_CLASSIC = "Classic";

    private Long id;
    private Integer externalId;
    private Integer width;
    private Integer height;
    private Integer border;
    private java.util.Date timestamp;
    private Boolean visible;
    private Integer productId;
    private java.util.Date shipAt;
    private String status;
    private String cardStyle;
    /**
     * Foreign key of the front card; getFrontcard compares it with frontcard__resolvedKey to
     * decide whether to reload.
     */
    private Long frontcardId;

    /**
     * Cached front card; it is valid only while frontcard__resolvedKey equals frontcardId.
     */
    private Frontcard frontcard;

    /**
     * Foreign key of the back card; it pairs with backcard and backcard__resolvedKey the same way
     * as the front card.
     */
    private Long backcardId;

    private Backcard backcard;

    private Long orderId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PostcardDao myDao;

    /**
     * The key the cached frontcard was loaded for; null means nothing has been resolved yet.
     */
    private Long frontcard__resolvedKey;

    private Long backcard__resolvedKey;

    public Postcard() {
    }

    public Postcard(Long id) {
        this.id = id;
    }

    public Postcard(Long id, Integer externalId, Integer width, Integer height,
            Integer border, java.util.Date timestamp, Boolean visible,
            Integer productId, java.util.Date shipAt, String status, String cardStyle, Long frontcardId,
            Long backcardId, Long orderId) {
        this.id = id;
        this.externalId = externalId;
        this.width = width;
        this.height = height;
        this.border = border;
        this.timestamp = timestamp;
        this.visible = visible;
        this.productId = productId;
        this.shipAt = shipAt;
        this.status = status;
        this.cardStyle = cardStyle;
        this.frontcardId = frontcardId;
        this.backcardId = backcardId;
        this.orderId = orderId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, so update, refresh and delete then throw.
        myDao = daoSession != null ? daoSession.getPostcardDao() : null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getExternalId() {
        return externalId;
    }

    public void setExternalId(Integer externalId) {
        this.externalId = externalId;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * Returns the longer side whatever the orientation, e.g. width 1241 and height 1749 give 1749.
     * Both sizes must be set, because unboxing a null throws NullPointerException.
     */
    public Integer getRealWidth(){
        if(getHeight() > getWidth()){
            return getHeight();
        }else{
            return getWidth();
        }
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    /**
     * Returns the shorter side, e.g. width 1749 and height 1241 give 1241.
     */
    public Integer getRealHeight(){
        if(getHeight() > getWidth()){
            return getWidth();
        }else{
            return getHeight();
        }
    }

    public Integer getBorder() {
        return border;
    }

    public void setBorder(Integer border) {
        this.border = border;
    }

    public java.util.Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(java.util.Date timestamp) {
        this.timestamp = timestamp;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    /**
     * A missing product is read as the normal postcard, so callers never get null here.
     */
    public Integer getProductId() {
        if(productId == null){
            return PRODUCT_POSTCARD_NORMAL;
        }
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public java.util.Date getShipAt() {
        return shipAt;
    }

    public void setShipAt(java.util.Date shipAt) {
        this.shipAt = shipAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCardStyle() {
        return cardStyle;
    }

    public void setCardStyle(String cardStyle) {
        this.cardStyle = cardStyle;
    }

    public Long getFrontcardId() {
        return frontcardId;
    }

    public void setFrontcardId(Long frontcardId) {
        this.frontcardId = frontcardId;
    }

    public Long getBackcardId() {
        return backcardId;
    }

    public void setBackcardId(Long backcardId) {
        this.backcardId = backcardId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /**
     * When attached, the card goes through getFrontcard so the relation is loaded; when detached,
     * it only reads the cached field, which avoids the exception.
     */
    public Boolean canShare(){
        Frontcard frontcard = daoSession != null ? getFrontcard() : this.frontcard;
        if(frontcard == null){
                return false;
        }

        // No frame color allows sharing; only the value -666 blocks it.
        if(frontcard.getFrameColor() == null){
            return true;
        }

        if(frontcard.getFrameColor().equals((-666)) || frontcard.getFrameColor().longValue() == -666L){
            return false;
        }else{
            return true;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Frontcard getFrontcard() {
        Long __key = this.frontcardId;
        // The card reloads when nothing is cached or when frontcardId has changed since the last
        // load. A null frontcardId never equals anything, so each call then goes back to the DAO.
        if (frontcard__resolvedKey == null
                || !frontcard__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FrontcardDao targetDao = daoSession.getFrontcardDao();
            Frontcard frontcardNew = targetDao.load(__key);
            // Card and key are stored together under the lock, so another thread never sees a card
            // paired with the wrong key.
            synchronized (this) {
                frontcard = frontcardNew;
                frontcard__resolvedKey = __key;
            }
        }
        return frontcard;
    }

    public void setFrontcard(Frontcard frontcard) {
        synchronized (this) {
            this.frontcard = frontcard;
            // Setting the resolved key to the new id means the next getFrontcard returns this
            // object without a database load.
            frontcardId = frontcard == null ? null : frontcard.getId();
            frontcard__resolvedKey = frontcardId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Backcard getBackcard() {
        Long __key = this.backcardId;
        // This follows the same reload rule as getFrontcard: reload when the cache is empty or
        // backcardId differs from the key it was loaded for.
        if (backcard__resolvedKey == null
                || !backcard__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BackcardDao targetDao = daoSession.getBackcardDao();
            Backcard backcardNew = targetDao.load(__key);
            synchronized (this) {
                backcard = backcardNew;
                backcard__resolvedKey = __key;
            }
        }
        return backcard;
    }

    public void setBackcard(Backcard backcard) {
        synchronized (this) {
            this.backcard = backcard;
            // The id and resolved key follow the given back card, so a null back card clears both.
            backcardId = backcard == null ? null : backcard.getId();
            backcard__resolvedKey = backcardId;
        }
    }

    /**
     * Delete the card's image folders and the entity in the DB.
     */
    public void delete() {
        // The check comes before any file work, so a detached card leaves its image folders on
        // disk.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }

        // Errors while removing files are only logged, and the database row is deleted either way.
        try {
            deletePostcard();
        } catch (Exception e) {
            Log.e("POKAMAX:", "error deleting folder " + e.toString());
        }

        myDao.delete(this);
    }

    /**
     * Update the entity in the DB.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Refresh the data.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void deletePostcard(){
        ArrayList<FrontcardImage> fcis = new ArrayList<>();
        fcis.addAll(getFrontcard().getFrontcardImages());
        for (int i = 0; i < fcis.size(); i++) {
            String pathOfFciToDelete = fcis.get(i).getImageBitmapPath().replaceAll("file:/", "");
            if(pathOfFciToDelete.length() > 0) {
                File fileToDelete = new File(pathOfFciToDelete.substring(0, pathOfFciToDelete.lastIndexOf(File.separator)));
                deleteRecursive(fileToDelete);
            }
        }
    }

    /**
     * Children are removed first, depth-first, so each directory is empty by the time it is
     * deleted; the result of delete() is not checked.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    /**
     * Any stored product other than the normal postcard counts as a greeting card. A null product
     * gives false here, even though getProductId would report it as normal.
     */
    public boolean isGreetingCard(){
        return productId != null && !productId.equals(null) && productId != PRODUCT_POSTCARD_NORMAL;
    }

    /**
     * Tests the argument, not this card's own cardStyle, and a null argument throws
     * NullPointerException.
     */
    public Boolean isSingleCard(String cardStyle){
        if(cardStyle.equalsIgnoreCase(POSTCARD_NAME_CLASSIC)){
            return true;
        }
        return false;

    }

    /**
     * A square card (equal width and height) counts as portrait.
     */
    public Boolean isPortrait(){
        if(getWidth() > getHeight()){
            return false;
        }else{
            return true;
        }
    }


    /**
     * Each of the two tiles first saves all four entities through initCard, then sets the product,
     * saves the card, and replaces the current activity with the card editor. The dialog is shown
     * only while the activity is not finishing.
     */
    public void choosePostcardStyle(final Activity activity, final Utils utils, final Bitmap bitmapBitmap, final ProgressBar mLoadingSpinner, final Frontcard frontcard, final Backcard backcard, final FrontcardImage fci, final String imageUri) {
        // show dialog to choose card type!
        AlertDialog.Builder alert = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialog = inflater.inflate(R.layout.dialog_choose_greetingcard, null);

        ImageView img1 = (ImageView) dialog.findViewById(R.id.dialog_choose_greetingcard_postcard_img);
        ImageView img2 = (ImageView) dialog.findViewById(R.id.dialog_choose_greetingcard_greetingcard_img);

        RelativeLayout rel1 = (RelativeLayout) dialog.findViewById(R.id.dialog_choose_greetingcard_postcard);
        RelativeLayout rel2 = (RelativeLayout) dialog.findViewById(R.id.dialog_choose_greetingcard_greetingcard);

        TextView tv1 = (TextView) dialog.findViewById(R.id.dialog_choose_greetingcard_postcard_txt);
        TextView tv2 = (TextView) dialog.findViewById(R.id.dialog_choose_greetingcard_greetingcard_txt);

        ImageLoader.getInstance(activity).displayImage("drawable://2131165467", img1, ImageLoader.options_no_cache);
        ImageLoader.getInstance(activity).displayImage("drawable://2131165372", img2, ImageLoader.options_no_cache);


        tv1.setText(activity.getString(R.string.choosecard_normal));
        tv2.setText(activity.getString(R.string.choosecard_greeting_big));

        alert.setView(dialog);

        final AlertDialog alertDialog = alert.create();
        rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initCard inserts the rows and attaches the card before productId is set, so the
                // update() below writes the chosen product.
                initCard(activity, utils, bitmapBitmap, mLoadingSpinner, Postcard.this, frontcard, backcard, fci);

                productId = PRODUCT_POSTCARD_NORMAL;
                update();
                startCreateCard(activity, imageUri);
                alertDialog.cancel();
            }
        });

        rel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initCard(activity, utils, bitmapBitmap, mLoadingSpinner, Postcard.this, frontcard, backcard, fci);

                productId = PRODUCT_POSTCARD_NORMAL_GREETING;
                // The greeting choice also changes the back card's paper and saves the back card
                // before the postcard itself is updated.
                backcard.setStdPaper(activity, PRODUCT_POSTCARD_NORMAL_GREETING);
                backcard.update();

                update();
                startCreateCard(activity, imageUri);
                alertDialog.cancel();
            }
        });

        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Cancelling without choosing hides the spinner if one was passed.
                if (mLoadingSpinner != null) {
                    mLoadingSpinner.setVisibility(View.GONE);
                }
            }
        });

        if (!activity.isFinishing()) {
            alert.show();
        }
    }

    /**
     * Rows are saved in dependency order. The front card comes first so its id can go on the image
     * and the postcard, then the image, then the back card, and the postcard last so it holds both
     * keys. mLoadingSpinner must not be null here.
     */
    private void initCard(final Context context, final Utils utils, final Bitmap bitmapBitmap, final ProgressBar mLoadingSpinner, final Postcard postcard, final Frontcard frontcard, final Backcard backcard, FrontcardImage fci) {
        frontcard.setId(Database.getInstance(context).getFrontcardDao().insertOrReplace(frontcard));
        postcard.setFrontcard(frontcard);
        fci.setFrontcardId(frontcard.getId());
        fci.setId(Database.getInstance(context).getFciDao().insertOrReplace(fci));
        backcard.setId(Database.getInstance(context).getBackcardDao().insertOrReplace(backcard));
        postcard.setBackcard(backcard);
        postcard.setVisible(true);
        // insertOrReplace returns the row id, which becomes this card's id and is later sent to
        // the editor.
        postcard.setId(Database.getInstance(context).getPostcardDao().insertOrReplace(postcard));
        // Only for frame color -666, the bitmap is scaled to the image's size, written to a file,
        // and stored as a "file:/" path that deletePostcard later removes.
        if (frontcard.getFrameColor().equals(-666) || frontcard.getFrameColor().longValue() == -666L) {
            fci.setImageBitmapPath("file:/" + utils.writeBitmapToFile(utils.getBitmap(bitmapBitmap, fci.getHeight(), fci.getWidth()), postcard, fci));
        }
        // The image row is updated every time, whether or not its path changed.
        Database.getInstance(context).getFciDao().update(fci);

        mLoadingSpinner.setVisibility(ProgressBar.GONE);
    }


    private void startCreateCard(Activity activity, String imageUri){
        final Intent intent = new Intent(activity, ActivityCreatePostcard.class);
        // The editor receives the postcard's row id, and also the image URI when one is given.
        intent.putExtra("POSTCARDID", getId());
        if (imageUri != null) {
            intent.putExtra("IMAGEURI", imageUri);
        }
        activity.startActivity(intent);
        // Finishing the calling activity means back navigation from the editor does not return to
        // it.
        activity.finish();
    }
}

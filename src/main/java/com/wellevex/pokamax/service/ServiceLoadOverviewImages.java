/*
 * Gathers preview pictures for an overview screen from several sources and posts each list on the
 * event bus. Each list is tagged with its mode. Intent extras pick the sources, and a missing
 * extra means load. The sources run in a fixed order: local gallery, then app pictures, then the
 * cached Instagram list, each posting its own event. The service registers itself on the bus
 * before any loading starts.
 */
package com.wellevex.pokamax.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import com.wellevex.pokamax.bus.BusProvider;
import com.wellevex.pokamax.bus.EventLoadOverviewImages;
import com.wellevex.pokamax.database.MyPictures;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.objects.User;
import com.wellevex.pokamax.utils.TinyDB;

import java.util.ArrayList;
import java.util.List;

public class ServiceLoadOverviewImages extends IntentService {


  private Api api;
  private User user;

  private Boolean loadGallery;
  private Boolean loadPokamaxPictures;
  private Boolean loadPokamaxGallery;
  private Boolean loadInstagram;

  public static String LOAD_GALLERY = "LOAD_GALLERY";
  public static String LOAD_POKAMAX_PICTURES = "LOAD_POKAMAX_PICTURES";
  public static String LOAD_POKAMAX_GALLERY = "LOAD_POKAMAX_GALLERY";
  public static String LOAD_INSTAGRAM = "LOAD_INSTAGRAM";

  /**
   * The gallery preview keeps indices 0 through ITEMS_PER_ROW, so up to 11 items with the value
   * 10.
   */
  public static int ITEMS_PER_ROW = 10;


  public ServiceLoadOverviewImages() {
    super("LoadOverviewImages");

    loadGallery = true;
    loadPokamaxPictures = true;
    loadPokamaxGallery = true;
    loadInstagram = true;
  }

  @Override
  protected void onHandleIntent(Intent intent) {

    BusProvider.getInstance().register(this);

    api = new Api(this);
    user = new User(this, false);

    // Each extra defaults to true, so an intent with no extras loads every source it checks.
    loadGallery = intent.getBooleanExtra(LOAD_GALLERY, true);
    loadPokamaxPictures = intent.getBooleanExtra(LOAD_POKAMAX_PICTURES, true);
    loadPokamaxGallery = intent.getBooleanExtra(LOAD_POKAMAX_GALLERY, true);
    loadInstagram = intent.getBooleanExtra(LOAD_INSTAGRAM, true);

    if (loadGallery) {
      loadLocalGalleryImages(this);
    }

    if (loadPokamaxPictures) {
      loadPokamaxPictures();
    }

    if (loadInstagram) {
      loadInstagramPictures();
    }

  }


  private void loadPokamaxPictures() {

    // The latest pictures are posted at once, and only after that does the sync load with argument
    // 1 run.
    List<MyPictures> mypictures = api.loadLatestMyPictures();

    BusProvider.getInstance().post(new EventLoadOverviewImages(mypictures, EventLoadOverviewImages.MODE_POKAMAX_PICTURES));

    api.loadMyPicturesSync(1);

  }

  private void loadInstagramPictures() {

    // The list is read from TinyDB under the key "INSTAGRAM", so this step makes no network
    // request.
    List<MyPictures> mypictures = TinyDB.getInstance(this).getListMyPictures("INSTAGRAM");

    BusProvider.getInstance().post(new EventLoadOverviewImages(mypictures, EventLoadOverviewImages.MODE_INSTAGRAM));

  }

  private void loadLocalGalleryImages(Context context) {
    List<MyPictures> myPictures = new ArrayList<>();

    // newest images first
    String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
    // Only the file path and the date added are read.
    Cursor imagecursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
        MediaStore.Images.Media.DATE_ADDED + " DESC");
    List<String> urls = new ArrayList<>(imagecursor.getCount());
    if (imagecursor.moveToFirst()) {
      int index = 0;
      do {
        int dataColumn = imagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        urls.add(imagecursor.getString(dataColumn));

        MyPictures pic = new MyPictures();
        // The id is just the item's position in this list, as a string.
        pic.setId(String.valueOf(index));
        pic.setThumb_url("file://" + imagecursor.getString(dataColumn));
        pic.setImage_url(pic.getThumb_url());

        // Tracing it: items 0 to 9 are plain, item 10 is marked TYPE_LAST and added, and then the
        // loop breaks. If there are 10 or fewer images, no item is marked last.
        if (index == ITEMS_PER_ROW) {
          pic.setType(MyPictures.TYPE_LAST);
        }

        myPictures.add(pic);
        if (index >= ITEMS_PER_ROW) {
          break;
        }

        index++;
      }
      while (imagecursor.moveToNext());
    }
    // The cursor is closed before the event is posted.
    imagecursor.close();

    BusProvider.getInstance().post(new EventLoadOverviewImages(myPictures, EventLoadOverviewImages.MODE_GALLERY));


  }


}

/*
 * Syncs the list of downloadable fonts with the server, at most about once a day. loadFonts
 * compares LAST_UPDATE_FONTS with now. doLoadFonts fetches the font list on the synchronous
 * client, then for each font downloads the font file, then its thumbnail. Only after the thumbnail
 * arrives is the font written to the database. After the loop, it deletes database fonts the
 * server no longer lists, except front-card fonts, and then stores the new update time. Because
 * the client is synchronous, each request and its callbacks finish before the next step runs.
 */
package com.wellevex.pokamax.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.database.Font;
import com.wellevex.pokamax.database.FontDao;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceLoadFonts extends IntentService {

  private SharedPreferences prefs;
  private SharedPreferences.Editor edit;

  private Api api;
  private Utils utils;

  public ServiceLoadFonts() {
    super("LoadPaper");
  }

  @Override
  protected void onHandleIntent(Intent intent) {

    // The helpers and preferences are set up on every intent, before loadFonts reads them.
    api = new Api(this);
    utils = new Utils(this);
    prefs = PreferenceManager.getDefaultSharedPreferences(this);
    edit = prefs.edit();

    loadFonts();

  }

  private void loadFonts() {

    try { // check last update

      DateTime today = new DateTime();

      Date lastUpdate = new Date();
      // With no stored value, the time is 0 (the epoch), so the hour count is huge and the first
      // run always loads.
      lastUpdate.setTime(prefs.getLong("LAST_UPDATE_FONTS", 0));

      Hours hours = Hours.hoursBetween(new DateTime(lastUpdate), today);

      // The check is strictly greater than 24, and hoursBetween truncates. So 24 h 59 min gives 24
      // and skips the load; 25 h loads.
      if (hours.getHours() > 24) {
        doLoadFonts();
      }

    } catch (Exception e) {
      // If the date check throws, the fonts are loaded anyway rather than skipped.
      doLoadFonts();
    }
  }


  private void doLoadFonts() {

    SyncHttpClient client = api.getSyncHttpClient();
    if (client == null) {
      // With no client, nothing is requested and the timestamp is not updated, so the next intent
      // tries again.
      return;
    }

    client.get(api.getFontApi(), new TextHttpResponseHandler() {

      @Override
      public void onStart() {
        // called before request is started
      }

      @Override
      public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {

          List<String> serverIds = new ArrayList<>();
          List<Font> dbFonts = new ArrayList<>();

          // The response must be a JSON array of font objects. Any missing required key throws
          // into the catch below. That stops the loop and skips both the cleanup and the
          // timestamp.
          JSONArray jsonFonts = new JSONArray(responseString);

          for (int i = 0; i < jsonFonts.length(); i++) {
            JSONObject jsonFont = jsonFonts.getJSONObject(i);
            Font font = new Font();
            font.setId(jsonFont.getLong("id"));
            font.setName(jsonFont.getString("name"));
            font.setSize_correction_factor(jsonFont.getDouble("size_correction_factor"));
            font.setThumb_url(jsonFont.getString("thumb_url"));
            font.setDownload_url(jsonFont.getString("download_url"));
            font.setFormat(jsonFont.getString("format"));
            font.setMime_type(jsonFont.getString("mime_type"));
            // Fonts from the server are stored as non-front-card. The cleanup query only removes
            // non-front-card rows, so front-card fonts always survive.
            font.setFrontcardFont(false);
            font.setCreated_at(utils.getDateFromString(jsonFont.optString("created_at")).toDate());
            font.setUpdated_at(utils.getDateFromString(jsonFont.optString("updated_at")).toDate());
            font.setFromServer(true);


            // The download runs before the id is recorded. Even when the download is skipped or
            // fails, the id still counts as valid, so an existing row with that id is not deleted.
            downloadFont(font);


            // only for getting a list of all server ids
            serverIds.add(font.getId() + "");

          }


          // delete all fonts that are not valid for the last response
          dbFonts.addAll(Database.getInstance(ServiceLoadFonts.this).getFontDao().queryBuilder()
              .where(FontDao.Properties.Id.notIn(serverIds), FontDao.Properties.FrontcardFont.eq(false))
              .build().list());
          // The rows removed are those whose id is not among this response's ids, compared as
          // strings.
          Database.getInstance(ServiceLoadFonts.this).getFontDao().deleteInTx(dbFonts);


          Date today = new Date();
          // This is reached only when parsing and cleanup both succeed, so a failed sync is
          // retried on the next intent.
          edit.putLong("LAST_UPDATE_FONTS", today.getTime()).commit();


        } catch (Exception e) {
          Log.e("POKAMAX:", "ERROR PARSING FONTS: " + e.toString());
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Log.e("POKAMAX:", "ERROR LOADING FONTS: " + responseString);
      }
    });
  }


  private void downloadFont(Font font) {

    File imagesFolder = new File(this.getFilesDir().getAbsolutePath());
    imagesFolder.mkdirs();

    // The file is named after the font's name and format. For example, name "Serif" with format
    // "ttf" becomes filesDir/Serif.ttf.
    File directory = new File(this.getFilesDir().getAbsolutePath() + "/" + font.getName() + "." + font.getFormat());

    // Names that resolve outside the files directory, such as ones containing "../", are logged
    // and skipped.
    if (!isInFilesDir(directory)) {
      Log.e("POKAMAX:", "ERROR DOWNLOAD FONT: invalid file name " + font.getName());
      return;
    }

    // When the file already exists, neither the thumbnail nor the database row is touched on this
    // sync.
    if (!directory.exists()) { // if font does not exists <download>
      // The local path is set on the same Font object that the thumbnail step later inserts.
      font.setLocal_uri(directory.getPath());


      api.getSyncHttpClient().get(font.getDownload_url(), new FileAsyncHttpResponseHandler(directory) {
        @Override
        public void onSuccess(int statusCode, Header[] headers, File file) {

          // The thumbnail step is chained here, so a font whose file download fails never reaches
          // the database.
          downloadFont_Thumb(font);

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
          Log.e("POKAMAX:", "ERROR DOWNLOAD FONT: " + throwable.toString());
        }
      });

    }

  }

  private void downloadFont_Thumb(Font font) {

    SyncHttpClient client = api.getSyncHttpClient();


    File imagesFolder = new File(this.getFilesDir().getAbsolutePath());
    imagesFolder.mkdirs();

    // The thumbnail is always saved as name.jpg, whatever its source format.
    File directory = new File(this.getFilesDir().getAbsolutePath() + "/" + font.getName() + ".jpg");

    if (!isInFilesDir(directory)) {
      Log.e("POKAMAX:", "ERROR DOWNLOAD FONT THUMB: invalid file name " + font.getName());
      return;
    }

    font.setLocal_thumb(directory.getPath());


    client.get(font.getThumb_url(), new FileAsyncHttpResponseHandler(directory) {
      @Override
      public void onSuccess(int statusCode, Header[] headers, File file) {

        // insertOrReplace keys on the font id, so a re-downloaded font overwrites its old row.
        Database.getInstance(ServiceLoadFonts.this).getFontDao().insertOrReplace(font);


      }

      @Override
      public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        Log.e("POKAMAX:", "ERROR DOWNLOAD FONT THUMB: " + throwable.toString());
      }
    });


  }

  private boolean isInFilesDir(File file) {
    try {
      // Canonical paths resolve ".." and links. Adding the separator keeps a sibling such as
      // "files2" from passing the prefix test.
      String base = this.getFilesDir().getCanonicalPath() + File.separator;
      return file.getCanonicalPath().startsWith(base);
    } catch (IOException e) {
      // If a path cannot be resolved, it is treated as outside the directory.
      return false;
    }
  }

}

/*
 * Downloads the postcard paper list and replaces the local paper table with it. The response is an
 * array of entries, each holding products. A Paper is built only for the plain postcard product,
 * which needs side 2, and for the greeting postcard, whose sides 2 to 4 are each optional. The
 * entry id becomes productId, and the product constant becomes paperId. Local row ids are carried
 * over for papers that match on both fields, and then the whole table is rewritten.
 */
package com.wellevex.pokamax.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wellevex.pokamax.database.DaoMaster;
import com.wellevex.pokamax.database.DaoSession;
import com.wellevex.pokamax.database.Database;
import com.wellevex.pokamax.database.Paper;
import com.wellevex.pokamax.database.PaperDao;
import com.wellevex.pokamax.database.Postcard;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.objects.User;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceLoadPaper extends IntentService {

  private PaperDao paperDao;
  private DaoMaster daoMaster;
  private DaoSession daoSession;

  private Api api;
  private User user;

  public ServiceLoadPaper() {
    super("LoadPaper");
  }

  @Override
  protected void onHandleIntent(Intent intent) {

    api = new Api(this);
    user = new User(this, false);

    // Each intent opens its own DAO session on the shared database.
    daoMaster = new DaoMaster(Database.getInstance(this).getDb());
    daoSession = daoMaster.newSession();
    paperDao = daoSession.getPaperDao();

    loadPapers();

  }

  private void loadPapers() {

    if (api == null) {
      api = new Api(this);
    }

    if (api == null) {
      return;
    }

    SyncHttpClient client = api.getSyncHttpClient();
    if (client == null) {
      return;
    }

    // The synchronous client runs the callbacks on this worker thread, before loadPapers returns.
    client.get(api.getPaperApi(), new TextHttpResponseHandler() {

      @Override
      public void onSuccess(int statusCode, Header[] headers, String responseString) {

        List<Paper> papers = new ArrayList<>();

        try {
          JSONArray orders = new JSONArray(responseString);

          // A response with no entries or no matching products yields an empty list.
          for (int orderIndex = 0; orderIndex < orders.length(); orderIndex++) {

            JSONObject paperOrder = orders.getJSONObject(orderIndex);

            JSONArray productsInOrder = paperOrder.getJSONArray("products");

            for (int productsIndex = 0; productsIndex < productsInOrder.length(); productsIndex++) {
              JSONObject productInOrder = productsInOrder.getJSONObject(productsIndex);

              // A plain postcard with no side "2" produces no paper at all.
              if (productInOrder.optInt("id") == Postcard.PRODUCT_POSTCARD_NORMAL) {
                JSONObject product = productInOrder.getJSONObject("sides");

                if (product.has("2")) {
                  JSONObject side2 = product.getJSONObject("2");

                  Paper paper = new Paper();
                  paper.setProductId(paperOrder.optLong("id"));
                  paper.setPaperId((long) Postcard.PRODUCT_POSTCARD_NORMAL);
                  paper.setName(paperOrder.optString("name"));
                  paper.setIndex(paperOrder.optInt("index"));
                  paper.setThumb_url_side_2(side2.optString("thumb_url"));
                  paper.setImage_url_side_2(side2.optString("image_url"));

                  papers.add(paper);
                }
              }

              // A greeting postcard is always added, even when none of sides 2 to 4 is present.
              if (productInOrder.optInt("id") == Postcard.PRODUCT_POSTCARD_NORMAL_GREETING) {

                // If the product has no "sides" object, this throws. Parsing stops in the catch
                // before any database write, so the table stays unchanged.
                JSONObject product = productInOrder.getJSONObject("sides");

                Paper paper = new Paper();
                paper.setProductId(paperOrder.optLong("id"));
                paper.setPaperId((long) Postcard.PRODUCT_POSTCARD_NORMAL_GREETING);

                if (product.has("2")) {
                  JSONObject side2 = product.getJSONObject("2");
                  paper.setThumb_url_side_2(side2.optString("thumb_url"));
                  paper.setImage_url_side_2(side2.optString("image_url"));
                }

                if (product.has("3")) {
                  JSONObject side3 = product.getJSONObject("3");
                  paper.setThumb_url_side_3(side3.optString("thumb_url"));
                  paper.setImage_url_side_3(side3.optString("image_url"));
                }

                if (product.has("4")) {
                  JSONObject side4 = product.getJSONObject("4");
                  paper.setThumb_url_side_4(side4.optString("thumb_url"));
                  paper.setImage_url_side_4(side4.optString("image_url"));
                }

                papers.add(paper);
              }

            }

          }


          // On an empty table the papers are inserted with no id matching.
          if (paperDao.count() <= 0) {
            paperDao.insertInTx(papers);
          } else { // keep the local ids of papers that already exist, then replace all
            // Each paper is matched on the pair (paperId, productId), and the local id of the
            // first match is reused. For example, a server paper (greeting, 7) that matches local
            // row id 3 is written back with id 3.
            for (int i = 0; i < papers.size(); i++) {
              List<Paper> localeList = paperDao.queryBuilder().where(PaperDao.Properties.PaperId.eq(papers.get(i).getPaperId()), PaperDao.Properties.ProductId.eq(papers.get(i).getProductId())).build().list();
              if (localeList.size() > 0) {
                papers.get(i).setId(localeList.get(0).getId());
              }
            }
            // Deleting everything first means papers the server no longer sends disappear from the
            // table.
            paperDao.deleteAll();
            paperDao.insertInTx(papers);
          }


        } catch (Exception e) {
          Log.e("POKAMAX", "FAILED PARSING PAPERS: " + e.toString());
        }

      }

      @Override
      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Log.e("POKAMAX", "FAILED LOADING PAPERS: " + throwable.toString());
      }

      @Override
      public void onFinish() {
        super.onFinish();

      }


    });


  }
}

/*
 * Loads the login scopes from the server and reports the result on the event bus. On success the
 * Facebook and Google scope strings are stored on the User, EventInitialized(true) is posted, and
 * the user is marked initialized. A parse error posts EventInitialized(false), and a failed
 * request posts EventInitializeNoInternet. The request runs synchronously on the service's worker
 * thread.
 */
package com.wellevex.pokamax.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wellevex.pokamax.bus.BusProvider;
import com.wellevex.pokamax.bus.EventInitializeNoInternet;
import com.wellevex.pokamax.bus.EventInitialized;
import com.wellevex.pokamax.network.Api;
import com.wellevex.pokamax.objects.User;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class ServiceLoadScopes extends IntentService {

  private Api api;
  private User user;

  public ServiceLoadScopes() {
    super("LoadPaper");
  }

  @Override
  protected void onHandleIntent(Intent intent) {

    api = new Api(this);
    user = new User(this, false);

    loadScopes();

  }

  private void loadScopes() {
    SyncHttpClient client = api.getSyncHttpClient();

    if (client == null) {
      // With no client, the method returns without posting any event, so listeners hear nothing
      // from this run.
      return;
    }

    client.get(api.getScopesApi(), new TextHttpResponseHandler() {
      @Override
      public void onSuccess(int statusCode, Header[] headers, String responseString) {

        try {

          // The response must be a single JSON object. Anything else throws into the catch below.
          JSONObject scopes = new JSONObject(responseString);

          // optString does not throw on a missing key, so an absent scope stores the default.
          user.setScopesFacebook(scopes.optString("facebook"));
          user.setScopesGoogle(scopes.optString("google"));

          BusProvider.getInstance().post(new EventInitialized(true));

          // If this call throws, the catch posts EventInitialized(false) after true was already
          // posted.
          user.setIsInitialized();

        } catch (Exception e) {
          BusProvider.getInstance().post(new EventInitialized(false));
          Log.e("POKAMAX:", "ERROR PARSING SCOPES: " + e.toString());
        }

      }

      @Override
      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        Log.e("POKAMAX:", "ERROR LOADING SCOPES: " + responseString);
        // A failed request posts the no-internet event and not EventInitialized, whatever the
        // status code.
        BusProvider.getInstance().post(new EventInitializeNoInternet());


      }
    });

  }
}

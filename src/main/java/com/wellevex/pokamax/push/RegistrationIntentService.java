/*
 * Reads a push token from the intent's "TOKEN" extra and has a User send it to the server, running
 * on the IntentService worker thread and logging any failure.
 */
package com.wellevex.pokamax.push;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.wellevex.pokamax.objects.User;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    private User user;

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        user = new User(this, false);
        try {
            // Locking on the constant string serializes token uploads within the process.
            synchronized (TAG) {
                Bundle extras = intent.getExtras();
                // Missing key gives an empty token; null extras throws, caught below.
                String token = extras.getString("TOKEN", "");
                user.setPushIdOnServer(token);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to complete token refresh", e);
        }
    }

}

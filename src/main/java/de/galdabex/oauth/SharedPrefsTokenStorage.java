/*
 * Keeps the current OAuth token in memory and mirrors it as JSON under the key OAUTH_CREDENTIALS
 * in a private shared preferences file named after the app package. The constructor loads any
 * stored value once. setAuth writes or removes the entry and then updates memory, and get reads
 * only the in-memory copy.
 */
package de.galdabex.oauth;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.squareup.moshi.JsonDataException;

import de.galdabex.oauth.objects.OAuth;
import de.galdabex.oauth.objects.OAuthJsonAdapter;

import java.time.OffsetDateTime;

import com.squareup.moshi.Moshi;
import java.io.IOException;

public final class SharedPrefsTokenStorage implements OAuthClient.TokenStore {

    public final Context context;
    public final Moshi moshi;
    public OAuth auth;

    public SharedPrefsTokenStorage(Context context) {
        this.context = context;

        var moshiBuilder = new Moshi.Builder();
        // The same Moshi instance, with this date-time adapter, is used both for loading and for
        // setAuth.
        moshiBuilder.add(OffsetDateTime.class, new OffsetDateTimeAdapter());
        moshi = moshiBuilder.build();

        // Mode 0 is Context.MODE_PRIVATE.
        var preferences = context.getSharedPreferences(context.getPackageName(), 0);
        var jwt = preferences.getString("OAUTH_CREDENTIALS", "");

        // A missing or empty entry skips parsing and leaves auth null.
        if ((jwt != null ? jwt : "").length() > 0) {
            try {
                var jwtAdapter = new OAuthJsonAdapter(moshi);
                Intrinsics.checkNotNull(jwt);
                auth = jwtAdapter.fromJson(jwt);
            } catch (JsonDataException | IOException e) {
                // Stored credentials that cannot be parsed are dropped
                preferences.edit().remove("OAUTH_CREDENTIALS").apply();
            }
        }
    }

    @Override
    public final void setAuth(OAuth auth) {
        var sp = context.getSharedPreferences(context.getPackageName(), 0);

        if (auth != null) {
            var jwtAdapter = new OAuthJsonAdapter(moshi);
            // apply commits asynchronously, while the in-memory field is updated at once below.
            sp.edit().putString("OAUTH_CREDENTIALS", jwtAdapter.toJson(auth)).apply();
        } else {
            sp.edit().remove("OAUTH_CREDENTIALS").apply();
        }

        this.auth = auth;
    }

    @Override
    public final OAuth get() {
        return auth;
    }
}

package contacts;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

import kotlin.Pair;

/**
 * Passes the intent through unchanged and pairs the activity result with whether
 * the intent targeted the Google Contacts app.
 */
public final class ContactsIntentContract extends ActivityResultContract<Intent, Pair<? extends ActivityResult, ? extends Boolean>> {

    /**
     * Set in createIntent and read in parseResult, so it reflects the last intent launched through
     * this instance.
     */
    public boolean isContactsApp;

    @Override
    public final Intent createIntent(Context context, Intent input) {
        // Exact package match; an intent with no package counts as not the contacts app.
        isContactsApp = Intrinsics.areEqual(input.getPackage(), "com.google.android.contacts");
        return input;
    }

    @Override
    public final Pair<ActivityResult, Boolean> parseResult(int resultCode, Intent intent) {
        return new Pair<>(new ActivityResult(resultCode, intent), isContactsApp);
    }
}

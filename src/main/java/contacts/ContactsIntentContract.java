package contacts;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import androidx.activity.k_2;

/**
 * Passes the intent through unchanged and pairs the activity result with whether
 * the intent targeted the Google Contacts app.
 */
public final class ContactsIntentContract extends e.a_2<Intent, nb.i_2<? extends d.a_2, ? extends Boolean>> {

    public boolean isContactsApp;

    @Override
    public final Intent a(k_2 context, Intent input) {
        isContactsApp = Intrinsics.areEqual(input.getPackage(), "com.google.android.contacts");
        return input;
    }

    @Override
    public final nb.i_2<d.a_2, Boolean> c(Intent intent, int resultCode) {
        return new nb.i_2<>(new d.a_2(intent, resultCode), isContactsApp);
    }
}

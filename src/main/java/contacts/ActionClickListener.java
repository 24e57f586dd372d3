/*
 * One click listener whose behaviour depends on type, with target and extra holding different
 * objects for each case. Type 0 asks for confirmation with a dialog in the add-contact fragment,
 * type 1 passes an order's payment URL to a callback, and any other type launches a stored intent.
 * Callers must pair each type with the matching target and extra classes, or the casts in onClick
 * throw.
 */
package contacts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.functions.Function1;
import android.view.View;

import app.model.OrderDetails;
import app.model2.FullOrder;

import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact.FragmentAddContact;

public final class ActionClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;
    public final Object extra;

    /**
     * For type 0, target is a FragmentAddContact and extra a MaterialButton; for type 1, a
     * FullOrder and a String callback; otherwise, a launcher and an Intent.
     */
    public ActionClickListener(Object target, int type, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch(type) {
            case 0:
                FragmentAddContact fragment = (FragmentAddContact) target;
                MaterialButton button = (MaterialButton) extra;
                KProperty<Object>[] bindingProperties = FragmentAddContact.bindingProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(button, "$this_apply");
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
                builder.setTitle(R.string.general_hint);
                builder.setMessage(R.string.delete_contact_message);
                // The Yes button starts the fragment's save job with this button; the No button
                // only dismisses the dialog.
                DeleteConfirmListener positiveButtonListener =
                    new DeleteConfirmListener(fragment, button);
                builder.setPositiveButton(R.string.general_yes, positiveButtonListener);
                builder.setNegativeButton(R.string.general_no, new DismissListener());
                builder.create().show();
                break;
            case 1:
                FullOrder order = (FullOrder) target;
                Function1<String, ?> callback = (Function1<String, ?>) extra;
                OrderDetails details = order.details;
                // If the order has no details or no payment URL, the click does nothing and the
                // callback is not called.
                if (details != null) {
                    String url = details.paymentUrl;
                    if (url != null) {
                        callback.invoke(url);
                    }
                }
                break;
            default:
                // The default branch also covers every type other than 0 and 1, not just 2.
                ActivityResultLauncher<Intent> launcher = (ActivityResultLauncher<Intent>) target;
                Intent intent = (Intent) extra;
                Intrinsics.checkNotNullParameter(launcher, "$launcher");
                Intrinsics.checkNotNullParameter(intent, "$signInIntent");
                launcher.launch(intent);
        }
    }

}

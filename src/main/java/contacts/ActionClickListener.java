package contacts;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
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
                gc.j_2<Object>[] bindingProperties = FragmentAddContact.bindingProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(button, "$this_apply");
                a6.b_2 builder = new a6.b_2(fragment.requireContext());
                builder.c(R.string.general_hint);
                builder.a.f = builder.a.a.getText(R.string.delete_contact_message);
                DeleteConfirmListener positiveButtonListener =
                    new DeleteConfirmListener(fragment, button);
                builder.a.g = builder.a.a.getText(R.string.general_yes);
                builder.a.h = positiveButtonListener;
                builder.b(R.string.general_no, new DismissListener());
                builder.a().show();
                break;
            case 1:
                FullOrder order = (FullOrder) target;
                zb.l_2 callback = (zb.l_2) extra;
                OrderDetails details = order.details;
                if (details != null) {
                    String url = details.paymentUrl;
                    if (url != null) {
                        callback.m(url);
                    }
                }
                break;
            default:
                d.c_2 launcher = (d.c_2) target;
                Intent intent = (Intent) extra;
                Intrinsics.checkNotNullParameter(launcher, "$launcher");
                Intrinsics.checkNotNullParameter(intent, "$signInIntent");
                launcher.a(intent);
        }
    }

}

/*
 * Moves focus from one add-contact field to the city field when the keyboard's next action is
 * pressed.
 */
package contacts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact.FragmentAddContact;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final FragmentAddContact fragment;

    public EditorActionListener(FragmentAddContact fragment) {
        this.fragment = fragment;
    }

    public final boolean onEditorAction(TextView v, int id, KeyEvent event) {
        KProperty<Object>[] bindingProperties = FragmentAddContact.bindingProperties;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // 5 is EditorInfo.IME_ACTION_NEXT; checkNotNull throws if the city input layout has no
        // EditText.
        if(id == 5) {
            View editText = fragment.getUi().cityInput.getInputLayout().getEditText();
            Intrinsics.checkNotNull(editText);
            editText.requestFocus();
        }
        // Returning true consumes every action, including other ones, so the keyboard's default
        // handling never runs.
        return true;
    }
}

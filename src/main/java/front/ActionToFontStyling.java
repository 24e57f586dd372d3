package front;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.draft.edit.front.MODE;

// Directions: front page -> text input, for the text of [mode] (its font styling is one step further)
public final class ActionToFontStyling implements NavDirections {
    public final MODE mode;

    public ActionToFontStyling(@NonNull MODE mode) {
        this.mode = mode;
    }

    @Override
    public int getActionId() {
        // The action starts at the front page; navigating with it from elsewhere fails.
        return R.id.action_fragmentEditFrontpage_to_fragmentTextInput;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        // "mode" must match the text input's argument name. putSerializable requires MODE to be
        // Serializable.
        arguments.putSerializable("mode", mode);
        return arguments;
    }
}

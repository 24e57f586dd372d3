/*
 * Navigation directions from the front-page editor to the delete-picture bottom sheet, carrying
 * one int position. getArguments builds a new Bundle with it under the "position" key. equals and
 * hashCode compare only that position, so two instances for the same position count as the same
 * directions.
 */
package front;

import android.os.Bundle;

import com.wellevex.pokamax.R;

import androidx.navigation.NavDirections;

public final class ActionToDeletePicture implements NavDirections {
    public final int position;

    public ActionToDeletePicture(int position) {
        this.position = position;
    }

    @Override
    public int getActionId() {
        return R.id.action_fragmentEditFrontpage_to_fragmentBottomSheetDeletePicture;
    }

    @Override
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        return arguments;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionToDeletePicture that = (ActionToDeletePicture) object;
        return position == that.position;
    }

    @Override
    public int hashCode() {
        // The position is used directly as the hash, so position 2 hashes to 2, which matches
        // equals.
        int result = position;
        return result;
    }

    @Override
    public String toString() {
        return "ActionFragmentEditFrontpageToFragmentBottomSheetDeletePicture(position=" + position + ")";
    }
}

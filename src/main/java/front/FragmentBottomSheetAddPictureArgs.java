/*
 * Reads the add-picture sheet's required int position (the card front's slot) from its Bundle.
 */
package front;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

// nav Args of the Add-picture sheet: the slot of the card front
public final class FragmentBottomSheetAddPictureArgs implements NavArgs {
    public final int position;

    public FragmentBottomSheetAddPictureArgs(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }

    @NonNull
    public static FragmentBottomSheetAddPictureArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(FragmentBottomSheetAddPictureArgs.class.getClassLoader());
        // The key check is needed because getInt returns 0 for a missing key, which would look
        // like a real first slot.
        if (!bundle.containsKey("position")) {
            throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
        }
        return new FragmentBottomSheetAddPictureArgs(bundle.getInt("position"));
    }
}

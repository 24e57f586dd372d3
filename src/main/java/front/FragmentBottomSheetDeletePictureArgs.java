/*
 * Rebuilds the delete-picture sheet's argument, the slot position, from the Bundle the sheet
 * receives.
 */
package front;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

// nav Args of the Delete-picture sheet: the slot of the card front
public final class FragmentBottomSheetDeletePictureArgs implements NavArgs {
    public final int position;

    public FragmentBottomSheetDeletePictureArgs(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }

    @NonNull
    public static FragmentBottomSheetDeletePictureArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(FragmentBottomSheetDeletePictureArgs.class.getClassLoader());
        // Without this check a missing "position" would read as 0 and silently target the first
        // slot.
        if (!bundle.containsKey("position")) {
            throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
        }
        return new FragmentBottomSheetDeletePictureArgs(bundle.getInt("position"));
    }
}

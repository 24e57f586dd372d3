/*
 * Holds the card pricing sheet's single required argument and rebuilds it from the destination's
 * Bundle.
 */
package common;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.wellevex.pokamax.ui.home.BottomSheetContent;

// nav Args of the card pricing sheet: the card type with its size and price
public final class FragmentBottomSheetCardPricingArgs implements NavArgs {
    public final BottomSheetContent bottomSheetContent;

    public FragmentBottomSheetCardPricingArgs(BottomSheetContent bottomSheetContent) {
        this.bottomSheetContent = bottomSheetContent;
    }

    public final BottomSheetContent getBottomSheetContent() {
        return bottomSheetContent;
    }

    @NonNull
    public static FragmentBottomSheetCardPricingArgs fromBundle(@NonNull Bundle bundle) {
        // The class loader lets the Bundle resolve the BottomSheetContent class when it unparcels
        // the value.
        bundle.setClassLoader(FragmentBottomSheetCardPricingArgs.class.getClassLoader());
        BottomSheetContent content = bundle.getParcelable("bottomSheetContent");
        // Null here covers both a missing key and a stored null; either way the sheet cannot open
        // without its content.
        if (content == null) {
            throw new IllegalArgumentException("Required argument \"bottomSheetContent\" is missing and does not have an android:defaultValue");
        }
        return new FragmentBottomSheetCardPricingArgs(content);
    }
}

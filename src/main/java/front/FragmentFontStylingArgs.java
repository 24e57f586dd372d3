/*
 * Navigation argument holder carrying the MODE that the font styling screen opens with. fromBundle
 * reads the required mode key from a Bundle and rejects a missing or null value. Equality, hashing
 * and the text form all derive from that one field.
 */
package front;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.wellevex.pokamax.ui.draft.edit.front.MODE;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentFontStylingArgs implements NavArgs {
    public final MODE mode;

    public FragmentFontStylingArgs(MODE mode) {
        this.mode = mode;
    }

    /**
     * Positional accessor for the mode, used by Kotlin destructuring.
     */
    public final MODE component1() {
        return mode;
    }

    public static final FragmentFontStylingArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The loader is set before any read so the stored MODE value can be restored from the
        // bundle.
        bundle.setClassLoader(FragmentFontStylingArgs.class.getClassLoader());
        if (!bundle.containsKey("mode")) {
            throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
        }
        // MODE is an enum and every Java enum is Serializable, so this test passes and the final
        // throw is not reached for it.
        if (Parcelable.class.isAssignableFrom(MODE.class) || Serializable.class.isAssignableFrom(MODE.class)) {
            MODE mode = (MODE) bundle.get("mode");
            if (mode != null) {
                return new FragmentFontStylingArgs(mode);
            }
            throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
        }
        throw new UnsupportedOperationException(MODE.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FragmentFontStylingArgs)) {
            return false;
        }
        // Enum constants are singletons, so identity comparison gives the same answer as equals.
        return this.mode == ((FragmentFontStylingArgs) other).mode;
    }

    public int hashCode() {
        return this.mode.hashCode();
    }

    public String toString() {
        return "FragmentFontStylingArgs(mode=" + this.mode + ")";
    }
}

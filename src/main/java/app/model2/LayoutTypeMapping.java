/*
 * Builds a table from LayoutType ordinal to a dense case number 1 to 6, for use by switch
 * statements over that enum. Any ordinal not assigned below keeps the value 0.
 */
package app.model2;

import com.wellevex.pokamax.ui.draft.edit.LayoutType;

public final class LayoutTypeMapping {

    public static final int[] $SwitchMap$com$wellevex$pokamax$ui$draft$edit$LayoutType;

    static {
        // Sized from the enum's current values so every constant has a valid slot. Each assignment
        // is guarded, so a constant absent at run time raises NoSuchFieldError and is skipped,
        // leaving its slot 0 instead of failing class initialisation.
        int[] mapping = new int[LayoutType.values().length];
        try {
            mapping[LayoutType.Double.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LayoutType.Three.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LayoutType.ThreeLong.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LayoutType.Four.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LayoutType.FourLong.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LayoutType.Six.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$wellevex$pokamax$ui$draft$edit$LayoutType = mapping;
    }
}

/*
 * Groups five constant int arrays, each mixing literal ids with ids taken from the app's generated
 * R.attr class.
 */
package app.di;

// Attribute id arrays for styled attribute lookups.
public final class Styleables {

    public static final int[] iconAttrs = { 16843037, com.wellevex.pokamax.R.attr.cardRatio, com.wellevex.pokamax.R.attr.deleteHidden, com.wellevex.pokamax.R.attr.editUnderDelete };

    public static final int[] badgeAttrs = { 16842904, 16843087, 2130903435 };

    public static final int[] chipAttrs = { 16843233, 16843296, 2130903474, 2130903478 };

    public static final int[] cardAttrs = { 16842753, 16843087, 2130903611 };

    public static final int[] tabAttrs = { 16843233, 2130903608 };
}

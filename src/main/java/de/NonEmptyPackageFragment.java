/*
 * Makes the lazily computed package fragment report isEmpty as false whatever the computation
 * yields, and passes construction straight to the superclass.
 */
package de;

import kotlin.jvm.internal.Intrinsics;
import ee.StorageManager;
import qc.Element;
import zb.Function0;

import java.util.List;

/**
 * Always reports itself as non-empty.
 */
public final class NonEmptyPackageFragment extends de.LazyPackageFragment {
    public NonEmptyPackageFragment(StorageManager storageManager,
                                   Function0<? extends List<? extends Element>> computation) {
        super(storageManager, computation);
        // The null check on storageManager runs only after the superclass constructor has already
        // received it.
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }
}

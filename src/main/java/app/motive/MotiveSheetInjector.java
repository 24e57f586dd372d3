/*
 * Injection callback that BaseMotiveBottomSheet calls once, on first attach.
 */
package app.motive;

import com.wellevex.pokamax.ui.cardselection.motivesheet.FragmentBottomSheetMotiveType;

public interface MotiveSheetInjector {
    void injectFragmentBottomSheetMotiveType(FragmentBottomSheetMotiveType sheet);
}

/*
 * Declares the injection hook that DraftActionSheetHiltBase calls once, passing the sheet being
 * attached.
 */
package app.ui.draftsheet;

import com.wellevex.pokamax.ui.home.cardgallery.actionsheet.FragmentBottomSheetDraftAction;

public interface DraftActionEntryPoint {
    void injectDraftActionSheet(FragmentBottomSheetDraftAction sheet);
}

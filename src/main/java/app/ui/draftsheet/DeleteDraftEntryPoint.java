/*
 * Declares the injection hook that receives a delete-draft bottom sheet instance.
 */
package app.ui.draftsheet;

import com.wellevex.pokamax.ui.home.cardgallery.actionsheet.FragmentBottomSheetDeleteDraft;

public interface DeleteDraftEntryPoint {
    void injectDeleteDraftSheet(FragmentBottomSheetDeleteDraft sheet);
}

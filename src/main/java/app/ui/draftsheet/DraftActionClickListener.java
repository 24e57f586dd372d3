/*
 * Handles clicks for two buttons of the draft action sheet, chosen by the action code given at
 * construction. Code 0 dismisses the sheet. Any other code clicks the close button and then shares
 * the draft's rendered front image. For sharing, the image is copied to share.png in the app's
 * files directory, exposed through a FileProvider URI and sent with a SEND intent. A successful
 * start logs an analytics event; a failure logs the error and shows its message in a snackbar.
 */
package app.ui.draftsheet;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.net.UriKt;

import kotlin.io.FilesKt;
import forms.Snackbars;

import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.home.cardgallery.actionsheet.FragmentBottomSheetDraftAction;
import com.wellevex.pokamax.ui.home.cardgallery.actionsheet.VmDraftAction;

import extensions.IntentsKt;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import result.AuthResult;

import java.io.File;

public final class DraftActionClickListener implements View.OnClickListener {
    /**
     * 0 selects dismiss, and every other value selects share.
     */
    public final int action;
    public final FragmentBottomSheetDraftAction fragment;

    public DraftActionClickListener(FragmentBottomSheetDraftAction fragmentBottomSheetDraftAction, int i) {
        this.action = i;
        this.fragment = fragmentBottomSheetDraftAction;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        FragmentBottomSheetDraftAction fragmentBottomSheetDraftAction = this.fragment;
        switch (i) {
            case 0:
                fragmentBottomSheetDraftAction.dismiss();
                break;
            default:
                // Runs the close button's own click handling instead of calling dismiss directly.
                fragmentBottomSheetDraftAction.getUi().closeButton.callOnClick();
                VmDraftAction viewModel = fragmentBottomSheetDraftAction.getViewModel();
                String renderedFrontImagePath = viewModel.getDraftData().getRenderedFrontImagePath();
                // The stored path is parsed as a URI; toFile requires the file scheme and throws
                // IllegalArgumentException otherwise.
                Uri uri = Uri.parse(renderedFrontImagePath);
                File file = UriKt.toFile(uri);
                Intent intent = new Intent("android.intent.action.SEND");
                // Copy the image into app storage so it can be shared through the FileProvider
                File file2 = new File(fragmentBottomSheetDraftAction.requireContext().getFilesDir(), "share.png");
                // Overwrites any earlier share.png (true) and copies with an 8192-byte buffer (8 *
                // 1024).
                FilesKt.copyTo(file, file2, true, 8 * 1024);
                // getUriForFile throws unless this authority matches a provider declared for the
                // app whose paths include the files directory.
                Uri uriB = FileProvider.getUriForFile(fragmentBottomSheetDraftAction.requireContext(), "com.wellevex.pokamax.provider", file2);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // content URI.
                intent.addFlags(1);
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", uriB);
                // Launch errors come back as an AuthResult instead of being thrown; the Success
                // and Failure subtypes are handled below.
                AuthResult shareResult = IntentsKt.startActivityCatching(fragmentBottomSheetDraftAction, intent);
                if (shareResult instanceof AuthResult.Success) {
                    VmDraftAction vmDraftAction = viewModel;
                    vmDraftAction.getFirebaseAnalyticsService().logEvent(BundleKt.bundleOf(new Pair<>("PICTURE_REUSE", "OTHER SHARE APP")), "CONVERSION");
                }
                if (shareResult instanceof AuthResult.Failure) {
                    // The error is cast to Throwable so it can be logged and its message shown.
                    Throwable error = (Throwable) ((AuthResult.Failure) shareResult).getError();
                    timber.log.Timber.Forest.e(error);
                    Snackbars formSnackbar = Snackbars.INSTANCE;
                    ConstraintLayout constraintLayout = fragmentBottomSheetDraftAction.getUi().rootView;
                    String message = error.getMessage();
                    // A null message falls back to the generic error string.
                    if (message == null) {
                        message = fragmentBottomSheetDraftAction.getString(R.string.error_something_went_wrong);
                    }
                    formSnackbar.show(constraintLayout, message);
                }
                break;
        }
    }
}

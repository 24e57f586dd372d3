package app.ui.draftsheet;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.z0_2;

import app.forms.FileCopyUtil;
import forms.Snackbars;

import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.home.cardgallery.actionsheet.FragmentBottomSheetDraftAction;
import com.wellevex.pokamax.ui.home.cardgallery.actionsheet.VmDraftAction;

import app.converters.TypeConverters;

import j0.d_2;

import kotlin.Pair;

import java.io.File;

public final class DraftActionClickListener implements View.OnClickListener {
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
                fragmentBottomSheetDraftAction.dismissSheet();
                break;
            default:
                fragmentBottomSheetDraftAction.getBinding().closeButton.callOnClick();
                z0_2 lazy = fragmentBottomSheetDraftAction.viewModel;
                String renderedFrontImagePath = ((VmDraftAction) lazy.getValue()).draftData.getRenderedFrontImagePath();
                Uri uri = Uri.parse(renderedFrontImagePath);
                File file = c1.h_2.b0(uri);
                Intent intent = new Intent("android.intent.action.SEND");
                // Copy the image into app storage so it can be shared through the FileProvider
                File file2 = new File(fragmentBottomSheetDraftAction.requireContext().getFilesDir(), "share.png");
                FileCopyUtil.copy(file, file2);
                Uri uriB = FileProvider.b(fragmentBottomSheetDraftAction.requireContext(), "com.wellevex.pokamax.provider").b(file2);
                intent.addFlags(1);
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", uriB);
                q2.a_2 shareResult = TypeConverters.startActivityCatching(fragmentBottomSheetDraftAction, intent);
                if (shareResult instanceof q2.a_2.b_2) {
                    VmDraftAction vmDraftAction = (VmDraftAction) lazy.getValue();
                    vmDraftAction.firebaseAnalyticsService.logEvent(d_2.a(new Pair<>("PICTURE_REUSE", "OTHER SHARE APP")), "CONVERSION");
                }
                if (shareResult instanceof q2.a_2.a_3) {
                    Throwable error = (Throwable) ((q2.a_2.a_3) shareResult).a;
                    vf.a_2.a.d(error);
                    FormSnackbar formSnackbar = FormSnackbar.instance;
                    ConstraintLayout constraintLayout = fragmentBottomSheetDraftAction.getBinding().rootView;
                    String message = error.getMessage();
                    if (message == null) {
                        message = fragmentBottomSheetDraftAction.getString(R.string.error_something_went_wrong);
                    }
                    formSnackbar.show(constraintLayout, message);
                }
                break;
        }
    }
}

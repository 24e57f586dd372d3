/*
 * Avatar image-loading listener that handles its four callbacks by changing views on the given
 * ActivityAccount, turning on its progress spinner while the image loads. When loading completes
 * it opens a horizontal progress dialog and passes it with the bitmap to the activity's Api
 * upload. It reaches the activity's package-private progress, barProgressDialog and api fields
 * directly.
 */
package com.wellevex.pokamax;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ActivityAccountClosure16 implements ImageLoadingListener {

    final ActivityAccount activity;
    ActivityAccountClosure16(ActivityAccount activity){
        this.activity=activity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        activity.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        activity.progress.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.generell_error_loading),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // The spinner is hidden before the dialog opens, so the user sees only one progress
        // indicator at a time.
        activity.progress.setVisibility(View.GONE);
        // Create progress dialog and show it
        activity.barProgressDialog = new ProgressDialog(activity, 5);
        activity.barProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.barProgressDialog.setTitle(activity.getString(R.string.account_upload_avatar));
        activity.barProgressDialog.setMessage(activity.getString(R.string.account_upload_avatar_message));
        activity.barProgressDialog.setProgress(0);
        activity.barProgressDialog.show();
        // Upload avatar
        activity.api.uploadAvatar(bitmap,activity.barProgressDialog);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        Toast.makeText(activity, activity.getString(R.string.generell_error_loading),Toast.LENGTH_SHORT).show();
        activity.progress.setVisibility(View.GONE);
    }
}

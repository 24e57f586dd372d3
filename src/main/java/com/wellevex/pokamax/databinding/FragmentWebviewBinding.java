/*
 * Binds the web view screen: a toolbar, a WebView and a ProgressBar under a ConstraintLayout root.
 * inflate produces the tree unattached, optionally adds it to parent, and hands it to bind. bind
 * looks up the three children in order and throws a NullPointerException naming any that are
 * missing, so every built binding holds non-null views.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.wellevex.pokamax.ui.views.ToolbarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevex.pokamax.R;

// ViewBinding of layout/fragment_webview.xml
public final class FragmentWebviewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ToolbarView toolbar;

    @NonNull
    public final WebView webview;

    @NonNull
    public final ProgressBar progress;

    /**
     * Stores the views without checks; bind provides them only after each lookup succeeded.
     */
    public FragmentWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarView toolbar, @NonNull WebView webview, @NonNull ProgressBar progress) {
      this.root = rootView;
      this.toolbar = toolbar;
      this.webview = webview;
      this.progress = progress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root instead of the parent; when
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewBinding bind(@NonNull View rootView) {
        int id;
        // Searches toolbar, then webview, then progress; a miss breaks out with id naming that
        // view, e.g. R.id.progress if the first two were found.
        missingId: {
            id = R.id.toolbar;
            ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // Throws ClassCastException unless the layout's root is a ConstraintLayout.
            return new FragmentWebviewBinding((ConstraintLayout) rootView, toolbar, webview, progress);
        }
        // The missing ID's resource name is added to the message so the failing child can be
        // identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

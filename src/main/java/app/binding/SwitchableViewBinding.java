/*
 * Holds a view, its parent group and an int type; the type picks which container class the parent
 * is cast to when getRoot is called.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class SwitchableViewBinding implements ViewBinding {
    @NonNull
    public final ViewGroup parent;
    @NonNull
    public final View view;
    public final int type;

    /**
     * The argument named text becomes view, and the one named button becomes parent.
     */
    public SwitchableViewBinding(int type, @NonNull View text, @NonNull ViewGroup button) {
        this.type = type;
        this.parent = button;
        this.view = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
      int type = this.type;
      ViewGroup parent = this.parent;
      // The root's concrete type depends on which layout this binding was created for
      switch(type) {
          // Type 0 expects a RelativeLayout parent and any other value expects a MaterialCardView;
          // a mismatch throws ClassCastException.
          case 0:
               return (RelativeLayout) parent;
          default:
              return (MaterialCardView) parent;
      }
    }
}

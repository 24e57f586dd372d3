/*
 * Wraps the dashboard layout: a ConstraintLayout root holding two nested CardInfoBindings, a
 * RecyclerView, a MaterialButton, a MaterialCardView and a ConstraintLayout Group. inflate()
 * creates the tree and defers to bind(). bind() finds each view in order and turns the postCard
 * and greetingCard views into nested bindings as it goes. If any id is absent, bind() throws with
 * that id's name instead of returning.
 */
package com.wellevex.pokamax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.wellevex.pokamax.R;

import app.binding.CardInfoBinding;

// ViewBinding of layout/fragment_dashboard.xml
public final class FragmentDashboardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * This is a nested binding built from the view with id postCard, not the view itself.
     * greetingCard is built the same way from its own id.
     */
    @NonNull
    public final CardInfoBinding postCard;

    @NonNull
    public final CardInfoBinding greetingCard;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final MaterialButton actionTemplates;

    @NonNull
    public final MaterialCardView refillContainer;

    /**
     * A ConstraintLayout Group is a helper view whose visibility applies to the views it
     * references. It is found by id like any other child.
     */
    @NonNull
    public final Group refillGroup;

    public FragmentDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull CardInfoBinding postCard, @NonNull CardInfoBinding greetingCard, @NonNull RecyclerView recycler, @NonNull MaterialButton actionTemplates, @NonNull MaterialCardView refillContainer, @NonNull Group refillGroup) {
      this.root = rootView;
      this.postCard = postCard;
      this.greetingCard = greetingCard;
      this.recycler = recycler;
      this.actionTemplates = actionTemplates;
      this.refillContainer = refillContainer;
      this.refillGroup = refillGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root, not parent, is what inflate returns here, because attach is false.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View rootView) {
        // id follows the lookups in order: postCard, greetingCard, recycler, actionTemplates,
        // refillContainer, refillGroup. If refillGroup alone is missing, the break leaves id at
        // R.id.refillGroup.
        int id;
        missingId: {
            id = R.id.postCard;
            View postCardView = ViewBindings.findChildViewById(rootView, id);
            if (postCardView == null) {
                break missingId;
            }
            // postCard is wrapped right after it is found, before greetingCard is looked up. If
            // greetingCard is missing later, this wrapper is dropped along with the rest.
            CardInfoBinding postCard = CardInfoBinding.bind(postCardView);
            id = R.id.greetingCard;
            View greetingCardView = ViewBindings.findChildViewById(rootView, id);
            if (greetingCardView == null) {
                break missingId;
            }
            // The greetingCard view goes through the same CardInfoBinding.bind call as postCard.
            CardInfoBinding greetingCard = CardInfoBinding.bind(greetingCardView);
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.actionTemplates;
            MaterialButton actionTemplates = ViewBindings.findChildViewById(rootView, id);
            if (actionTemplates == null) {
                break missingId;
            }
            id = R.id.refillContainer;
            MaterialCardView refillContainer = ViewBindings.findChildViewById(rootView, id);
            if (refillContainer == null) {
                break missingId;
            }
            id = R.id.refillGroup;
            // The result is assigned to a Group local, so the view with this id must be of that
            // type.
            Group refillGroup = ViewBindings.findChildViewById(rootView, id);
            if (refillGroup == null) {
                break missingId;
            }
            // All six lookups succeeded by this point. The root must be a ConstraintLayout for the
            // cast.
            return new FragmentDashboardBinding((ConstraintLayout) rootView, postCard, greetingCard, recycler, actionTemplates, refillContainer, refillGroup);
        }
        // Only the first absent id is reported; later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

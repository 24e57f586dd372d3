/*
 * Bottom sheet dialog fragment base that, on first attach, casts the object returned by a() to
 * DeleteDraftEntryPoint and has it inject this fragment as a FragmentBottomSheetDeleteDraft. Both
 * onAttach overloads build the context wrapper first and then use the injected flag to run
 * injection at most once per instance. getContext and onGetLayoutInflater hand out contexts built
 * from wa.h_2 and this fragment, and the default ViewModel factory is passed through va.a_2.a.
 */
package app.ui.draftsheet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.wellevex.pokamax.ui.home.cardgallery.actionsheet.FragmentBottomSheetDeleteDraft;

public abstract class DeleteDraftSheetHiltBase extends BottomSheetDialogFragment implements za.b_2 {
    public wa.h_2 contextManager;
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in a() sees a fully constructed instance.
     */
    public volatile wa.f_2 componentManager = null;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a repeated attach skips injection.
     */
    public boolean injected = false;

    public DeleteDraftSheetHiltBase() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        DeleteDraftEntryPoint entryPoint = (DeleteDraftEntryPoint) a();
        // Only a FragmentBottomSheetDeleteDraft may extend this class; any other subclass fails
        // this cast with ClassCastException.
        FragmentBottomSheetDeleteDraft fragment = (FragmentBottomSheetDeleteDraft) this;
        entryPoint.injectDeleteDraftSheet(fragment);
    }

    public DeleteDraftSheetHiltBase(int i) {
        super(i);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        wa.h_2 componentContextWrapper = this.contextManager;
        // The first attach always passes because contextManager is still null; later attaches pass
        // only when wa.f_2.c of the existing wrapper is this activity.
        cf.l_2.j(componentContextWrapper == null || wa.f_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        DeleteDraftEntryPoint entryPoint = (DeleteDraftEntryPoint) a();
        FragmentBottomSheetDeleteDraft fragment = (FragmentBottomSheetDeleteDraft) this;
        entryPoint.injectDeleteDraftSheet(fragment);
    }

    @Override
    public final Object a() {
        // Double-checked lazy creation of the component manager
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new wa.f_2(this);
                }
            }
        }
        // The manager is created at most once under the lock, and each call delegates to its a().
        return this.componentManager.a();
    }

    @Override // android.app.Fragment
    public final Context getContext() {
        // With no platform context and the fix not disabled, null is returned instead of a
        // wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return va.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // The first wrapper is kept for good, which is why a differing later Activity is checked
        // in onAttach.
        if (this.contextManager == null) {
            this.contextManager = new wa.h_2(super.getContext(), this);
            this.disableGetContextFix = ta.a_2.a(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper built around it, so inflated views get the wrapped
        // context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new wa.h_2(layoutInflaterOnGetLayoutInflater, this));
    }
}

/*
 * Bottom-sheet base that wraps its context and injects dependencies into itself on first attach.
 * a() lazily builds one f_2 per sheet and returns that f_2's a() result, which onAttach casts to
 * MotiveSheetInjector. getContext and the layout inflater hand out h_2 wrappers that ensureContext
 * builds.
 */
package app.motive;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.b1_2;

import com.wellevex.pokamax.ui.cardselection.motivesheet.FragmentBottomSheetMotiveType;

import cf.l_2;

import wa.f_2;
import wa.h_2;

public abstract class BaseMotiveBottomSheet extends com.google.android.material.bottomsheet.c_2 implements za.b_2 {
    public h_2 contextWrapper;
    public boolean contextInitialized;
    public volatile f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public BaseMotiveBottomSheet(){
        super();
    }

    public BaseMotiveBottomSheet(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override // za.b_2
    public final Object a() {
        // The volatile field and the second check under componentManagerLock keep concurrent first
        // calls from creating two f_2 objects.
        if (this.componentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.a();
    }

    public final void ensureContext() {
        if (this.contextWrapper == null) {
            // Uses super.getContext() because this class's getContext() calls ensureContext, so
            // calling it here would recurse.
            Context context = super.getContext();
            this.contextWrapper = new h_2(context, this);
            this.contextInitialized = ta.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while contextInitialized is false; once it is true, the stored wrapper
        // is returned even after the base context becomes null.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        this.ensureContext();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        h_2 contextWrapper = this.contextWrapper;
        // The check passes when no wrapper exists yet or when f_2.c of the existing wrapper is
        // this same activity.
        l_2.j(contextWrapper == null || f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        // Both onAttach overloads share the injected flag, so injection runs once per instance
        // whichever overload is called. The casts throw ClassCastException unless a() returns a
        // MotiveSheetInjector and this is a FragmentBottomSheetMotiveType.
        if (!this.injected) {
            this.injected = true;
            MotiveSheetInjector injector = (MotiveSheetInjector) this.a();
            FragmentBottomSheetMotiveType sheet = (FragmentBottomSheetMotiveType) this;
            injector.injectFragmentBottomSheetMotiveType(sheet);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        if (!this.injected) {
            this.injected = true;
            MotiveSheetInjector injector = (MotiveSheetInjector) this.a();
            FragmentBottomSheetMotiveType sheet = (FragmentBottomSheetMotiveType) this;
            injector.injectFragmentBottomSheetMotiveType(sheet);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext((Context)new h_2(layoutInflater, this));
    }

    @Override
    public final b1_2.b_2 getDefaultViewModelProviderFactory() {
        return va.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

}

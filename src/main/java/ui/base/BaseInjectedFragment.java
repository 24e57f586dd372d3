/*
 * Base fragment that builds its dependency component lazily and runs injection at most once when
 * attached. initComponentManager wraps the host context the first time it is needed, and both
 * getContext and the layout inflater hand out that kind of wrapper instead of the host context.
 * The component object is created under double-checked locking, and its a() result is cast to
 * FragmentInjector, whose inject call does the injection.
 */
package ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.wellevex.pokamax.ui.home.cardgallery.FragmentCardGallery;

import wa.f_2;
import wa.h_2;

public abstract class BaseInjectedFragment extends Fragment implements za.b_2 {
    public h_2 componentManager;
    /**
     * Stays false until initComponentManager sets it from ta.a_2.a, so getContext returns null for
     * a fragment that has no host context and no wrapper yet.
     */
    public boolean contextWrapperNeeded;
    public volatile f_2 generatedComponent;
    public final Object lock = new Object();
    public boolean injected = false;

    public BaseInjectedFragment() {
    }

    public BaseInjectedFragment(int contentLayoutId) {
        // Passes the layout resource id to Fragment, which inflates it as this fragment's default
        // view.
        super(contentLayoutId);
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new h_2(super.getContext(), this);
            this.contextWrapperNeeded = ta.a_2.a(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return va.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object a() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // object, and the second null check inside the lock stops two threads from each creating
        // one.
        if (this.generatedComponent == null) {
            synchronized (this.lock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new f_2(this);
                }
            }
        }
        return this.generatedComponent.a();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextWrapperNeeded) {
            return null;
        }
        // The wrapper is created on first use and reused afterwards, so every call after attach
        // returns the same object.
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        h_2 componentContextWrapper = this.componentManager;
        // The condition given to cf.l_2.j is true only when no wrapper exists yet or when f_2.c of
        // the existing wrapper is this same activity.
        cf.l_2.j(componentContextWrapper == null || f_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        FragmentInjector injector = (FragmentInjector) a();
        // the injection target is always a FragmentCardGallery
        FragmentCardGallery gallery = (FragmentCardGallery) this;
        injector.inject();
    }

    @Override
    public final void onAttach(Context context) {
        // AndroidX Fragment.onAttach(Context) also calls onAttach(Activity) when an activity hosts
        // the fragment, so both overloads can run for one attach. The injected flag keeps inject
        // from running twice.
        super.onAttach(context);
        initComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        FragmentInjector injector = (FragmentInjector) a();
        // the injection target is always a FragmentCardGallery
        FragmentCardGallery gallery = (FragmentCardGallery) this;
        injector.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation uses a new h_2 as its context, built from the original inflater and this
        // fragment.
        return onGetLayoutInflater.cloneInContext(new h_2(onGetLayoutInflater, this));
    }
}

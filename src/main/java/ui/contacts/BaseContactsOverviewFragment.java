/*
 * Fragment base for the contacts overview fragment that hands out a context wrapper tied to its
 * dependency component. On attach it builds the wrapper from the host context and, on the first
 * attach only, fetches the lazily created component and calls its onRefresh. getContext and the
 * layout inflater use the wrapper in place of the raw context, and the default view-model factory
 * is wrapped through ViewModelFactories.
 */
package ui.contacts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.wellevex.pokamax.ui.home.profile.settings.contacts.overview.FragmentContactsOverview;

import checks.Preconditions;

import fragmentfix.FragmentGetContextFix;

import viewmodels.ViewModelFactories;

import managers.ComponentContextWrapper;
import managers.ComponentManager;

import generated.GeneratedComponentManager;

/**
 * Base of the contacts overview fragment: wraps its context and notifies the component once on attach.
 */
public abstract class BaseContactsOverviewFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Wrapper built from the host context on the first createComponentManager call, then kept for
     * the fragment's lifetime.
     */
    public ComponentContextWrapper componentManager;

    public boolean disableGetContext;

    /**
     * Volatile so the unsynchronized null check in generatedComponent sees a manager only once it
     * is fully built.
     */
    public volatile ComponentManager componentManagerLazy;

    public final Object lock = new Object();

    public boolean injected = false;

    public BaseContactsOverviewFragment() {
    }

    public BaseContactsOverviewFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, or when the saved wrapper's activity is the one now
        // attaching; any other activity throws an IllegalStateException with this message.
        Preconditions.checkState(
                componentManager == null
                        || ComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        createComponentManager();
        // The flag makes onRefresh run once per fragment instance, even across repeated attaches
        // or both overloads.
        if (!injected) {
            injected = true;
            // The component must implement ContactsOverviewCallback, or this cast throws on the
            // first attach.
            ContactsOverviewCallback callback = (ContactsOverviewCallback) generatedComponent();
            FragmentContactsOverview overview = (FragmentContactsOverview) this;
            callback.onRefresh();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        createComponentManager();
        if (!injected) {
            injected = true;
            ContactsOverviewCallback callback = (ContactsOverviewCallback) generatedComponent();
            FragmentContactsOverview overview = (FragmentContactsOverview) this;
            callback.onRefresh();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the component-aware wrapper rather than the inflater's own
        // context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is only taken while no manager exists, and the second
        // check stops two racing threads from each creating one.
        if (componentManagerLazy == null) {
            synchronized (lock) {
                if (componentManagerLazy == null) {
                    componentManagerLazy = new ComponentManager(this);
                }
            }
        }
        return componentManagerLazy.generatedComponent();
    }

    public final void createComponentManager() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach or after the host context is gone, returns null unless the workaround
        // flag, read when the wrapper was made, keeps the wrapper available.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        createComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

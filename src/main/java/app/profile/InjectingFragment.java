/*
 * Base fragment that lazily creates a dependency component, injects itself once on first attach,
 * and hands out a context and layout inflater wrapped with that component. Each onAttach overload
 * first sets up the context wrapper, then triggers injection. generatedComponent builds the
 * ComponentManager on first use with double-checked locking. Injection casts this to
 * FragmentProfile, so only that subclass can use this base without a ClassCastException.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import checks.StateChecks;

import com.wellevex.pokamax.ui.home.profile.FragmentProfile;

import components.ComponentHolder;

import factories.ViewModelFactories;

import flags.FragmentGetContextFix;

import managers.ComponentContextWrapper;
import managers.ComponentManager;

public abstract class InjectingFragment extends Fragment implements ComponentHolder {
    /**
     * Created once from the host context, on first attach or first getContext call, and reused
     * afterwards.
     */
    public ComponentContextWrapper contextWrapper;
    public boolean disableGetContext;
    /**
     * volatile so that the unlocked check in generatedComponent sees a fully constructed manager
     * published by another thread.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stops a second injection when both onAttach overloads run or the fragment is attached again.
     */
    public boolean injected = false;

    public InjectingFragment() {
    }

    public InjectingFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper contextWrapper = this.contextWrapper;
        // Rejects attachment to a different activity than the one the existing wrapper was built
        // for. The first attach passes because the wrapper is still null.
        StateChecks.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ProfileInjector injector = (ProfileInjector) generatedComponent();
            // only a FragmentProfile may be injected through this base
            FragmentProfile profile = (FragmentProfile) this;
            injector.injectFragmentProfile();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ProfileInjector injector = (ProfileInjector) generatedComponent();
            // only a FragmentProfile may be injected through this base
            FragmentProfile profile = (FragmentProfile) this;
            injector.injectFragmentProfile();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test skips locking once the manager exists, and the inner test
        // stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // While detached this returns null, unless the flag read when the wrapper was created
        // disables that. Before any wrapper exists the flag is false, so a null host context
        // always yields null here.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component-wrapping context, so views it inflates see
        // that context instead of the plain one.
        ComponentContextWrapper contextWrapper = new ComponentContextWrapper(inflater, this);
        return inflater.cloneInContext(contextWrapper);
    }

}

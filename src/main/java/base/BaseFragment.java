/*
 * Connects a plain Fragment to Hilt. On each attach it first wraps the host context in a component
 * context, then injects its fields through the generated component, once per instance. A component
 * manager, created lazily under a lock, supplies the component both for injection and, through the
 * view model factory, for building view models. getContext and onGetLayoutInflater return wrapped
 * contexts, so lookups made from this fragment's views reach its component.
 * BaseBottomSheetFragment repeats this logic and reuses Injector.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base of the app's Hilt fragments (what Hilt generates as Hilt_&lt;Fragment&gt;): the fragment's
 * component from its activity's, its view models made through the component's view model factories,
 * and its fields injected by the component (an {@link Injector}) when it is first attached.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManagerHolder {

    /** Implemented by the fragment component: injects the fields of a fragment built on these bases. */
    public interface Injector {
        /**
         * Receives the fragment as a plain Fragment, so one method serves every subclass, bottom
         * sheets included.
         */
        void inject(Fragment fragment);
    }

    /**
     * Built on the first attach and reused afterwards; it stays null until then.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * volatile so that the double-checked creation in componentManager publishes a fully built
     * manager to every thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject: both onAttach overloads can run during one attach, and fields must be
     * injected only once.
     */
    private boolean injected = false;

    public BaseFragment() {
    }

    /**
     * Lets a subclass pass its layout to Fragment, which then inflates that layout for the
     * fragment's view.
     */
    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach is allowed only to the same activity, because the cached wrapper and
        // component were built for the first one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Once detached, super.getContext() is null; unless the fix flag is disabled, null is
        // returned rather than the stale wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context as well, so views inflated here resolve through the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // First check without the lock is the fast path; the second, inside the lock, stops two
        // threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        // Set before injecting, so a nested call made during injection returns at once.
        if (!injected) {
            injected = true;
            ((Injector) generatedComponent()).inject(this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed to Hilt's fragment factory, which builds this fragment's
        // view models through its component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

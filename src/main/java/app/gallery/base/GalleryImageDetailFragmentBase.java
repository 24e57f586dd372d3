/*
 * Fragment base that lazily creates a ComponentManager, wraps the fragment's context in a
 * ComponentContextWrapper and runs injection once when attached. Both onAttach overloads call
 * initializeContext, then cast the object from generatedComponent to HiltInjectable and call
 * inject. The injected flag is shared by the two attach paths, so injection runs once per
 * instance. getContext hands out the wrapper only after initializeContext has built it. Inflaters
 * and the default view model factory are also routed through this fragment.
 */
package app.gallery.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.wellevex.pokamax.ui.cardselection.galleryimagedetail.FragmentGalleryImageDetail;

import app.checks.Preconditions;
import app.hilt.component.GeneratedComponentManager;
import app.hilt.fix.FragmentGetContextFix;
import app.hilt.manager.ComponentContextWrapper;
import app.hilt.manager.ComponentManager;
import app.hilt.viewmodel.ViewModelFactories;

public abstract class GalleryImageDetailFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile, so a manager assigned inside the lock is seen fully by threads that read it
     * outside the lock in generatedComponent.
     */
    public volatile ComponentManager componentManager;
    public ComponentContextWrapper contextWrapper;
    public final Object componentManagerLock = new Object();
    /**
     * Set only together with the wrapper in initializeContext. While it is false, getContext
     * returns null whenever the superclass has no context.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;

    public GalleryImageDetailFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public GalleryImageDetailFragmentBase() {
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeContext() {
        // The wrapper is built once and then kept, so later attaches reuse the context captured on
        // the first one.
        if (!(contextWrapper != null)) {
            contextWrapper = new ComponentContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!injected) {
            injected = true;
            HiltInjectable injectable = (HiltInjectable) generatedComponent();
            // only the gallery image detail fragment may extend this base
            FragmentGalleryImageDetail detail = (FragmentGalleryImageDetail) this;
            injectable.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Copied before initializeContext runs, because that call would create the wrapper. On a
        // first attach it is null and the check passes.
        final ComponentContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(
                (contextWrapper == null) || ComponentManager.unwrapActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initializeContext();
        // Both attach overloads may run for one attach, and this flag keeps inject from being
        // called twice.
        if (!injected) {
            injected = true;
            HiltInjectable injectable = (HiltInjectable) generatedComponent();
            // only the gallery image detail fragment may extend this base
            FragmentGalleryImageDetail detail = (FragmentGalleryImageDetail) this;
            injectable.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built on every call instead of reusing contextWrapper, so views
        // inflated here get a context built around this fragment.
        return inflater.cloneInContext(
                new ComponentContextWrapper(
                        inflater,
                        this));
    }
}

package front;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;
import com.wellevex.pokamax.ui.draft.edit.front.FragmentTextInput;
import components.ComponentContextWrapper;
import components.ComponentManager;
import contextfix.FragmentGetContextFix;
import hilt.GeneratedComponentManager;
import viewmodels.ViewModelFactories;

/** Hilt base of {@link FragmentTextInput}: wraps the fragment context and injects on the first attach. */
public abstract class HiltFragmentBase extends Fragment
        implements GeneratedComponentManager {

    /**
     * Double-checked locking. The volatile field makes sure other threads see a fully built
     * manager.
     */
    public final Object componentLock = new Object();
    public volatile ComponentManager componentManager;

    // Holds the ComponentContextWrapper used to cache the injected context
    public ComponentContextWrapper componentContext;

    // When set, getContext() returns the wrapper even while the fragment itself has no context.
    public boolean contextReady;

    // Holds whether injection has occurred.
    public boolean injected = false;

    public HiltFragmentBase() {}

    public HiltFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
          super.onAttach(activity);
          // The wrapper must wrap the Activity we are attaching to; a retained fragment must not move to another Activity.
          Preconditions.checkState(
                  componentContext == null
                          || ComponentManager.contextOf(componentContext) == activity,
                  "onAttach called multiple times with different Context! Hilt Fragments"
                          + " should not be retained.");
      initComponentContext();
      // The injected flag lets the component be notified only once, even when both onAttach
      // overloads run for the same attach.
      if (!injected) {
            injected = true;
            FrontpageComponent frontpageComponent = (FrontpageComponent) generatedComponent();

            // The cast requires every subclass to be a FragmentTextInput, otherwise attach throws
            // ClassCastException.
            FragmentTextInput vmFrontpage = ((FragmentTextInput)this);

          frontpageComponent.notifyChanged();

      }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
      initComponentContext();
      if (!injected) {
            injected = true;
            FrontpageComponent frontpageComponent = (FrontpageComponent) generatedComponent();

            FragmentTextInput vmFrontpage = ((FragmentTextInput)this);

          frontpageComponent.notifyChanged();
      }
    }

    @Override
    public final Object generatedComponent() {
      if (componentManager == null) {
        synchronized (componentLock) {
          if (componentManager == null) {
            componentManager = new ComponentManager(this);
          }
        }
      }
      return componentManager.generatedComponent();
    }

    // Initialize componentContext once; the wrapper is kept in a field and returned by getContext().
    public final void initComponentContext() {
      // Only the first call creates the wrapper. Later calls keep it, even if the underlying
      // context changes.
      if (componentContext == null) {
        Context context = super.getContext();
        componentContext = new ComponentContextWrapper(context, this);
        contextReady = FragmentGetContextFix.isDisabled(super.getContext());
      }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null, unless contextReady allows returning the wrapper
        // anyway.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        // Initialize if not yet initialized
      initComponentContext();

      return componentContext;
    }

      @Override
      public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
          return ViewModelFactories.getFragmentFactory(this,
                  super.getDefaultViewModelProviderFactory());
      }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater receive the component wrapper as their context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
}

/*
 * Gives a fragment a component and a wrapped context. generatedComponent lazily builds one
 * ComponentManager under a lock. initComponentManager wraps the host context once, and both
 * getContext and the layout inflater hand out ComponentContextWrapper instances. Both onAttach
 * variants build the wrapper first, then inject through the component cast to FragmentInjector, at
 * most once because of the injected flag.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import state.StateChecks;

import com.wellevex.pokamax.ui.draft.edit.back.FragmentBackPage;

import fixes.FragmentGetContextFix;

import factories.ViewModelFactories;

import managers.ComponentContextWrapper;
import managers.ComponentManager;

import components.GeneratedComponentManager;

/**
 * Base fragment that injects itself the first time it is attached.
 */
public abstract class HiltFragment extends Fragment
    implements GeneratedComponentManager {

  public ComponentContextWrapper componentManager;
  /**
   * Read from the host context when the wrapper is first built. When true, getContext returns the
   * wrapper even after super.getContext() has become null.
   */
  public boolean disableGetContext;

  /**
   * Creates the fragment with no arguments.
   */
  public HiltFragment() {}

  /**
   * Creates the fragment with the layout id.
   *
   * @param contentLayoutId the layout id for the fragment
   */
  public HiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Volatile for the double-checked creation in generatedComponent.
   */
  public volatile ComponentManager component;
  public final Object lock = new Object();
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (component == null) {
      synchronized (lock) {
        if (component == null) {
          component = new ComponentManager(this);
        }
      }
    }
    return component.generatedComponent();
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      componentManager =
          new ComponentContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    // The wrapper is built once and kept, so later calls return the same object around the first
    // host context.
    initComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater clone gets a fresh wrapper, so views inflated through it get a
    // ComponentContextWrapper as their context.
    return baseLayoutInflater.cloneInContext(
        new ComponentContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // This runs on every attach but builds the wrapper only the first time.
    initComponentManager();
    if (!injected) {
      injected = true;
      FragmentInjector injector = (FragmentInjector) generatedComponent();
      FragmentBackPage page = (FragmentBackPage) this;
      injector.inject();
    }
  }

  // Similar to onAttach above, but for attaching to an Activity instance.
  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach is allowed only when the existing wrapper's base context is this same
    // Activity; otherwise checkState fails with this message.
    StateChecks.checkState(
        componentManager == null
            || ComponentManager.baseContextOf(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initComponentManager();
    if (!injected) {
      injected = true;
      FragmentInjector injector = (FragmentInjector) generatedComponent();
      FragmentBackPage page = (FragmentBackPage) this;
      injector.inject();
    }
  }
}

/*
 * Supplies an activity's component and view-model factory. The constructor registers an
 * ActivityContextListener, which later calls generatedComponent. That call lazily creates one
 * ActivityComponentManager per activity, under a lock. In onCreate, and only when the Application
 * is itself a GeneratedComponentManager, the manager's SavedStateHandleHolder is fetched and, if
 * invalid, given the default view-model creation extras; onDestroy clears that holder.
 */
package app.ui.activity;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base activity that injects itself once its context is available.
 */
public abstract class HiltActivity extends AppCompatActivity
        implements GeneratedComponentManager {

  /**
   * Creates the activity with no arguments.
   */
  public HiltActivity() {
    addOnContextAvailableListener(new ActivityContextListener(this));
  }

  /**
   * Volatile so that the unlocked null check in componentManager sees a manager fully built by
   * another thread.
   */
  public volatile ActivityComponentManager cachedComponentManager;

  public final Object lock = new Object();

  /**
   * ActivityContextListener sets this before injecting, so injection runs at most once per
   * instance.
   */
  public boolean injected = false;

  /**
   * Stays null when the Application is not a GeneratedComponentManager, which is why onDestroy
   * checks for null.
   */
  public SavedStateHandleHolder viewModelHolder;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns a view model factory built from the activity entry point around the default factory.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the second check inside the lock stops two threads from each
    // creating a manager.
    if (cachedComponentManager == null) {
      synchronized (lock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = new ActivityComponentManager(this);
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Application application = getApplication();
    boolean applicationImplementsGeneratedComponentManager =
        application instanceof GeneratedComponentManager;
    if (applicationImplementsGeneratedComponentManager) {
      viewModelHolder = componentManager().getSavedStateHandleHolder();
      if (viewModelHolder.isInvalid()) {
        viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder viewModelHolder = this.viewModelHolder;

    if (viewModelHolder != null) {
      viewModelHolder.clear();
    }
  }
}

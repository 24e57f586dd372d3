package app.ui.activity;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import builders.ComponentBuilder;

import entrypoints.EntryPointLookup;

import java.util.Objects;
import java.util.Set;

import factories.KeyedViewModelFactory;
import factories.ViewModelFactories;

import managers.ActivityComponentManager;
import managers.ExtrasHolder;
import managers.RetainedComponentManager;
import managers.RetainedFactory;

import components.GeneratedComponentManager;

/**
 * Base activity that injects itself once its context is available.
 */
public abstract class HiltActivity extends BaseActivity
        implements GeneratedComponentManager {

  /**
   * Creates the activity with no arguments.
   */
  public HiltActivity() {
    addOnContextAvailableListener(new ActivityContextListener(this));
  }

  public volatile ActivityComponentManager cachedComponentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public ExtrasHolder viewModelHolder;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns a view model factory built from the activity entry point around the default factory.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    ViewModelFactories.FactoryConfig config =
        ((ViewModelFactories.ActivityEntryPoint) EntryPointLookup.get(
                ViewModelFactories.ActivityEntryPoint.class, this))
            .factoryConfig();
    Objects.requireNonNull(config);
    Objects.requireNonNull(defaultFactory);
    ComponentBuilder builder = config.builder;
    Set<String> keys = config.keys;
    return new KeyedViewModelFactory(keys, defaultFactory, builder);
  }

  public final ActivityComponentManager componentManager() {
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
      RetainedComponentManager entryPoints =
          componentManager().retained;
      viewModelHolder =
          new ViewModelProvider(entryPoints.activity, new RetainedFactory(entryPoints.source))
              .get(
                  RetainedComponentManager
                      .ComponentViewModel.class)
              .holder;
      if (viewModelHolder.extras == null) {
        viewModelHolder.extras = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    ExtrasHolder viewModelHolder = this.viewModelHolder;

    if (viewModelHolder != null) {
      viewModelHolder.extras = null;
    }
  }
}

/*
 * Hilt base fragment that wraps its context and builds its component lazily so it can inject
 * itself once. Both onAttach overloads set up the context wrapper and then call inject on the
 * component exactly once, guarded by injected. getContext returns the wrapper instead of the raw
 * context, and layout inflaters are cloned into a wrapper around the same fragment.
 */
package contacts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base fragment: wraps the context and injects the fragment on its first attach.
 */
public abstract class BaseInjectFragment extends Fragment
    implements za.b_2 {
  /** The core implementation of the fragments component operations. */
  public volatile wa.f_2 componentManager;

  /** The lock for making sure the componentManager is only created once. */
  public final Object lock = new Object();

  /**
   * Created lazily by initContextWrapper and reused after that.
   */
  public wa.h_2 contextWrapper;

  /**
   * Set from the base context when the wrapper is created; when true, getContext returns the
   * wrapper even after the base context is gone.
   */
  public boolean disableGetContextFix;

  public boolean injected = false;

  public BaseInjectFragment() {
  }

  public BaseInjectFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Context getContext() {
    // Before attach, or after detach with the fix not disabled, this returns null like a plain
    // fragment.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new wa.h_2(super.getContext(), this);
      disableGetContextFix = ta.a_2.a(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    wa.h_2 contextWrapper = this.contextWrapper;
    // The check passes when no wrapper exists yet or when wa.f_2.c of the wrapper returns this
    // same activity.
    cf.l_2.j(contextWrapper == null || wa.f_2.c(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // The flag keeps injection to one run, whichever overload is called first and however often
    // attach repeats.
    if (!injected) {
      injected = true;
      ((Injector) a()).inject();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((Injector) a()).inject();
    }
  }

  @Override
  public final Object a() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new wa.f_2(this);
        }
      }
    }
      return componentManager.a();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return va.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Every call builds a new wrapper around this inflater rather than reusing contextWrapper.
    return inflater.cloneInContext(new wa.h_2(inflater, this));
  }
}

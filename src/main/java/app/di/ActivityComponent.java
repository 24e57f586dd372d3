/*
 * Holds one lazily created retained lifecycle per instance and hands out builders for the next
 * scope down. activityComponentBuilder returns an ActivityComponentArgs tied to this object, and
 * that builder's build yields a ViewModelComponent.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityComponent extends AppComponentBase {

    public final AppComponent appComponent;
    public final ActivityComponent self;
    public final Provider<ActivityRetainedLifecycle> repositoryProvider;

    public ActivityComponent(AppComponent appComponent) {
        self = this;
        this.appComponent = appComponent;
        // DoubleCheck memoizes the provider, so the first get() creates the RetainedLifecycleImpl
        // and each later call, from any thread, returns that same object.
        repositoryProvider = DoubleCheck.provider(new RepositoryProvider<>());
    }

    public static final class RepositoryProvider<T> implements Provider<T> {

        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }

    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return repositoryProvider.get();
    }

    @Override
    public final ActivityComponentArgs activityComponentBuilder() {
        return new ActivityComponentArgs(appComponent, self);
    }

}

/*
 * Collects the SavedStateHandle and ViewModelLifecycle for one view model, then builds a
 * ViewModelComponent2 from the app component, the ActivityComponent and the handle. Both setters
 * return this, so the calls chain in either order before build.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelStoreFactory implements ViewModelComponentBuilder {

    public final ActivityComponent viewModelComponent;
    public final AppComponent appComponent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelStoreFactory(AppComponent appComponent, ActivityComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public final ViewModelStoreFactory savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public final ViewModelStoreFactory viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public final ViewModelComponent2 build() {
        // Both values must have been set: a missing one throws IllegalStateException, and a null
        // argument was already refused with NullPointerException by its setter.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelComponent2(appComponent, viewModelComponent, savedStateHandle);
    }

}

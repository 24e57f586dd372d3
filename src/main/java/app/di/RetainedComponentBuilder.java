/*
 * Hilt builder for the activity-retained component. The caller must set a SavedStateHandleHolder
 * before calling build, which then creates an ActivityComponent from the shared AppComponent.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

public final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {

    public final AppComponent appComponent;
    public SavedStateHandleHolder savedStateHandleHolder;

    public RetainedComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final RetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // Null is rejected at once with NullPointerException; the builder returns itself so calls
        // can be chained.
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
        return this;
    }

    @Override
    public final ActivityComponent build() {
        // Throws IllegalStateException if savedStateHandleHolder was never set. The holder is only
        // checked here; it is not passed on to the component.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ActivityComponent(appComponent);
    }

}

/*
 * Collects the Activity for one activity scope, then builds a ViewModelComponent from the app
 * component and the ActivityComponent this builder was made with. Calls must go activity(...) then
 * build().
 */
package app.di;

import android.app.Activity;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class ActivityComponentArgs implements ActivityComponentBuilder {

    public final AppComponent appComponent;
    public final ActivityComponent viewModelComponent;
    public Activity activity;

    public ActivityComponentArgs(AppComponent appComponent, ActivityComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public final ActivityComponentArgs activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public final ViewModelComponent build() {
        // Without a prior activity(...) call this throws IllegalStateException; activity(null)
        // already fails earlier with NullPointerException.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ViewModelComponent(appComponent, viewModelComponent);
    }

}

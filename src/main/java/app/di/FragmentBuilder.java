/*
 * Collects the Fragment for one fragment scope and builds a FragmentInjector bound to the app
 * component and the ViewModelComponent that created this builder. fragment(...) must come before
 * build().
 */
package app.di;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class FragmentBuilder implements FragmentComponentBuilder {

    public final AppComponent appComponent;
    public final ViewModelComponent viewModelComponent;
    public Fragment fragment;

    public FragmentBuilder(AppComponent appComponent, ActivityComponent activityComponent, ViewModelComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public final FragmentBuilder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public final FragmentInjector build() {
        // Without a prior fragment(...) call this throws IllegalStateException; a null fragment is
        // refused earlier with NullPointerException.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentInjector(appComponent, viewModelComponent);
    }

}

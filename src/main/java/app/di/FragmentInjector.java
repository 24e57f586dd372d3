package app.di;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentInjector extends FragmentComponentBase {

    public final ViewModelComponent viewModelComponent;
    public final AppComponent appComponent;

    public FragmentInjector(AppComponent appComponent, ViewModelComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public final void inject(Fragment fragment) {
        // the fragments with injected fields are added with their screens (FragmentDashboard, FragmentLogin...)
    }

    public final void injectWithoutFields() {
    }

    public final void injectEmptyC() {
    }

    public final void inject6() {
    }

    public final void injectEmptyF() {
    }

    public final void inject() {
    }

    public final void inject3() {
    }

    public final void injectEmptyJ() {
    }

    public final void notifyChanged() {
    }

    public final void injectEmptyM() {
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return viewModelComponent.getHiltInternalFactoryFactory();
    }

    public final void injectEmptyC2() {
    }

    public final void injectEmptyD() {
    }

    public final void injectEmptyE2() {
    }

    public final void inject2() {
    }

    public final void injectEmptyG() {
    }

    public final void injectEmptyH2() {
    }

    public final void invoke() {
    }

    public final void injectEmptyJ2() {
    }

    public final void injectEmptyL2() {
    }

    public final void injectEmptyM2() {
    }

    public final void injectEmptyO() {
    }

    public final void injectEmptyP() {
    }

    public final void inject5() {
    }

    public final void injectEmptyR() {
    }

    public final void injectEmptyS() {
    }

    public final void injectEmptyU() {
    }

    public final void injectEmptyV() {
    }

    public final void injectEmptyW() {
    }

    public final void injectEmptyX() {
    }

    public final void inject4() {
    }

}

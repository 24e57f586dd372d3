/*
 * Fills the injected fields of fragments from the app component. A fragment passes itself to
 * inject(Fragment), which tests its runtime class and calls the one matching typed method. That
 * method reads emitters from the app component's providers or builds a sign-in client. The
 * ViewModelComponent it was built with is used only to answer view-model factory lookups.
 */
package app.di;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.wellevex.pokamax.ui.cardselection.galleries.FragmentGalleryOverview;
import com.wellevex.pokamax.ui.home.FragmentLoginHintBottomSheet;
import com.wellevex.pokamax.ui.home.profile.login.FragmentLogin;
import com.wellevex.pokamax.ui.home.profile.register.FragmentRegister;
import com.wellevex.pokamax.ui.home.profile.settings.orders.FragmentOrderDetail;
import com.wellevex.pokamax.ui.home.profile.settings.orders.FragmentOrderOverview;

public final class FragmentInjector extends FragmentComponentBase {

    /**
     * This is the ViewModelComponent whose fragmentComponentBuilder led to this injector; keeping
     * it lets fragments resolve view models through the same key set and factory builder.
     */
    public final ViewModelComponent viewModelComponent;
    public final AppComponent appComponent;

    public FragmentInjector(AppComponent appComponent, ViewModelComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    /** BaseFragment.Injector: the fragments with injected fields, each to its inject method. */
    @Override
    public final void inject(Fragment fragment) {
        // The first matching branch wins, so a class that extends another listed fragment must be
        // tested before its parent. A fragment of any other class falls through every branch and
        // gets no fields set, with no error.
        if (fragment instanceof com.wellevex.pokamax.ui.home.dashboard.FragmentDashboard) {
            injectDashboard((com.wellevex.pokamax.ui.home.dashboard.FragmentDashboard) fragment);
        } else if (fragment instanceof FragmentLogin) {
            injectLogin((FragmentLogin) fragment);
        } else if (fragment instanceof FragmentLoginHintBottomSheet) {
            injectLoginHintSheet((FragmentLoginHintBottomSheet) fragment);
        } else if (fragment instanceof com.wellevex.pokamax.ui.home.profile.settings.FragmentSettings) {
            injectSettings((com.wellevex.pokamax.ui.home.profile.settings.FragmentSettings) fragment);
        } else if (fragment instanceof com.wellevex.pokamax.ui.cardselection.gallerydetail.FragmentGallery) {
            injectGallery((com.wellevex.pokamax.ui.cardselection.gallerydetail.FragmentGallery) fragment);
        } else if (fragment instanceof FragmentGalleryOverview) {
            injectGalleryOverview((FragmentGalleryOverview) fragment);
        } else if (fragment instanceof FragmentRegister) {
            injectRegister((FragmentRegister) fragment);
        } else if (fragment instanceof FragmentOrderOverview) {
            injectOrderOverview((FragmentOrderOverview) fragment);
        } else if (fragment instanceof FragmentOrderDetail) {
            injectOrderDetail((FragmentOrderDetail) fragment);
        }
    }

    @Override
    public final void injectWithoutFields() {
    }

    @Override
    public final void injectSettings(com.wellevex.pokamax.ui.home.profile.settings.FragmentSettings fragmentSettings) {
        // The value comes from calling get() on the app component's provider at injection time, so
        // each injection receives whatever that provider returns at that moment.
        fragmentSettings.tracker = appComponent.getMainEmitter().get();
    }

    @Override
    public final void injectEmptyC() {
    }

    @Override
    public final void injectDashboard(com.wellevex.pokamax.ui.home.dashboard.FragmentDashboard fragmentDashboard) {
        // The dashboard takes two emitters: homeEmitter from the home provider and fallbackEmitter
        // from the main provider, which is the same source the other screens' emitter and tracker
        // fields use.
        fragmentDashboard.homeEmitter = appComponent.getHomeEmitter().get();
        fragmentDashboard.fallbackEmitter = appComponent.getMainEmitter().get();
    }

    @Override
    public final void inject6() {
    }

    @Override
    public final void injectEmptyF() {
    }

    @Override
    public final void injectGallery(com.wellevex.pokamax.ui.cardselection.gallerydetail.FragmentGallery fragmentGallery) {
        fragmentGallery.emitter = appComponent.getMainEmitter().get();
    }

    @Override
    public final void inject() {
    }

    @Override
    public final void inject3() {
    }

    @Override
    public final void injectEmptyJ() {
    }

    @Override
    public final void injectRegister(FragmentRegister fragmentRegister) {
        fragmentRegister.tracker = appComponent.getMainEmitter().get();
        // The register screen needs both a tracker and a sign-in client. The client comes from the
        // static AppComponent.createSignInClient, called anew for each injection, as in
        // injectLogin and injectLoginHintSheet.
        fragmentRegister.googleSignInClient = AppComponent.createSignInClient(appComponent);
    }

    @Override
    public final void notifyChanged() {
    }

    @Override
    public final void injectEmptyM() {
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the ViewModelComponent, so the fragment's default view-model factory uses
        // the same keys and view-model builder path as the component that made this injector.
        return viewModelComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void injectLogin(FragmentLogin fragmentLogin) {
        fragmentLogin.googleSignInClient = AppComponent.createSignInClient(appComponent);
    }

    @Override
    public final void injectEmptyC2() {
    }

    @Override
    public final void injectEmptyD() {
    }

    @Override
    public final void injectEmptyE2() {
    }

    @Override
    public final void inject2() {
    }

    @Override
    public final void injectEmptyG() {
    }

    @Override
    public final void injectEmptyH2() {
    }

    @Override
    public final void invoke() {
    }

    @Override
    public final void injectEmptyJ2() {
    }

    @Override
    public final void injectOrderOverview(FragmentOrderOverview fragmentOrderOverview) {
        // Order overview and order detail both set a field named emitter from the main provider,
        // as the gallery detail screen does.
        fragmentOrderOverview.emitter = appComponent.getMainEmitter().get();
    }

    @Override
    public final void injectEmptyL2() {
    }

    @Override
    public final void injectEmptyM2() {
    }

    @Override
    public final void injectOrderDetail(FragmentOrderDetail fragmentOrderDetail) {
        fragmentOrderDetail.emitter = appComponent.getMainEmitter().get();
    }

    @Override
    public final void injectEmptyO() {
    }

    @Override
    public final void injectEmptyP() {
    }

    @Override
    public final void inject5() {
    }

    @Override
    public final void injectEmptyR() {
    }

    @Override
    public final void injectEmptyS() {
    }

    @Override
    public final void injectLoginHintSheet(FragmentLoginHintBottomSheet fragmentLoginHintBottomSheet) {
        fragmentLoginHintBottomSheet.googleSignInClient = AppComponent.createSignInClient(appComponent);
    }

    @Override
    public final void injectEmptyU() {
    }

    @Override
    public final void injectEmptyV() {
    }

    @Override
    public final void injectEmptyW() {
    }

    @Override
    public final void injectEmptyX() {
    }

    @Override
    public final void injectGalleryOverview(FragmentGalleryOverview fragmentGalleryOverview) {
        // Unlike the gallery detail screen, the overview takes its navEmitter from the home
        // provider rather than the main one.
        fragmentGalleryOverview.navEmitter = appComponent.getHomeEmitter().get();
    }

    @Override
    public final void inject4() {
    }

}

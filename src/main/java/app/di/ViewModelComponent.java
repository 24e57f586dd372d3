/*
 * Answers Hilt's view-model lookups for an activity and hands out builders for the fragment and
 * view-model scopes. getHiltInternalFactoryFactory combines the view-model key set with a fresh
 * ViewModelStoreFactory. fragmentComponentBuilder passes the app component, the ActivityComponent
 * and this object down to FragmentBuilder.
 */
package app.di;

import com.google.common.collect.ImmutableSet;
import com.wellevex.pokamax.ui.main.ActivityMain;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

public final class ViewModelComponent extends ViewModelComponentBase {

    public final ActivityComponent viewModelComponent;
    public final ViewModelComponent self;
    public final AppComponent appComponent;

    public ViewModelComponent(AppComponent appComponent, ActivityComponent viewModelComponent) {
        self = this;
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    /**
     * ActivityMain receives no fields from this method, since its body is empty.
     */
    @Override
    public final void inject(ActivityMain activityMain) {
    }

    /**
     * Returns the fully qualified class names of the view models the factory may create. Guava's
     * of(six elements, varargs) overload is used because there are more than six entries. The
     * entries are plain strings, so moving or renaming a view-model class is not caught by the
     * compiler, and its string must be changed by hand.
     */
    @Override
    public final ImmutableSet<String> getViewModelKeys() {
        return ImmutableSet.of("com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact.VmAddContact", "com.wellevex.pokamax.ui.cardselection.motivesheet.VmBottomSheetMotive", "com.wellevex.pokamax.ui.draft.edit.VmCardEditor", "com.wellevex.pokamax.ui.home.cardgallery.VmCardGallery", "com.wellevex.pokamax.ui.home.profile.settings.contacts.overview.VmContactOverview", "com.wellevex.pokamax.ui.home.profile.settings.contact.VmContact", new String[]{"com.wellevex.pokamax.ui.home.profile.settings.contacts.countryoverview.VmCountryOverview", "com.wellevex.pokamax.ui.home.dashboard.VmDashboard", "com.wellevex.pokamax.ui.home.cardgallery.actionsheet.VmDeleteSheet", "com.wellevex.pokamax.ui.home.cardgallery.actionsheet.VmDraftAction", "com.wellevex.pokamax.ui.home.profile.login.forgotpassword.VmForgotPassword", "com.wellevex.pokamax.ui.cardselection.galleryimagedetail.VmGalleryImageDetail", "com.wellevex.pokamax.ui.cardselection.galleries.VmGalleryOverview", "com.wellevex.pokamax.ui.cardselection.gallerydetail.VmGallery", "com.wellevex.pokamax.ui.home.VmHome", "com.wellevex.pokamax.ui.draft.layout.VmLayout", "com.wellevex.pokamax.ui.home.VmLoginHintSheet", "com.wellevex.pokamax.ui.home.profile.login.VmLogin", "com.wellevex.pokamax.ui.main.VmMain", "com.wellevex.pokamax.ui.home.profile.settings.orders.VmOrderDetail", "com.wellevex.pokamax.ui.home.profile.settings.orders.VmOrderOverview", "com.wellevex.pokamax.ui.home.profile.VmProfile", "com.wellevex.pokamax.ui.home.profile.settings.recommendation.VmRecommendApp", "com.wellevex.pokamax.ui.home.profile.settings.giftcode.VmRedeemCode", "com.wellevex.pokamax.ui.home.profile.register.VmRegister", "com.wellevex.pokamax.ui.home.profile.settings.VmSettings", "com.wellevex.pokamax.ui.web.VmWebView"});
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A new key set and a new ViewModelStoreFactory are built on each call; nothing is cached
        // in this class.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public final ViewModelStoreFactory getViewModelComponentBuilder() {
        return new ViewModelStoreFactory(appComponent, viewModelComponent);
    }

    @Override
    public final FragmentBuilder fragmentComponentBuilder() {
        // Argument order matters: the field named viewModelComponent holds the ActivityComponent
        // and fills that parameter, while self fills the ViewModelComponent parameter.
        return new FragmentBuilder(appComponent, viewModelComponent, self);
    }

}

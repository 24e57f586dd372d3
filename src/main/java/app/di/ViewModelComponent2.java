/*
 * Supplies the view models of one SavedStateHandle scope. getHiltViewModelMap pairs each view
 * model's fully qualified class name with a SwitchingProvider, and calling get() on that provider
 * builds the object for its numeric id. All providers share this component's handle and pull
 * repositories and services from the AppComponent. Three ids (3, 9 and 23) are wrapped in
 * DoubleCheck, so their RecipientProvider, GalleryRemoteMediator and OrderPagingSource are built
 * once per component and shared by the view models that need them. Every other id yields a new
 * instance on each get().
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

import com.wellevex.pokamax.ui.cardselection.galleries.VmGalleryOverview;
import com.wellevex.pokamax.ui.cardselection.gallerydetail.VmGallery;
import com.wellevex.pokamax.ui.cardselection.galleryimagedetail.VmGalleryImageDetail;
import com.wellevex.pokamax.ui.cardselection.motivesheet.VmBottomSheetMotive;
import com.wellevex.pokamax.ui.draft.edit.VmCardEditor;
import com.wellevex.pokamax.ui.draft.layout.VmLayout;
import com.wellevex.pokamax.ui.home.VmHome;
import com.wellevex.pokamax.ui.home.VmLoginHintSheet;
import com.wellevex.pokamax.ui.home.cardgallery.VmCardGallery;
import com.wellevex.pokamax.ui.home.cardgallery.actionsheet.VmDeleteSheet;
import com.wellevex.pokamax.ui.home.cardgallery.actionsheet.VmDraftAction;
import com.wellevex.pokamax.ui.home.dashboard.VmDashboard;
import com.wellevex.pokamax.ui.home.profile.VmProfile;
import com.wellevex.pokamax.ui.home.profile.login.VmLogin;
import com.wellevex.pokamax.ui.home.profile.login.forgotpassword.VmForgotPassword;
import com.wellevex.pokamax.ui.home.profile.register.VmRegister;
import com.wellevex.pokamax.ui.home.profile.settings.VmSettings;
import com.wellevex.pokamax.ui.home.profile.settings.contact.VmContact;
import com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact.VmAddContact;
import com.wellevex.pokamax.ui.home.profile.settings.contacts.countryoverview.VmCountryOverview;
import com.wellevex.pokamax.ui.home.profile.settings.contacts.overview.VmContactOverview;
import com.wellevex.pokamax.ui.home.profile.settings.giftcode.VmRedeemCode;
import com.wellevex.pokamax.ui.home.profile.settings.orders.VmOrderDetail;
import com.wellevex.pokamax.ui.home.profile.settings.orders.VmOrderOverview;
import com.wellevex.pokamax.ui.home.profile.settings.recommendation.VmRecommendApp;
import com.wellevex.pokamax.ui.main.VmMain;
import com.wellevex.pokamax.ui.web.VmWebView;

import app.draft.edit.RecipientProvider;
import com.wellevex.pokamax.ui.cardselection.GalleryRemoteMediator;
import app.nav.order.OrderPagingSource;
import app.repo.GalleryRepo;

public final class ViewModelComponent2 extends ViewModelFactoryBase {

    /**
     * Saved state passed to every view model that takes one (ids 0, 1, 2, 10, 11, 13, 15, 17, 21
     * and 29); all of them receive this same instance.
     */
    public final SavedStateHandle handle;
    /**
     * Each raw-typed SwitchingProvider field stores only an id. Nothing is constructed until get()
     * is called, and each call makes a new view model.
     */
    public final SwitchingProvider addContactProvider;
    public final SwitchingProvider bottomSheetMotiveProvider;
    public final SwitchingProvider cardEditorProvider;
    /**
     * Cached through DoubleCheck, so the card editor (id 2) reuses one RecipientProvider for the
     * life of this component.
     */
    public final Provider<RecipientProvider> recipientProvider;
    public final SwitchingProvider cardGalleryProvider;
    public final SwitchingProvider contactOverviewProvider;
    public final SwitchingProvider contactProvider;
    public final SwitchingProvider countryOverviewProvider;
    public final SwitchingProvider dashboardProvider;
    /**
     * Cached single mediator read by both the dashboard (id 8) and the gallery overview (id 14),
     * so both work with the same GalleryRemoteMediator instance.
     */
    public final Provider<GalleryRemoteMediator> galleryRemoteMediator;
    public final SwitchingProvider deleteSheetProvider;
    public final SwitchingProvider draftActionProvider;
    public final SwitchingProvider forgotPasswordProvider;
    public final SwitchingProvider galleryImageDetailProvider;
    public final SwitchingProvider galleryOverviewProvider;
    public final SwitchingProvider galleryProvider;
    public final SwitchingProvider homeProvider;
    public final SwitchingProvider layoutProvider;
    public final SwitchingProvider loginHintSheetProvider;
    public final SwitchingProvider loginProvider;
    public final SwitchingProvider mainProvider;
    public final SwitchingProvider orderDetailProvider;
    public final SwitchingProvider orderOverviewProvider;
    /**
     * Cached source handed to the order overview (id 22); every order overview built by this
     * component shares it.
     */
    public final Provider<OrderPagingSource> orderPagingSource;
    public final SwitchingProvider profileProvider;
    public final SwitchingProvider recommendAppProvider;
    public final SwitchingProvider redeemCodeProvider;
    public final SwitchingProvider registerProvider;
    public final SwitchingProvider settingsProvider;
    public final SwitchingProvider webViewProvider;

    /**
     * No assisted-injection view models are registered here, so this map is always empty.
     */
    @Override
    public final Map<String, Object> getHiltViewModelAssistedMap() { return ImmutableMap.of(); }

    /**
     * Keys are fully qualified class names. For example, a lookup with the key ending in VmHome
     * returns homeProvider, whose get() runs case 16 and builds a new VmHome. Only the 27 view
     * model providers appear; the three cached dependency providers are not registered.
     */
    @Override
    public final ImmutableMap<String, Provider<ViewModel>> getHiltViewModelMap() {
        // The expected size of 27 matches the puts below. Guava's build() throws
        // IllegalArgumentException on a duplicate key, so a repeated class name fails when the map
        // is created.
        ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(27);
        builder.put("com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact.VmAddContact", addContactProvider);
        builder.put("com.wellevex.pokamax.ui.cardselection.motivesheet.VmBottomSheetMotive", bottomSheetMotiveProvider);
        builder.put("com.wellevex.pokamax.ui.draft.edit.VmCardEditor", cardEditorProvider);
        builder.put("com.wellevex.pokamax.ui.home.cardgallery.VmCardGallery", cardGalleryProvider);
        builder.put("com.wellevex.pokamax.ui.home.profile.settings.contacts.overview.VmContactOverview", contactOverviewProvider);
        builder.put("com.wellevex.pokamax.ui.home.profile.settings.contact.VmContact", contactProvider);
        builder.put("com.wellevex.pokamax.ui.home.profile.settings.contacts.countryoverview.VmCountryOverview", countryOverviewProvider);
        builder.put("com.wellevex.pokamax.ui.home.dashboard.VmDashboard", dashboardProvider);
        builder.put("com.wellevex.pokamax.ui.home.cardgallery.actionsheet.VmDeleteSheet", deleteSheetProvider);
        builder.put("com.wellevex.pokamax.ui.home.cardgallery.actionsheet.VmDraftAction", draftActionProvider);
        builder.put("com.wellevex.pokamax.ui.home.profile.login.forgotpassword.VmForgotPassword", forgotPasswordProvider);
        builder.put("com.wellevex.pokamax.ui.cardselection.galleryimagedetail.VmGalleryImageDetail", galleryImageDetailProvider);
        builder.put("com.wellevex.pokamax.ui.cardselection.galleries.VmGalleryOverview", galleryOverviewProvider);
        builder.put("com.wellevex.pokamax.ui.cardselection.gallerydetail.VmGallery", galleryProvider);
        builder.put("com.wellevex.pokamax.ui.home.VmHome", homeProvider);
        builder.put("com.wellevex.pokamax.ui.draft.layout.VmLayout", layoutProvider);
        builder.put("com.wellevex.pokamax.ui.home.VmLoginHintSheet", loginHintSheetProvider);
        builder.put("com.wellevex.pokamax.ui.home.profile.login.VmLogin", loginProvider);
        builder.put("com.wellevex.pokamax.ui.main.VmMain", mainProvider);
        builder.put("com.wellevex.pokamax.ui.home.profile.settings.orders.VmOrderDetail", orderDetailProvider);
        builder.put("com.wellevex.pokamax.ui.home.profile.settings.orders.VmOrderOverview", orderOverviewProvider);
        builder.put("com.wellevex.pokamax.ui.home.profile.VmProfile", profileProvider);
        builder.put("com.wellevex.pokamax.ui.home.profile.settings.recommendation.VmRecommendApp", recommendAppProvider);
        builder.put("com.wellevex.pokamax.ui.home.profile.settings.giftcode.VmRedeemCode", redeemCodeProvider);
        builder.put("com.wellevex.pokamax.ui.home.profile.register.VmRegister", registerProvider);
        builder.put("com.wellevex.pokamax.ui.home.profile.settings.VmSettings", settingsProvider);
        builder.put("com.wellevex.pokamax.ui.web.VmWebView", webViewProvider);
        return builder.build();
    }

    /**
     * Builds one provider per id from 0 to 29. Each provider holds this component as owner, so
     * get() can reach the handle and the three cached providers.
     */
    public ViewModelComponent2(final AppComponent appComponent,
            final ActivityComponent activityComponentImpl, final SavedStateHandle handleParam) {
        // Assigned first, although providers only read owner.handle inside get(), which the
        // constructor never calls.
        this.handle = handleParam;
        this.addContactProvider = new SwitchingProvider<>(appComponent, this, 0);
        this.bottomSheetMotiveProvider = new SwitchingProvider<>(appComponent, this, 1);
        this.cardEditorProvider = new SwitchingProvider<>(appComponent, this, 2);
        // DoubleCheck makes the first get() build the RecipientProvider and every later call
        // return that same object, with locking for concurrent first calls.
        this.recipientProvider = DoubleCheck.provider(new SwitchingProvider<RecipientProvider>(appComponent, this, 3));
        this.cardGalleryProvider = new SwitchingProvider<>(appComponent, this, 4);
        this.contactOverviewProvider = new SwitchingProvider<>(appComponent, this, 5);
        this.contactProvider = new SwitchingProvider<>(appComponent, this, 6);
        this.countryOverviewProvider = new SwitchingProvider<>(appComponent, this, 7);
        this.dashboardProvider = new SwitchingProvider<>(appComponent, this, 8);
        this.galleryRemoteMediator = DoubleCheck.provider(new SwitchingProvider<GalleryRemoteMediator>(appComponent, this, 9));
        // Ids are not assigned in field order here (13 before 10, 23 before 22). Only the id
        // passed decides what get() builds, so the order of these lines has no effect.
        this.galleryImageDetailProvider = new SwitchingProvider<>(appComponent, this, 13);
        this.deleteSheetProvider = new SwitchingProvider<>(appComponent, this, 10);
        this.draftActionProvider = new SwitchingProvider<>(appComponent, this, 11);
        this.forgotPasswordProvider = new SwitchingProvider<>(appComponent, this, 12);
        this.galleryOverviewProvider = new SwitchingProvider<>(appComponent, this, 14);
        this.galleryProvider = new SwitchingProvider<>(appComponent, this, 15);
        this.homeProvider = new SwitchingProvider<>(appComponent, this, 16);
        this.layoutProvider = new SwitchingProvider<>(appComponent, this, 17);
        this.loginHintSheetProvider = new SwitchingProvider<>(appComponent, this, 18);
        this.loginProvider = new SwitchingProvider<>(appComponent, this, 19);
        this.mainProvider = new SwitchingProvider<>(appComponent, this, 20);
        this.orderDetailProvider = new SwitchingProvider<>(appComponent, this, 21);
        this.orderPagingSource = DoubleCheck.provider(new SwitchingProvider<OrderPagingSource>(appComponent, this, 23));
        this.orderOverviewProvider = new SwitchingProvider<>(appComponent, this, 22);
        this.profileProvider = new SwitchingProvider<>(appComponent, this, 24);
        this.recommendAppProvider = new SwitchingProvider<>(appComponent, this, 25);
        this.redeemCodeProvider = new SwitchingProvider<>(appComponent, this, 26);
        this.registerProvider = new SwitchingProvider<>(appComponent, this, 27);
        this.settingsProvider = new SwitchingProvider<>(appComponent, this, 28);
        this.webViewProvider = new SwitchingProvider<>(appComponent, this, 29);
    }

    // Builds the view model or dependency selected by providerId.
    public static final class SwitchingProvider<T> implements Provider<T> {

        /**
         * Source of repository, service and context providers. Each component.getX() returns a
         * Provider whose get() is called every time a case runs.
         */
        public final AppComponent component;

        /**
         * Back-reference used for the shared handle and the three DoubleCheck-cached providers.
         */
        public final ViewModelComponent2 owner;

        /**
         * Selects the case in get(); valid values are 0 to 29.
         */
        public final int providerId;

        public SwitchingProvider(final AppComponent component, final ViewModelComponent2 owner,
                final int providerId) {
            this.component = component;
            this.owner = owner;
            this.providerId = providerId;
        }

        /**
         * The unchecked cast relies on each provider's declared T matching what its id builds. A
         * mismatch, such as a SwitchingProvider<RecipientProvider> created with id 4, surfaces as
         * a ClassCastException where the caller uses the result.
         */
        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            switch(providerId) {
                case 0:
                    return (T)new VmAddContact(owner.handle, component.getContactRepo().get());
                case 1:
                    return (T)new VmBottomSheetMotive(owner.handle, component.getMainEmitter().get(), component.getGalleryRepo().get());
                case 2: {
                    // The editor needs an application Context. checkNotNullFromProvides throws a
                    // NullPointerException if the module yields null, rather than passing null
                    // into the view model.
                    final Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.getAppContextProvider());
                    Preconditions.checkNotNullFromProvides(context);
                    // owner.recipientProvider is the DoubleCheck-cached one, so every card editor
                    // built by this component shares one RecipientProvider.
                    return (T)new VmCardEditor(context, owner.handle, component.getEditorNavigator().get(), owner.recipientProvider.get(), component.getFontRepo().get(), component.getDraftRepo().get(), component.getPaperRepo().get());
                }
                case 3:
                    // Reached through owner.recipientProvider in this class, so DoubleCheck limits
                    // this construction to once per component.
                    return (T)new RecipientProvider(component.getContactRepo().get());
                case 4:
                    return (T)new VmCardGallery(component.getDraftRepo().get(), component.getMainEmitter().get());
                case 5:
                    return (T)new VmContactOverview(component.getContactRepo().get());
                case 6:
                    return (T)new VmContact(component.getSettingsRepository().get());
                case 7:
                    return (T)new VmCountryOverview(component.getContactRepo().get());
                case 8:
                    // Uses the owner's cached mediator instead of running case 9 directly, so the
                    // dashboard and the gallery overview in case 14 share one
                    // GalleryRemoteMediator.
                    return (T)new VmDashboard(component.getGalleryIdKeyedQuery().get(), owner.galleryRemoteMediator.get(), component.getProfileRepo().get());
                case 9:
                    // Reached only through owner.galleryRemoteMediator here, so this runs at most
                    // once per component even if both the dashboard and the gallery overview are
                    // built.
                    return (T)new GalleryRemoteMediator(component.getGalleryIdKeyedQuery().get(), component.getGalleryApi().get());
                case 10:
                    return (T)new VmDeleteSheet(owner.handle, component.getDraftRepo().get());
                case 11:
                    return (T)new VmDraftAction(owner.handle, component.getDraftRepo().get(), component.getAnalyticsService().get(), component.getMainEmitter().get());
                case 12:
                    return (T)new VmForgotPassword(component.getAnalyticsService().get(), component.getUserRepository().get());
                case 13: {
                    // Fetching the repository into a local first means its provider is called
                    // before the main emitter's, reversing the order the constructor arguments
                    // would imply.
                    final GalleryRepo galleryRepo = component.getGalleryRepo().get();
                    return (T)new VmGalleryImageDetail(owner.handle, component.getMainEmitter().get(), galleryRepo);
                }
                case 14:
                    // Same cached mediator as case 8, so paging state built by one of these view
                    // models is visible to the other.
                    return (T)new VmGalleryOverview(component.getGalleryIdKeyedQuery().get(), owner.galleryRemoteMediator.get());
                case 15:
                    return (T)new VmGallery(owner.handle, component.getGalleryRepo().get());
                case 16:
                    return (T)new VmHome(component.getProfileRepo().get(), component.getHomeEvents().get(), component.getHomeEmitter().get(), component.getSettingsRepository().get());
                case 17:
                    return (T)new VmLayout(owner.handle, component.getAnalyticsService().get(), component.getMainEmitter().get());
                case 18:
                    return (T)new VmLoginHintSheet(component.getProfileRepo().get(), component.getContactRepo().get(), component.getMainEmitter().get(), component.getHomeEvents().get(), component.getSettingsRepository().get(), component.getAnalyticsService().get());
                case 19:
                    return (T)new VmLogin(component.getAuthClient().get(), component.getProfileRepo().get(), component.getContactRepo().get(), component.getMainEmitter().get(), component.getHomeEvents().get(), component.getAnalyticsService().get());
                case 20:
                    return (T)new VmMain(component.getProfileRepo().get(), component.getMainEmitter().get(), component.getFontRepo().get(), component.getPaperRepo().get(), component.getContactRepo().get(), component.getDraftRepo().get(), component.getAuthClient().get(), component.getSettingsRepository().get(), component.getGalleryRepo().get());
                case 21:
                    return (T)new VmOrderDetail(owner.handle, component.getOrderRepo().get(), component.getMainEmitter().get());
                case 22:
                    // Takes the cached source from id 23 rather than a fresh one. The order DAO is
                    // still fetched from the component each time a VmOrderOverview is built.
                    return (T)new VmOrderOverview(owner.orderPagingSource.get(), component.getOrderDao().get());
                case 23:
                    // Reached only through owner.orderPagingSource, so for this component it runs
                    // once, on the first order overview build.
                    return (T)new OrderPagingSource(component.getOrderDao().get(), component.getOrderPageDao().get(), component.getOrderApi().get(), component.getDatabase().get());
                case 24:
                    return (T)new VmProfile(component.getProfileRepo().get(), component.getDraftRepo().get(), component.getContactRepo().get(), component.getAnalyticsService().get(), component.getAuthClient().get(), component.getMainEmitter().get());
                case 25:
                    return (T)new VmRecommendApp(component.getProfileRepo().get(), component.getAnalyticsService().get());
                case 26:
                    return (T)new VmRedeemCode(component.getPaymentRepo().get(), component.getProfileRepo().get());
                case 27:
                    return (T)new VmRegister(component.getProfileRepo().get(), component.getAnalyticsService().get(), component.getContactRepo().get());
                case 28:
                    return (T)new VmSettings(component.getAnalyticsService().get());
                case 29: {
                    // Same Context lookup and null check as case 2; the web view model also takes
                    // the handle plus the auth, payment, draft and analytics dependencies.
                    final Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.getAppContextProvider());
                    Preconditions.checkNotNullFromProvides(context);
                    return (T)new VmWebView(context, owner.handle, component.getAuthClient().get(), component.getPaymentRepo().get(), component.getDraftRepo().get(), component.getAnalyticsService().get());
                }
                default:
                    // Any id outside 0 to 29, for example 30, fails with an AssertionError
                    // carrying that id instead of returning null.
                    throw new AssertionError(providerId);
            }
        }
    }
}

package app.di;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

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

    public final SavedStateHandle handle;
    public final SwitchingProvider addContactProvider;
    public final SwitchingProvider bottomSheetMotiveProvider;
    public final SwitchingProvider cardEditorProvider;
    public final ab.b_2<RecipientProvider> draftRepository;
    public final SwitchingProvider cardGalleryProvider;
    public final SwitchingProvider contactOverviewProvider;
    public final SwitchingProvider contactProvider;
    public final SwitchingProvider countryOverviewProvider;
    public final SwitchingProvider dashboardProvider;
    public final ab.b_2<GalleryRepository> galleryRepository;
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
    public final ab.b_2<OrderPagingSource> orderRepository;
    public final SwitchingProvider profileProvider;
    public final SwitchingProvider recommendAppProvider;
    public final SwitchingProvider redeemCodeProvider;
    public final SwitchingProvider registerProvider;
    public final SwitchingProvider settingsProvider;
    public final SwitchingProvider webViewProvider;

    @Override
    public final void handle() {}

    @Override
    public final x6.h_2 viewModelFactories() {
        cf.l_2.i(27, "expectedSize");
        x6.d_2.a_2 builder = new x6.d_2.a_2<>(27);
        builder.b("com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact.VmAddContact", addContactProvider);
        builder.b("com.wellevex.pokamax.ui.cardselection.motivesheet.VmBottomSheetMotive", bottomSheetMotiveProvider);
        builder.b("com.wellevex.pokamax.ui.draft.edit.VmCardEditor", cardEditorProvider);
        builder.b("com.wellevex.pokamax.ui.home.cardgallery.VmCardGallery", cardGalleryProvider);
        builder.b("com.wellevex.pokamax.ui.home.profile.settings.contacts.overview.VmContactOverview", contactOverviewProvider);
        builder.b("com.wellevex.pokamax.ui.home.profile.settings.contact.VmContact", contactProvider);
        builder.b("com.wellevex.pokamax.ui.home.profile.settings.contacts.countryoverview.VmCountryOverview", countryOverviewProvider);
        builder.b("com.wellevex.pokamax.ui.home.dashboard.VmDashboard", dashboardProvider);
        builder.b("com.wellevex.pokamax.ui.home.cardgallery.actionsheet.VmDeleteSheet", deleteSheetProvider);
        builder.b("com.wellevex.pokamax.ui.home.cardgallery.actionsheet.VmDraftAction", draftActionProvider);
        builder.b("com.wellevex.pokamax.ui.home.profile.login.forgotpassword.VmForgotPassword", forgotPasswordProvider);
        builder.b("com.wellevex.pokamax.ui.cardselection.galleryimagedetail.VmGalleryImageDetail", galleryImageDetailProvider);
        builder.b("com.wellevex.pokamax.ui.cardselection.galleries.VmGalleryOverview", galleryOverviewProvider);
        builder.b("com.wellevex.pokamax.ui.cardselection.gallerydetail.VmGallery", galleryProvider);
        builder.b("com.wellevex.pokamax.ui.home.VmHome", homeProvider);
        builder.b("com.wellevex.pokamax.ui.draft.layout.VmLayout", layoutProvider);
        builder.b("com.wellevex.pokamax.ui.home.VmLoginHintSheet", loginHintSheetProvider);
        builder.b("com.wellevex.pokamax.ui.home.profile.login.VmLogin", loginProvider);
        builder.b("com.wellevex.pokamax.ui.main.VmMain", mainProvider);
        builder.b("com.wellevex.pokamax.ui.home.profile.settings.orders.VmOrderDetail", orderDetailProvider);
        builder.b("com.wellevex.pokamax.ui.home.profile.settings.orders.VmOrderOverview", orderOverviewProvider);
        builder.b("com.wellevex.pokamax.ui.home.profile.VmProfile", profileProvider);
        builder.b("com.wellevex.pokamax.ui.home.profile.settings.recommendation.VmRecommendApp", recommendAppProvider);
        builder.b("com.wellevex.pokamax.ui.home.profile.settings.giftcode.VmRedeemCode", redeemCodeProvider);
        builder.b("com.wellevex.pokamax.ui.home.profile.register.VmRegister", registerProvider);
        builder.b("com.wellevex.pokamax.ui.home.profile.settings.VmSettings", settingsProvider);
        builder.b("com.wellevex.pokamax.ui.web.VmWebView", webViewProvider);
        return builder.a();
    }

    public ViewModelComponent2(final AppComponent appComponent,
            final ActivityComponent activityComponentImpl, final SavedStateHandle handleParam) {
        this.handle = handleParam;
        this.addContactProvider = new SwitchingProvider<>(appComponent, this, 0);
        this.bottomSheetMotiveProvider = new SwitchingProvider<>(appComponent, this, 1);
        this.cardEditorProvider = new SwitchingProvider<>(appComponent, this, 2);
        this.draftRepository = ab.a_2.a(new SwitchingProvider<RecipientProvider>(appComponent, this, 3));
        this.cardGalleryProvider = new SwitchingProvider<>(appComponent, this, 4);
        this.contactOverviewProvider = new SwitchingProvider<>(appComponent, this, 5);
        this.contactProvider = new SwitchingProvider<>(appComponent, this, 6);
        this.countryOverviewProvider = new SwitchingProvider<>(appComponent, this, 7);
        this.dashboardProvider = new SwitchingProvider<>(appComponent, this, 8);
        this.galleryRepository = ab.a_2.a(new SwitchingProvider<GalleryRepository>(appComponent, this, 9));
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
        this.orderRepository = ab.a_2.a(new SwitchingProvider<OrderPagingSource>(appComponent, this, 23));
        this.orderOverviewProvider = new SwitchingProvider<>(appComponent, this, 22);
        this.profileProvider = new SwitchingProvider<>(appComponent, this, 24);
        this.recommendAppProvider = new SwitchingProvider<>(appComponent, this, 25);
        this.redeemCodeProvider = new SwitchingProvider<>(appComponent, this, 26);
        this.registerProvider = new SwitchingProvider<>(appComponent, this, 27);
        this.settingsProvider = new SwitchingProvider<>(appComponent, this, 28);
        this.webViewProvider = new SwitchingProvider<>(appComponent, this, 29);
    }

    // Builds the view model or dependency selected by providerId.
    public static final class SwitchingProvider<T> implements ab.b_2<T> {

        public final AppComponent component;

        public final ViewModelComponent2 owner;

        public final int providerId;

        public SwitchingProvider(final AppComponent component, final ViewModelComponent2 owner,
                final int providerId) {
            this.component = component;
            this.owner = owner;
            this.providerId = providerId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            switch(providerId) {
                case 0:
                    return (T)new VmAddContact(owner.handle, component.localStore.get());
                case 1:
                    return (T)new VmBottomSheetMotive(owner.handle, component.cacheClient.get(), component.syncManager.get());
                case 2: {
                    final Context context = component.appContextProvider.a;
                    c1.h_2.l(context);
                    return (T)new VmCardEditor(context, owner.handle, component.notificationRepository.get(), owner.draftRepository.get(), component.pokemonRepository.get(), component.dataRepository.get(), component.teamRepository.get());
                }
                case 3:
                    return (T)new RecipientProvider(component.localStore.get());
                case 4:
                    return (T)new VmCardGallery(component.dataRepository.get(), component.cacheClient.get());
                case 5:
                    return (T)new VmContactOverview(component.localStore.get());
                case 6:
                    return (T)new VmContact(component.profileRepository.get());
                case 7:
                    return (T)new VmCountryOverview(component.localStore.get());
                case 8:
                    return (T)new VmDashboard(component.settingsDao.get(), owner.galleryRepository.get(), component.trainerRepository.get());
                case 9:
                    return (T)new GalleryRepository(component.settingsDao.get(), component.pokemonService.get());
                case 10:
                    return (T)new VmDeleteSheet(owner.handle, component.dataRepository.get());
                case 11:
                    return (T)new VmDraftAction(owner.handle, component.dataRepository.get(), component.connectivityChecker.get(), component.cacheClient.get());
                case 12:
                    return (T)new VmForgotPassword(component.connectivityChecker.get(), component.battleRepository.get());
                case 13: {
                    final GalleryRepo galleryRepo = component.syncManager.get();
                    return (T)new VmGalleryImageDetail(owner.handle, component.cacheClient.get(), galleryRepo);
                }
                case 14:
                    return (T)new VmGalleryOverview(component.settingsDao.get(), owner.galleryRepository.get());
                case 15:
                    return (T)new VmGallery(owner.handle, component.syncManager.get());
                case 16:
                    return (T)new VmHome(component.trainerRepository.get(), component.listViewModelFactory.get(), component.networkClient.get(), component.profileRepository.get());
                case 17:
                    return (T)new VmLayout(owner.handle, component.connectivityChecker.get(), component.cacheClient.get());
                case 18:
                    return (T)new VmLoginHintSheet(component.trainerRepository.get(), component.localStore.get(), component.cacheClient.get(), component.listViewModelFactory.get(), component.profileRepository.get(), component.connectivityChecker.get());
                case 19:
                    return (T)new VmLogin(component.authClient.get(), component.trainerRepository.get(), component.localStore.get(), component.cacheClient.get(), component.listViewModelFactory.get(), component.connectivityChecker.get());
                case 20:
                    return (T)new VmMain(component.trainerRepository.get(), component.cacheClient.get(), component.pokemonRepository.get(), component.teamRepository.get(), component.localStore.get(), component.dataRepository.get(), component.authClient.get(), component.profileRepository.get(), component.syncManager.get());
                case 21:
                    return (T)new VmOrderDetail(owner.handle, component.pokedexRepository.get(), component.cacheClient.get());
                case 22:
                    return (T)new VmOrderOverview(owner.orderRepository.get(), component.eggDao.get());
                case 23:
                    return (T)new OrderPagingSource(component.eggDao.get(), component.orderPageDao.get(), component.gameService.get());
                case 24:
                    return (T)new VmProfile(component.trainerRepository.get(), component.dataRepository.get(), component.localStore.get(), component.connectivityChecker.get(), component.authClient.get(), component.cacheClient.get());
                case 25:
                    return (T)new VmRecommendApp(component.trainerRepository.get(), component.connectivityChecker.get());
                case 26:
                    return (T)new VmRedeemCode(component.rewardRepository.get(), component.trainerRepository.get());
                case 27:
                    return (T)new VmRegister(component.trainerRepository.get(), component.connectivityChecker.get(), component.localStore.get());
                case 28:
                    return (T)new VmSettings(component.connectivityChecker.get());
                case 29: {
                    final Context context = component.appContextProvider.a;
                    c1.h_2.l(context);
                    return (T)new VmWebView(context, owner.handle, component.authClient.get(), component.rewardRepository.get(), component.dataRepository.get(), component.connectivityChecker.get());
                }
                default:
                    throw new AssertionError(providerId);
            }
        }
    }
}

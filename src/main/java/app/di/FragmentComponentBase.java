/*
 * Defines the fragment-scope contract: it joins the injector interface used by BaseFragment,
 * Hilt's fragment view-model entry point and the fragment component markers, and lists inject
 * methods for the screens. FragmentInjector is the concrete subclass. Its inject(Fragment) picks
 * one typed method by the fragment's runtime class, and each typed method sets that fragment's
 * fields from the app component.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import base.BaseFragment;
import com.wellevex.pokamax.ui.home.FragmentLoginHintBottomSheet;
import com.wellevex.pokamax.ui.home.dashboard.FragmentDashboard;
import com.wellevex.pokamax.ui.home.profile.login.FragmentLogin;
import com.wellevex.pokamax.ui.home.profile.settings.orders.FragmentOrderDetail;
import com.wellevex.pokamax.ui.home.profile.settings.orders.FragmentOrderOverview;

/**
 * Being abstract, it cannot be built directly; FragmentBuilder.build returns the concrete
 * FragmentInjector, which has to implement every method below plus those of the joined interfaces.
 */
public abstract class FragmentComponentBase implements BaseFragment.Injector, DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {

    // The screens' inject methods, as Hilt's *_GeneratedInjector interfaces declare them (the interfaces this
    // class implements in the first commit stand for them).
    public abstract void injectWithoutFields();
    /**
     * Methods that take a fragment parameter are the ones that do work. Adding a screen with
     * injected fields needs a method here, its body in FragmentInjector and a branch in
     * FragmentInjector.inject(Fragment).
     */
    public abstract void injectSettings(com.wellevex.pokamax.ui.home.profile.settings.FragmentSettings fragmentSettings);
    /**
     * The no-argument methods receive no fragment, so they cannot set fields; FragmentInjector
     * gives each of them an empty body.
     */
    public abstract void injectEmptyC();
    public abstract void injectDashboard(FragmentDashboard fragmentDashboard);
    public abstract void inject6();
    public abstract void injectEmptyF();
    public abstract void injectGallery(com.wellevex.pokamax.ui.cardselection.gallerydetail.FragmentGallery fragmentGallery);
    public abstract void inject();
    public abstract void inject3();
    public abstract void injectEmptyJ();
    public abstract void injectRegister(com.wellevex.pokamax.ui.home.profile.register.FragmentRegister fragmentRegister);
    public abstract void notifyChanged();
    public abstract void injectEmptyM();
    public abstract void injectLogin(FragmentLogin fragmentLogin);
    public abstract void injectEmptyC2();
    public abstract void injectEmptyD();
    public abstract void injectEmptyE2();
    public abstract void inject2();
    public abstract void injectEmptyG();
    public abstract void injectEmptyH2();
    public abstract void invoke();
    public abstract void injectEmptyJ2();
    public abstract void injectOrderOverview(FragmentOrderOverview fragmentOrderOverview);
    public abstract void injectEmptyL2();
    public abstract void injectEmptyM2();
    public abstract void injectOrderDetail(FragmentOrderDetail fragmentOrderDetail);
    public abstract void injectEmptyO();
    public abstract void injectEmptyP();
    public abstract void inject5();
    public abstract void injectEmptyR();
    public abstract void injectEmptyS();
    public abstract void injectLoginHintSheet(FragmentLoginHintBottomSheet fragmentLoginHintBottomSheet);
    public abstract void injectEmptyU();
    public abstract void injectEmptyV();
    public abstract void injectEmptyW();
    public abstract void injectEmptyX();
    public abstract void injectGalleryOverview(com.wellevex.pokamax.ui.cardselection.galleries.FragmentGalleryOverview fragmentGalleryOverview);
    public abstract void inject4();

}

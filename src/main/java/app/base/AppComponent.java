/*
 * Builds and connects the app's objects by hand, in the shape of a Hilt component tree.
 * AppComponent owns one provider field per app-wide binding, and SwitchingProvider creates each of
 * those bindings from the others, selected by a numeric id. The nested activity, fragment,
 * view-model, service and API components keep a reference back to that AppComponent and read its
 * provider fields at the moment they inject or build. Requests flow downward: the retained
 * component hands out activity components, those hand out fragment components and the arguments
 * Hilt needs to create view models, and each view model is built by a ViewModelComponent that
 * carries its SavedStateHandle. ApiServiceComponent builds Retrofit services for one IxvoLor from
 * the shared Retrofit builder and OkHttp client bindings.
 */
package app.base;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import obvaZa.stepOne.ObvaZaStepOneFragment;
import obvaZa.stepOne.ObvaZaStepTwoFragment;

import app.analytics.CompositeTracker;
import app.analytics.CrashlyticsTracker;
import app.analytics.FirebaseAnalyticsTracker;
import app.analytics.MixpanelTracker;
import app.bindings.ServiceBindings;
import app.bluetooth.BluetoothRepository;
import app.click.ScannerLifecycle;
import app.config.BuildNumbers;
import app.infra.AuthHeaderInterceptor;
import app.infra.AppDispatchers;
import app.data.local.EnumSetConverters;
import app.data.local.InputValidationModelAdapter;
import app.data.local.LocalSettings;
import app.deliver.DeliverConfirmParcelInsideFragment;
import app.deliver.confirm.CloseDoorToCompleteFragment;
import app.deliver.confirm.DeliverEnterConfirmationCodeFragment;
import app.deliver.confirm.DeliverScanConfirmationCodeFragment;
import app.deliver.proof.DeliverProofPhotoFragment;
import app.eltevo.ElteVoFragment;
import app.delivery.grid.SiteGridViewFragment;
import app.hilt.base.ScanBoxSheet;
import app.injection.AppLanguageSelectBottomSheet;
import app.location.state.LocationsBottomSheet;
import app.solvito.SolviToSheet;
import app.model.ParcelScanSource;
import app.model.ParcelKind;
import app.model.ServiceType;
import app.openspace.ui.OpenSpaceInstructionsSheet;
import app.parcel.filter.GaltaRenSitesSheet;
import app.parcel.members.GaltaRenMembersSheet;
import app.ixvolor.IxvoLor;
import app.ixvolor.IxvoLorAccessor;
import app.ixvolor.IxvoLorManager;
import app.ixvolor.IxvoLorSettings;
import app.ixvolor.local.DefaultIxvoLorSettings;
import app.repository.BoxesRepository;
import app.repository.DeliveriesRepository;
import app.repository.LocationsRepository;
import app.repository.ScanRepository;
import app.repository.UserCompaniesRepository;
import app.repository.UserRepository;
import app.startup.ApplicationInitializer;
import app.startup.InitializerRegistry;
import app.telephony.MsisdnReader;
import upload.UploadTasks;
import app.util.CommonUtils;
import app.work.WorkManagerSizeListener;
import app.hilt.base2.BaseBottomSheetFragment;
import app.hilt.base2.BaseScreenFragment;
import app.hilt.base2.BaseToolbarFragment;
import app.hilt.base2.BottomSheetHeightFragment;
import bluetooth.settings.BluetoothSettingsFragment;
import boxsize.BoxSizeSelectionSheet;
import boxtype.BoxTypeSelectionSheet;
import common.callbacks.DefaultTestAccountsRepository;
import common.callbacks.TestAccountsRepository;
import company.switcher.CompanySwitcherSheet;
import dashboard.deeplink.DeeplinkSheet;
import dashboard.deeplink.MagicScanBoxSheet;
import dashboard.deeplink.ManualMagicInputSheet;
import data.api.AuthApi;
import data.api.BoxUpdatesApi;
import data.api.CompaniesApi;
import data.api.DeliveriesApi;
import data.api.LocationsApi;
import data.api.RegistrationApi;
import data.api.ScanApi;
import data.api.UserCompaniesApi;
import data.api.UsersApi;
import data.company.UserCompany;
import data.company.UserCompanyProvider;
import data.json.JsonAdapters;
import db.company.CompanyDatabase;
import events.ParcelSortBottomSheet;
import flipper.FlipperInitializer;
import flipper.FlipperPlugins;
import location.LocationHelper;
import onboarding.PasswordResetMethodFragment;
import onboarding.msisdn.flow.AppDescriptionBottomSheet;
import parcel.action.ParcelMoreDialog;
import parcel.deliver.state.MakeSureLightBlinkingSheet;
import parcel.info.ParcelInfoSheet;
import parcel.sitedirection.ui.SiteDirectionBottomSheet;
import galtaren.action.GaltaRenBottomSheet;
import app.permissions.BluetoothPermissionsFragment;
import permissions.location.LocationPermissionsFragment;
import phone.CountryCodeSelectionDialog;
import scanner.zebra.ZebraScanner;
import selecthandler.SelectHandlerSheet;

import kotlin.jvm.internal.Reflection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import me.direct4.business.D4MeApplication;
import me.direct4.business.D4MeBluetoothService;
import me.direct4.business.StartFragment;
import me.direct4.business.common.ui.parcel.filter.members.GaltaRenMembersViewModel;
import me.direct4.business.common.ui.parcel.filter.overview.GaltaRenViewModel;
import me.direct4.business.common.ui.parcel.filter.sites.GaltaRenSitesViewModel;
import me.direct4.business.dashboard.DashboardFragment;
import me.direct4.business.dashboard.DashboardViewModel;
import me.direct4.business.dashboard.parcels.DashboardParcelsFragment;
import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel;
import me.direct4.business.dashboard.profile.UserProfileFragment;
import me.direct4.business.dashboard.profile.UserProfileViewModel;
import me.direct4.business.dashboard.profile.account.UserProfileAccountFragment;
import me.direct4.business.dashboard.profile.account.delete.DeleteAccountConfirmationViewModel;
import me.direct4.business.dashboard.profile.company.CompanySwitcherViewModel;
import me.direct4.business.dashboard.profile.email.UserProfileChangeEmailFragment;
import me.direct4.business.dashboard.profile.email.UserProfileChangeEmailViewModel;
import me.direct4.business.dashboard.profile.name.UserProfileChangeNameFragment;
import me.direct4.business.dashboard.profile.name.UserProfileChangeNameViewModel;
import me.direct4.business.dashboard.scan.MagicScanViewModel;
import me.direct4.business.dashboard.sites.DashboardSitesFragment;
import me.direct4.business.dashboard.sites.DashboardSitesViewModel;
import me.direct4.business.data.utils.OffsetDateTimeJsonAdapter;
import me.direct4.business.onboarding.registration.otp.OtpFragment;
import me.direct4.business.onboarding.registration.otp.OtpViewModel;
import me.direct4.business.onboarding.registration.password.SetPasswordFragment;
import me.direct4.business.onboarding.registration.password.SetPasswordViewModel;
import me.direct4.business.onboarding.registration.service.SmsBroadcastReceiver;
import me.direct4.business.onboarding.reset.ResetPasswordFragment;
import me.direct4.business.onboarding.reset.ResetPasswordViewModel;
import me.direct4.business.onboarding.signin.msisdn.MsisdnInputFragment;
import me.direct4.business.onboarding.signin.msisdn.MsisdnInputViewModel;
import me.direct4.business.onboarding.signin.password.PasswordInputFragment;
import me.direct4.business.onboarding.signin.password.PasswordInputViewModel;
import me.direct4.business.onboarding.signin.password.forgot.CheckResetLinkFragment;
import me.direct4.business.parcel.assign.AssignParcelFragment;
import me.direct4.business.parcel.assign.AssignParcelViewModel;
import me.direct4.business.parcel.assign.accept.AcceptParcelViewModel;
import me.direct4.business.parcel.assign.handler.SelectHandlerViewModel;
import me.direct4.business.parcel.cancel.CancelDeliveryConfirmationViewModel;
import me.direct4.business.parcel.create.obvaZa.ObvaZaFragment;
import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel;
import me.direct4.business.parcel.create.boxsize.BoxSizeSelectionViewModel;
import me.direct4.business.parcel.create.boxtype.BoxTypeSelectionViewModel;
import me.direct4.business.parcel.create.location.LocationsViewModel;
import me.direct4.business.parcel.create.location.manual.SolviToViewModel;
import me.direct4.business.parcel.create.scan.ScanBoxViewModel;
import me.direct4.business.parcel.delete.DeleteParcelViewModel;
import me.direct4.business.parcel.deliver.DeliverParcelFragment;
import me.direct4.business.parcel.deliver.DeliverParcelViewModel;
import me.direct4.business.parcel.deliver.grid.SiteGridViewModel;
import me.direct4.business.parcel.details.ParcelDetailsFragment;
import me.direct4.business.parcel.details.ParcelDetailsViewModel;
import me.direct4.business.parcel.details.siteDirection.SiteDirectionViewModel;
import me.direct4.business.parcel.grabs.UpForGrabsFragment;
import me.direct4.business.parcel.grabs.UpForGrabsViewModel;
import me.direct4.business.parcel.history.GardaTixFragment;
import me.direct4.business.parcel.history.GardaTixViewModel;
import me.direct4.business.parcel.reservationtime.SyveRelViewModel;
import me.direct4.business.parcel.search.BrasaDexFragment;
import me.direct4.business.parcel.search.BrasaDexViewModel;
import me.direct4.business.parcel.unassign.UnassignParcelViewModel;
import me.direct4.business.sites.details.SiteDetailsViewModel;
import me.direct4.business.sites.open.OpenBoxFragment;
import me.direct4.business.sites.open.OpenBoxViewModel;
import me.direct4.business.sites.search.SiteSearchFragment;
import me.direct4.business.sites.search.SiteSearchViewModel;
import me.direct4.business.sites.spaces.SiteSpacesViewModel;
import me.direct4.business.sites.update.UpdateBoxFragment;
import me.direct4.business.sites.update.UpdateBoxViewModel;
import me.direct4.business.tasks.UploadProofImagesWorker;
import me.direct4.business.ui.MainActivity;
import me.direct4.data.main.model.response.ParcelScanContentEnvelope;

import okhttp3.OkHttpClient;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;


import javax.inject.Provider;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import org.greenrobot.eventbus.EventBus;

import app.camera.DisplayLabels;
import app.viewmodel.HiltViewModelFactories;
import dagger.Lazy;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.SingleCheck;

/**
 * Root of the graph. It holds providers rather than built objects, and every nested component and
 * factory in this class reaches the app-wide bindings through a reference back to one instance of
 * this class. Bindings memoized with DoubleCheck or SingleCheck are cached per AppComponent
 * instance, so a second AppComponent would create its own copies of them.
 */
public final class AppComponent extends BaseAppCompatActivity {
    public final AppComponent self = this;
    /**
     * Source of the Context used throughout the file. Every
     * ApplicationContextModule_ProvideContextFactory.provideContext call reads this module, so
     * each Context argument built here comes from the same application-level module rather than
     * from an activity.
     */
    public final ApplicationContextModule appModule;
    public final CommonUtils activityOwner;
    /**
     * The field names do not always describe what they provide, so go by the declared type. For
     * example, jsonProvider yields an EventBus, assetLoaderProvider yields a PhoneNumberUtil,
     * credentialStoreProvider yields a WorkManager, and adapterFactoryProvider yields an
     * AppDispatchers.
     */
    public Provider<ScannerLifecycle> scannerProvider;
    public Provider<AppBuildConfig> configProvider;
    public Provider<CompositeTracker> sessionProvider;
    /**
     * Created with DoubleCheck in the constructor, so the IxvoLorSettings built by case 7 is made
     * once per component. IxvoLorManager, MsisdnInputViewModel and UserProfileFragment all read
     * this field and therefore share that one settings object.
     */
    public Provider<IxvoLorSettings> localCacheProvider;
    public Provider<LocalSettings> preferencesProvider;
    public Provider<IxvoLorManager> remoteRepositoryProvider;
    public Provider<IxvoLorAccessor> localRepositoryProvider;
    public Provider<DeliveriesRepository> parcelRepositoryProvider;
    public Provider<Moshi> moshiProvider;
    /**
     * Declared as UserCompanyProvider. It is created with id 11, and case 11 of SwitchingProvider
     * returns a CompanyDatabase opened over SQLite.
     */
    public Provider<UserCompanyProvider> databaseProvider;
    public Provider<AppDispatchers> adapterFactoryProvider;
    /**
     * Yields a UserCompaniesRepository, not a UserRepository. Fragments store it in their
     * userCompaniesRepository fields, and most view models take it as a constructor argument.
     */
    public Provider<UserCompaniesRepository> userRepositoryProvider;
    /**
     * Yields the UserRepository. Case 25 does not call get on it while building the HTTP client.
     * Instead it wraps the provider in a Lazy, so the user repository is built only when that Lazy
     * is first read.
     */
    public Provider<UserRepository> authProvider;
    /**
     * Holds the worker factory from id 3, wrapped in SingleCheck in the constructor. The
     * application's inject method places this provider, not its value, in the worker-factory map,
     * so the factory itself is only built when WorkManager first asks for a worker of that class.
     */
    public Provider<Object> workerFactoryMapProvider;
    public Provider<EventBus> jsonProvider;
    public Provider<PhoneNumberUtil> assetLoaderProvider;
    public Provider<ScanRepository> magicScanRepositoryProvider;
    public Provider<LocationsRepository> siteRepositoryProvider;
    public Provider<WorkManager> credentialStoreProvider;
    /**
     * Declared for UploadTasks and memoized at id 18. Provider results are cast through an erased
     * type parameter, so whatever case 18 returns must actually be an UploadTasks. Otherwise the
     * failure appears as a ClassCastException where a caller such as DeliverParcelViewModel's
     * construction receives the value.
     */
    public Provider<UploadTasks> permissionProvider;
    public Provider<BluetoothRepository> bluetoothServiceProvider;
    /**
     * A plain String, not a reader. Whoever takes it gets the text produced when the provider last
     * built its value, and later changes on the device do not reach an object that already holds
     * it.
     */
    public Provider<String> userMsisdnProvider;
    public Provider<TestAccountsRepository> otpProvider;
    public Provider<BoxesRepository> boxRepositoryProvider;
    public Provider<Retrofit.Builder> retrofitBuilderProvider;
    public Provider<FlipperPlugins> flipperPluginsProvider;
    public Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Only assigns providers. For the SwitchingProvider instances created here, including the
     * DoubleCheck-wrapped ids 7, 18 and 22 and the SingleCheck-wrapped id 3, no binding is built
     * until get is called. SwitchingProvider reads the owner's fields inside get, not at
     * construction, so the order of these assignments does not matter for those providers as long
     * as the constructor finishes before the first get.
     */
    public AppComponent(ApplicationContextModule appModule, CommonUtils activityOwner) {
        this.appModule = appModule;
        this.activityOwner = activityOwner;
        scannerProvider = DisplayLabels.toFuture(this, 0);
        configProvider = DisplayLabels.toFuture(this, 2);
        sessionProvider = DisplayLabels.toFuture(this, 1);
        // DoubleCheck.provider calls the wrapped get once, under a lock, and returns the cached
        // result afterwards. That makes DefaultIxvoLorSettings a per-component single instance.
        localCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 7));
        preferencesProvider = DisplayLabels.toFuture(this, 8);
        remoteRepositoryProvider = DisplayLabels.toFuture(this, 6);
        localRepositoryProvider = DisplayLabels.toFuture(this, 5);
        parcelRepositoryProvider = DisplayLabels.toFuture(this, 4);
        moshiProvider = DisplayLabels.toFuture(this, 12);
        databaseProvider = DisplayLabels.toFuture(this, 11);
        adapterFactoryProvider = DisplayLabels.toFuture(this, 13);
        userRepositoryProvider = DisplayLabels.toFuture(this, 10);
        authProvider = DisplayLabels.toFuture(this, 9);
        SwitchingProvider workerFactoryProvider = new SwitchingProvider<>(this, 3);
        // SwitchingProvider is a final class, so testing a variable of that type against
        // SingleCheck or DoubleCheck with instanceof would not compile. Copying it into a raw
        // Provider variable lets the checks below compile. A freshly built SwitchingProvider is
        // neither wrapper, so here the result is the SingleCheck branch.
        Provider provider = workerFactoryProvider;
        // Wraps the worker-factory provider in SingleCheck only when it is not already a
        // SingleCheck or a DoubleCheck, so an existing wrapper is never wrapped a second time.
        workerFactoryMapProvider = !(provider instanceof SingleCheck) && !(provider instanceof DoubleCheck)
                ? SingleCheck.provider(workerFactoryProvider) : provider;
        jsonProvider = DisplayLabels.toFuture(this, 14);
        assetLoaderProvider = DisplayLabels.toFuture(this, 15);
        magicScanRepositoryProvider = DisplayLabels.toFuture(this, 16);
        siteRepositoryProvider = DisplayLabels.toFuture(this, 17);
        credentialStoreProvider = DisplayLabels.toFuture(this, 19);
        // One WorkManagerSizeListener per component. Every DeliverParcelViewModel built in
        // ViewModelComponent receives this same listener, because view-model creation reads this
        // field rather than calling case 18 directly.
        permissionProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 18));
        bluetoothServiceProvider = DisplayLabels.toFuture(this, 20);
        userMsisdnProvider = DisplayLabels.toFuture(this, 21);
        // DoubleCheck keeps one DefaultTestAccountsRepository per component. MsisdnInputViewModel
        // instances created at different times therefore see the same repository object.
        otpProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 22));
        boxRepositoryProvider = DisplayLabels.toFuture(this, 23);
        retrofitBuilderProvider = DisplayLabels.toFuture(this, 24);
        flipperPluginsProvider = DisplayLabels.toFuture(this, 26);
        okHttpClientProvider = DisplayLabels.toFuture(this, 25);
    }

    /**
     * Each call returns a new builder tied to this component. Its service method ignores the
     * service passed in, and its build always produces a BluetoothServiceInjector.
     */
    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder(self);
    }

    /**
     * Every EventBus injected in this file, here and in MainActivity, OtpFragment and
     * AppLanguageSelectBottomSheet, comes from jsonProvider. Changing that binding moves all of
     * them together, so posts and subscriptions stay on one bus.
     */
    @Override
    public final void injectSmsBroadcastReceiver(SmsBroadcastReceiver receiver) {
        receiver.eventBus = this.jsonProvider.get();
    }

    /**
     * Returns no entries for the flag set that Hilt reads. With nothing contributed, Hilt falls
     * back to its default handling of a fragment's getContext.
     */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /**
     * Called once for the application object, before anything reads these fields. It fills four
     * fields: the initializer registry, a standalone tracker built on the application context, the
     * composite tracker from sessionProvider, and the worker factory. The initializer list is
     * built with capacity 2 because exactly two initializers are added.
     */
    @Override
    public final void inject(D4MeApplication me_direct4_business_D4MeApplication) {
        ArrayList arrayList = new ArrayList<>(2);
        arrayList.add(new FlipperInitializer());
        // The scanner may be null: case 0 returns null on devices whose brand matches none of its
        // three prefixes. ApplicationInitializer must accept that null.
        ScannerLifecycle scanner = this.scannerProvider.get();
        arrayList.add(new ApplicationInitializer(scanner));
        // The same set-building idiom appears several times in this file. An empty list gives an
        // empty set, one element gives a singleton, and more gives an unmodifiable HashSet. With
        // the two initializers here the third branch runs, so InitializerRegistry receives a set
        // with no defined iteration order rather than the order of the add calls.
        Set set = arrayList.isEmpty() ? Collections.emptySet() : arrayList.size() == 1 ? Collections.singleton(arrayList.get(0)) : Collections.unmodifiableSet(new HashSet<>(arrayList));
        me_direct4_business_D4MeApplication.initializers = new InitializerRegistry(set);
        // This standalone tracker is a separate instance from the one of the same class that case
        // 1 puts inside the CompositeTracker, so the application holds two of them.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.appModule);
        me_direct4_business_D4MeApplication.analyticsProvider = new CrashlyticsTracker(context);
        me_direct4_business_D4MeApplication.tracking = this.sessionProvider.get();
        // The key is the worker's fully qualified class name as a string, and WorkManager passes
        // the worker class name when it looks up a factory. If the worker class is renamed or
        // moved without changing this string, the lookup finds no entry and this assisted factory
        // is not used. The map is immutable, so adding a second worker means building a larger map
        // here.
        Map workerFactories = Collections.singletonMap("me.direct4.business.tasks.UploadProofImagesWorker", this.workerFactoryMapProvider);
        me_direct4_business_D4MeApplication.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories);
    }

    /**
     * Each call builds a fresh builder, and each build produces a new ActivityRetainedComponent
     * with its own lifecycle object. The saved-state holder passed to the builder is ignored.
     */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(self);
    }

    /** Creates the app-wide bindings, selected by their numeric id. */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * The component whose provider fields each case reads. Reading them inside get, rather
         * than copying them here, is what lets the constructor assign fields in any order.
         */
        public final AppComponent component;
        public final int id;

        public SwitchingProvider(AppComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        /**
         * Dispatches on id. Each case either constructs a new object, returns null (case 0 on an
         * unmatched device), or returns an instance held by a library (cases 14, 15 and 19).
         * Whether callers share one instance is decided by the wrapper around this provider, since
         * DoubleCheck and SingleCheck keep the first result and a bare SwitchingProvider builds
         * again on every call.
         */
        @Override
        public final T get() {
            int id = this.id;
            ScannerLifecycle scanner = null;
            switch (id) {
                // Picks a scanner implementation from Build.BRAND. The check after reading BRAND
                // throws if the platform returned null.
                case 0:
                    {
                        String brand = Build.BRAND;
                        Intrinsics.checkNotNullExpressionValue(brand, "BRAND");
                        // The third argument makes startsWith ignore case, so an upper-case brand
                        // value still matches its branch. The prefixes are tested in order and the
                        // first match wins. If none matches, scanner stays null and that null is
                        // returned, so every consumer that receives scannerProvider's value,
                        // through setScanner, setScannerLifecycle or ApplicationInitializer, must
                        // cope with null.
                        if (StringsKt.startsWith(brand, "honeywell", true)) {
                            scanner = new app.barcode.BarcodeScanner();
                        } else if (StringsKt.startsWith(brand, "zebra", true)) {
                            scanner = new ZebraScanner();
                        } else if (StringsKt.startsWith(brand, "urovo", true)) {
                            scanner = new barcode2.BarcodeScanner();
                        }
                        return (T) scanner;
                    }
                // Builds the composite analytics tracker from three concrete trackers, each given
                // the application context. It also needs the AppBuildConfig from configProvider.
                case 1:
                    {
                        AppComponent owner = this.component;
                        owner.getClass();
                        List trackers = new ArrayList<>(3);
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.appModule);
                        trackers.add(new FirebaseAnalyticsTracker(context));
                        Context context1 = ApplicationContextModule_ProvideContextFactory.provideContext(owner.appModule);
                        trackers.add(new MixpanelTracker(context1));
                        Context context2 = ApplicationContextModule_ProvideContextFactory.provideContext(owner.appModule);
                        trackers.add(new CrashlyticsTracker(context2));
                        // With three trackers the HashSet branch applies. The CompositeTracker
                        // receives an unmodifiable set with no defined iteration order, and
                        // trackers that compared equal would collapse into one entry.
                        Set set = trackers.isEmpty() ? Collections.emptySet()
                                : trackers.size() == 1 ? Collections.singleton(trackers.get(0))
                                : Collections.unmodifiableSet(new HashSet<>(trackers));
                        AppBuildConfig buildConfig = this.component.configProvider.get();
                        return (T) new CompositeTracker(set, buildConfig);
                    }
                // Reads the two static build numbers when this case runs and copies them into an
                // AppBuildConfig. Later changes to the static fields do not reach an
                // AppBuildConfig that was already built.
                case 2:
                    {
                        int major = BuildNumbers.major;
                        int minor = BuildNumbers.minor;
                        return (T) new AppBuildConfig(major, minor);
                    }
                // The factory holds no dependencies of its own. Each call to create fetches
                // DeliveriesRepository through parcelRepositoryProvider and UserRepository through
                // authProvider, so a worker created later gets whatever those providers return at
                // that moment. WorkManager reaches this factory only through the single-entry map
                // set up in the application's inject method.
                case 3:
                    return (T) new WorkerAssistedFactory() {
                        @Override
                        public final UploadProofImagesWorker create(Context context, WorkerParameters parameters) {
                            return new UploadProofImagesWorker(context, parameters,
                                    SwitchingProvider.this.component.parcelRepositoryProvider.get(),
                                    SwitchingProvider.this.component.authProvider.get());
                        }
                    };
                // DeliveriesRepository depends only on IxvoLorAccessor, which in turn wraps the
                // IxvoLorManager from case 6. Building a repository can therefore trigger the
                // manager, the settings, LocalSettings and the composite tracker.
                case 4:
                    {
                        IxvoLorAccessor ixvoLorAccessor = this.component.localRepositoryProvider.get();
                        return (T) new DeliveriesRepository(ixvoLorAccessor);
                    }
                case 5:
                    {
                        IxvoLorManager ixvoLorManager = this.component.remoteRepositoryProvider.get();
                        return (T) new IxvoLorAccessor(ixvoLorManager);
                    }
                // Builds the IxvoLorManager from a new ServiceBindingsModule, the memoized
                // IxvoLorSettings, LocalSettings and the composite tracker. Cases 4, 5, 9, 10, 16,
                // 17 and 23 all reach this manager through localRepositoryProvider and the
                // accessor.
                case 6:
                    {
                        AppComponent owner = this.component;
                        ServiceBindingsModule bindings = new ServiceBindingsModule(owner);
                        IxvoLorSettings ixvoLorSettings = owner.localCacheProvider.get();
                        LocalSettings localSettings = this.component.preferencesProvider.get();
                        CompositeTracker tracker = this.component.sessionProvider.get();
                        return (T) new IxvoLorManager(bindings, ixvoLorSettings, localSettings, tracker);
                    }
                // Wrapped by DoubleCheck in the constructor, so this constructor runs at most once
                // per AppComponent.
                case 7:
                    return (T) new DefaultIxvoLorSettings();
                // LocalSettings is built from the application context. It is read by repositories,
                // by several fragments and by many view models through preferencesProvider.
                case 8:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                        return (T) new LocalSettings(context);
                    }
                // UserRepository needs the UserCompaniesRepository (userRepositoryProvider). The
                // two provider names are swapped relative to their types, so check the declared
                // types when adding a dependency.
                case 9:
                    {
                        LocalSettings localSettings = this.component.preferencesProvider.get();
                        IxvoLorAccessor ixvoLorAccessor = this.component.localRepositoryProvider.get();
                        UserCompaniesRepository userCompaniesRepository = this.component.userRepositoryProvider.get();
                        CompositeTracker tracker = this.component.sessionProvider.get();
                        return (T) new UserRepository(localSettings, ixvoLorAccessor, userCompaniesRepository, tracker);
                    }
                // UserCompaniesRepository pulls in the company database (11), LocalSettings, the
                // IxvoLor accessor, the tracker and the coroutine dispatchers (13). Building it
                // can open or create the database helper.
                case 10:
                    {
                        UserCompanyProvider database = this.component.databaseProvider.get();
                        LocalSettings localSettings = this.component.preferencesProvider.get();
                        IxvoLorAccessor ixvoLorAccessor = this.component.localRepositoryProvider.get();
                        CompositeTracker tracker = this.component.sessionProvider.get();
                        AppDispatchers dispatchers = this.component.adapterFactoryProvider.get();
                        return (T) new UserCompaniesRepository(database, localSettings, ixvoLorAccessor, tracker, dispatchers);
                    }
                // Opens the company store through SQLDelight: a framework SQLite open helper named
                // by the string below, with CompanyDatabase's schema supplying the create and
                // upgrade callback, wrapped in an AndroidSqliteDriver.
                case 11:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                        Moshi moshi = this.component.moshiProvider.get();
                        // Throws if moshiProvider returned null. This guard runs before anything
                        // touches the database.
                        Intrinsics.checkNotNullParameter(moshi, "moshi");
                        Intrinsics.checkNotNullParameter(Reflection.getOrCreateKotlinClass(UserCompanyProvider.class), "<this>");
                        com.squareup.sqldelight.android.AndroidSqliteDriver.Callback callback = new com.squareup.sqldelight.android.AndroidSqliteDriver.Callback(CompanyDatabase.CompanyDatabaseSchema.INSTANCE);
                        // The name picks the database file in the app's database directory.
                        // Changing it points the helper at a different, empty file rather than
                        // migrating the existing one.
                        androidx.sqlite.db.SupportSQLiteOpenHelper configuration = new androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(context).name("d4me_business.db").callback(callback).build());
                        com.squareup.sqldelight.android.AndroidSqliteDriver driver = new com.squareup.sqldelight.android.AndroidSqliteDriver(configuration);
                        // UserCompany columns need two adapters: the enum adapter for ServiceType,
                        // and an InputValidationModelAdapter given the same Moshi instance that
                        // case 12 builds. Adapters registered in case 12 are therefore the ones
                        // available to that column adapter.
                        com.squareup.sqldelight.EnumColumnAdapter<ServiceType> serviceTypeAdapter = EnumSetConverters.INSTANCE.getEnumConverter();
                        InputValidationModelAdapter jsonColumnAdapter = new InputValidationModelAdapter(moshi);
                        UserCompany.UserCompanyAdapters userCompanyAdapter = new UserCompany.UserCompanyAdapters(serviceTypeAdapter, jsonColumnAdapter);
                        Intrinsics.checkNotNullParameter(Reflection.getOrCreateKotlinClass(UserCompanyProvider.class), "<this>");
                        return (T) new CompanyDatabase(driver, userCompanyAdapter);
                    }
                // Moshi tries registered factories in the order they were added before its
                // built-in adapters, and the first factory that returns an adapter wins.
                // JsonAdapters.FACTORY therefore takes precedence over the two registrations after
                // it for any type it claims.
                case 12:
                    {
                        // The builder collects three registrations in this order:
                        // JsonAdapters.FACTORY, the ScanContent factory, and the adapter built
                        // from the annotated methods of OffsetDateTimeJsonAdapter.
                        Moshi.Builder builder = new Moshi.Builder();
                        // Added first, so for any type it handles, the polymorphic factory and the
                        // date-time adapter below are never consulted.
                        builder.add(JsonAdapters.FACTORY);
                        // labelKey is "scanType"; the PARCEL label selects ParcelScanContentEnvelope,
                        // and any other label reads as null.
                        builder.add(PolymorphicJsonAdapterFactory.of(ParcelScanSource.class, "scanType")
                                .withSubtype(ParcelScanContentEnvelope.class, String.valueOf(ParcelKind.PARCEL.getValue())).withDefaultValue(null));
                        // Moshi reads the annotated methods of this object to build an adapter. It
                        // is added last, so it only applies to types the earlier factories do not
                        // claim.
                        builder.add(new OffsetDateTimeJsonAdapter());
                        return (T) builder.build();
                    }
                // Collects the three standard coroutine dispatchers, IO, Default and Main in that
                // constructor order. UserCompaniesRepository, DeliverProofPhotoFragment and
                // MsisdnInputViewModel receive this object.
                case 13:
                    {
                        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                        CoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                        return (T) new AppDispatchers(ioDispatcher, defaultDispatcher, mainDispatcher);
                    }
                // EventBus.getDefault returns the library's process-wide bus, so every caller gets
                // the same bus even when the provider does not memoize.
                case 14:
                    return (T) EventBus.getDefault();
                // PhoneNumberUtil.getInstance returns the library's shared instance, so repeated
                // get calls hand out the same utility.
                case 15:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                        // The metadata comes with the library's classes. Fragments receive the
                        // resulting object in their phoneNumberUtil fields, and several view models
                        // take it as a constructor argument.
                        return (T) PhoneNumberUtil.getInstance();
                    }
                // ScanRepository combines the IxvoLor accessor with UserCompaniesRepository, and
                // it is what ObvaZaViewModel and MagicScanViewModel receive through
                // magicScanRepositoryProvider.
                case 16:
                    {
                        IxvoLorAccessor ixvoLorAccessor = this.component.localRepositoryProvider.get();
                        UserCompaniesRepository userCompaniesRepository = this.component.userRepositoryProvider.get();
                        return (T) new ScanRepository(ixvoLorAccessor, userCompaniesRepository);
                    }
                // LocationsRepository needs only the IxvoLor accessor. BoxesRepository (case 23)
                // and the site, box and location view models reach it through
                // siteRepositoryProvider.
                case 17:
                    {
                        IxvoLorAccessor ixvoLorAccessor = this.component.localRepositoryProvider.get();
                        return (T) new LocationsRepository(ixvoLorAccessor);
                    }
                // Memoized by DoubleCheck in the constructor, so this listener is created once per
                // component even though DeliverParcelViewModel asks for it on every creation.
                case 18:
                    {
                        // Takes the WorkManager that case 19 returns.
                        WorkManager workManager = this.component.credentialStoreProvider.get();
                        return (T) new WorkManagerSizeListener(workManager);
                    }
                // WorkManager.getInstance returns the process-wide WorkManager for the application
                // context. The non-null check after it turns an unexpected null into an immediate
                // exception that names the call.
                case 19:
                    {
                        WorkManager workManager = WorkManager.getInstance(ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule));
                        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(context)");
                        return (T) workManager;
                    }
                // The same BluetoothRepository binding feeds BluetoothServiceInjector and the
                // delivery, open-box and update-box view models. If bluetoothServiceProvider does
                // not memoize, each of them receives its own repository and its own
                // ServiceCallbacks.
                case 20:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                        // Each BluetoothRepository built here gets fresh ServiceCallbacks. The service
                        // class passed is the same class that BluetoothServiceInjector injects
                        // this repository into.
                        return (T) new BluetoothRepository(context, new app.bluetooth.ServiceCallbacks(), D4MeBluetoothService.class);
                    }
                // joinToString is called with separator ", ", empty prefix and postfix, and limit
                // -1, which means no limit, so the "..." truncation text is never used. For
                // example, if read() yields two entries A and B the result is "A, B", and if it
                // yields none the result is the empty string.
                case 21:
                    {
                        AppComponent owner = this.component;
                        CommonUtils activityOwner = owner.activityOwner;
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.appModule);
                        activityOwner.getClass();
                        // The number read from the device goes through joinToString before being
                        // returned as a String. MsisdnInputViewModel receives it through
                        // userMsisdnProvider.
                        return (T) CollectionsKt.joinToString(new MsisdnReader(context).read(), ", ", "", "", -1, "...", null);
                    }
                case 22:
                    return (T) new DefaultTestAccountsRepository();
                // BoxesRepository needs both the IxvoLor accessor and the LocationsRepository from
                // siteRepositoryProvider. OpenBoxViewModel, SiteSpacesViewModel and
                // UpdateBoxViewModel receive it.
                case 23:
                    {
                        IxvoLorAccessor ixvoLorAccessor = this.component.localRepositoryProvider.get();
                        LocationsRepository locationsRepository = this.component.siteRepositoryProvider.get();
                        return (T) new BoxesRepository(ixvoLorAccessor, locationsRepository);
                    }
                // Returns a Retrofit builder that has only the Moshi converter added. Client and
                // base URL are left for ApiServiceProvider to set just before each build.
                case 24:
                    {
                        Moshi moshi = this.component.moshiProvider.get();
                        Intrinsics.checkNotNullParameter(moshi, "moshi");
                        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                        MoshiConverterFactory converterFactory = MoshiConverterFactory.create(moshi);
                        // This is the only place a converter is added. Because Retrofit's build
                        // takes its own copy of the converter list, repeated builds from the same
                        // builder in ApiServiceProvider do not add further Moshi converters.
                        retrofitBuilder.addConverterFactory(converterFactory);
                        return (T) retrofitBuilder;
                    }
                // Builds the HTTP client that ApiServiceProvider attaches to every API service. It
                // sets connect and read timeouts, adds AuthHeaderInterceptor built from the build
                // config, a lazy UserRepository and the UserCompaniesRepository, and then adds one
                // more interceptor built from the application context.
                case 25:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                        FlipperPlugins flipperPlugins = this.component.flipperPluginsProvider.get();
                        AppComponent owner = this.component;
                        AppBuildConfig buildConfig = owner.configProvider.get();
                        // Deliberately a Provider rather than a built UserRepository.
                        // UserRepository is reached through the IxvoLor accessor and manager, so
                        // resolving it eagerly here would tie client creation to that whole chain.
                        Provider userRepositoryProvider = owner.authProvider;
                        // The user repository is handed over as a provider, wrapped by
                        // DoubleCheck.lazy unless it already is a Lazy. It is not resolved here,
                        // so building the client does not build UserRepository.
                        // userCompaniesRepository, by contrast, is resolved immediately.
                        Lazy lazyUserRepository = userRepositoryProvider instanceof Lazy
                                ? (Lazy) userRepositoryProvider
                                : DoubleCheck.lazy(Objects.requireNonNull(userRepositoryProvider));
                        UserCompaniesRepository userCompaniesRepository = owner.userRepositoryProvider.get();
                        // The interceptor receives the Lazy, so it can read UserRepository on the
                        // first request that needs it, long after the client itself was built.
                        AuthHeaderInterceptor apiInterceptor = new AuthHeaderInterceptor(buildConfig, lazyUserRepository, userCompaniesRepository);
                        Intrinsics.checkNotNullParameter(flipperPlugins, "myFlipperPlugins");
                        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                        // Duration.ofSeconds(20) converts to 20000 through toMillis, and that
                        // number is passed together with MILLISECONDS, so the connect timeout is
                        // 20 seconds. The read timeout below goes through the same steps. No write
                        // or call timeout is set, so OkHttp's defaults apply to those.
                        Duration duration = Duration.ofSeconds(20L);
                        Intrinsics.checkNotNullExpressionValue(duration, "ofSeconds(20)");
                        long toMillis = duration.toMillis();
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        Intrinsics.checkNotNullParameter(unit, "unit");
                        clientBuilder.connectTimeout(toMillis, unit);
                        Duration duration1 = Duration.ofSeconds(20L);
                        Intrinsics.checkNotNullExpressionValue(duration1, "ofSeconds(20)");
                        clientBuilder.readTimeout(duration1.toMillis(), unit);
                        // Order matters: OkHttp runs application interceptors in the order they
                        // were added. AuthHeaderInterceptor sees each outgoing request before the
                        // interceptor added next, and sees the response after it.
                        clientBuilder.addInterceptor(apiInterceptor);
                        g5.a_2 contextInterceptor = new g5.a_2(context);
                        clientBuilder.addInterceptor(contextInterceptor);
                        return (T) clientBuilder.build();
                    }
                // The plugin object is consumed only by case 25, which checks it for null before
                // building the client.
                case 26:
                    return (T) new FlipperPlugins();
                // Reached only if a SwitchingProvider is built with an id outside 0 to 26. The
                // AssertionError carries that id as its message.
                default:
                    {
                        int providerId = this.id;
                        throw new AssertionError(providerId);
                    }
            }
        }
    }

    /**
     * Hilt's builder for service components. There is only one kind of service injector here, so
     * every service that asks this builder gets a BluetoothServiceInjector.
     */
    public static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        public final AppComponent owner;

        public ServiceComponentBuilder(AppComponent appComponent) {
            this.owner = appComponent;
        }

        /**
         * The service instance is accepted for the builder contract and not stored. Nothing built
         * here depends on which service asked.
         */
        @Override
        public final ServiceComponentBuilder service(android.app.Service service) {
            return this;
        }

        /**
         * Each call returns a new injector holding only the owner, so injection reads the owner's
         * current bluetoothServiceProvider.
         */
        @Override
        public final BluetoothServiceInjector build() {
            return new BluetoothServiceInjector(this.owner);
        }
    }

    /**
     * Carries the owner and the retained component from ActivityRetainedComponent down to each new
     * ActivityComponent.
     */
    public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        public final AppComponent owner;
        public final ActivityRetainedComponent activityRetained;

        public ActivityComponentBuilder(AppComponent owner, ActivityRetainedComponent activityRetained) {
            this.owner = owner;
            this.activityRetained = activityRetained;
        }

        @Override
        public final ActivityComponentBuilder activity(android.app.Activity activity) {
            return this;
        }

        /**
         * A new ActivityComponent per build. Components for different activities share the owner's
         * bindings, and they share a retained component only when it was the same retained
         * component that handed out this builder.
         */
        @Override
        public final ActivityComponent build() {
            return new ActivityComponent(this.owner, this.activityRetained);
        }
    }

    /**
     * Builder for the retained component. It keeps only the owner, so every retained component it
     * builds reads the same app-wide providers.
     */
    public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        public final AppComponent owner;

        public ActivityRetainedComponentBuilder(AppComponent appComponent) {
            this.owner = appComponent;
        }

        /**
         * The holder is accepted and dropped, so no binding here can read a SavedStateHandle at
         * the retained level. Handles reach view models through ExtraBindingsModule instead.
         */
        @Override
        public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            return this;
        }

        /**
         * Creates a retained component with its own memoized lifecycle. Calling build twice gives
         * two independent lifecycles.
         */
        @Override
        public final ActivityRetainedComponent build() {
            return new ActivityRetainedComponent(this.owner);
        }
    }

    /**
     * One per activity. It injects MainActivity, supplies Hilt with the view-model factory
     * arguments, and starts fragment components that carry this activity component.
     */
    public static final class ActivityComponent extends BaseActivity {
        public final ActivityComponent self = this;
        public final AppComponent owner;
        public final ActivityRetainedComponent activityRetained;

        public ActivityComponent(AppComponent appComponent, ActivityRetainedComponent activityRetainedCImpl) {
            this.owner = appComponent;
            this.activityRetained = activityRetainedCImpl;
        }

        /**
         * Sets three fields: the shared EventBus, the composite tracker and the UserRepository
         * from authProvider.
         */
        @Override
        public final void injectActivity(MainActivity mainActivity) {
            mainActivity.eventBus = this.owner.jsonProvider.get();
            mainActivity.tracking = this.owner.sessionProvider.get();
            mainActivity.userRepository = this.owner.authProvider.get();
        }

        /**
         * Gives Hilt the application, the set of view-model class names it should create through
         * ViewModelComponent, and a fresh ExtraBindingsModule for building that component. The
         * name set must list the same 42 names as the keys in ViewModelComponent.getViewModelMap,
         * so a new view model has to be added in both places.
         */
        @Override
        public final HiltViewModelFactories.FactoryArgs getFactoryArgs() {
            Application applicationContext = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(this.owner.appModule));
            // Contexts.getApplication unwraps the context to its Application. A null result is
            // turned into a NullPointerException with this message rather than being handed to
            // Hilt.
            if (applicationContext == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            // The capacity of 42 equals the number of names added below. Adding a name only makes
            // the list grow past its initial capacity.
            List arrayList = new ArrayList<>(42);
            arrayList.add("me.direct4.business.parcel.assign.accept.AcceptParcelViewModel");
            arrayList.add("me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel");
            arrayList.add("me.direct4.business.parcel.assign.AssignParcelViewModel");
            arrayList.add("me.direct4.business.parcel.create.boxsize.BoxSizeSelectionViewModel");
            arrayList.add("me.direct4.business.parcel.create.boxtype.BoxTypeSelectionViewModel");
            arrayList.add("me.direct4.business.parcel.cancel.CancelDeliveryConfirmationViewModel");
            arrayList.add("me.direct4.business.parcel.reservationtime.SyveRelViewModel");
            arrayList.add("me.direct4.business.dashboard.profile.company.CompanySwitcherViewModel");
            arrayList.add("me.direct4.business.dashboard.parcels.DashboardParcelsViewModel");
            arrayList.add("me.direct4.business.dashboard.sites.DashboardSitesViewModel");
            arrayList.add("me.direct4.business.dashboard.DashboardViewModel");
            arrayList.add("me.direct4.business.dashboard.profile.account.delete.DeleteAccountConfirmationViewModel");
            arrayList.add("me.direct4.business.parcel.delete.DeleteParcelViewModel");
            arrayList.add("me.direct4.business.parcel.deliver.DeliverParcelViewModel");
            arrayList.add("me.direct4.business.parcel.create.location.manual.SolviToViewModel");
            arrayList.add("me.direct4.business.parcel.create.location.LocationsViewModel");
            arrayList.add("me.direct4.business.dashboard.scan.MagicScanViewModel");
            arrayList.add("me.direct4.business.onboarding.signin.msisdn.MsisdnInputViewModel");
            arrayList.add("me.direct4.business.sites.open.OpenBoxViewModel");
            arrayList.add("me.direct4.business.onboarding.registration.otp.OtpViewModel");
            arrayList.add("me.direct4.business.parcel.details.ParcelDetailsViewModel");
            arrayList.add("me.direct4.business.common.ui.parcel.filter.members.GaltaRenMembersViewModel");
            arrayList.add("me.direct4.business.common.ui.parcel.filter.sites.GaltaRenSitesViewModel");
            arrayList.add("me.direct4.business.common.ui.parcel.filter.overview.GaltaRenViewModel");
            arrayList.add("me.direct4.business.parcel.history.GardaTixViewModel");
            arrayList.add("me.direct4.business.parcel.search.BrasaDexViewModel");
            arrayList.add("me.direct4.business.onboarding.signin.password.PasswordInputViewModel");
            arrayList.add("me.direct4.business.onboarding.reset.ResetPasswordViewModel");
            arrayList.add("me.direct4.business.parcel.create.scan.ScanBoxViewModel");
            arrayList.add("me.direct4.business.parcel.assign.handler.SelectHandlerViewModel");
            arrayList.add("me.direct4.business.onboarding.registration.password.SetPasswordViewModel");
            arrayList.add("me.direct4.business.sites.details.SiteDetailsViewModel");
            arrayList.add("me.direct4.business.parcel.details.siteDirection.SiteDirectionViewModel");
            arrayList.add("me.direct4.business.parcel.deliver.grid.SiteGridViewModel");
            arrayList.add("me.direct4.business.sites.search.SiteSearchViewModel");
            arrayList.add("me.direct4.business.sites.spaces.SiteSpacesViewModel");
            arrayList.add("me.direct4.business.parcel.unassign.UnassignParcelViewModel");
            arrayList.add("me.direct4.business.parcel.grabs.UpForGrabsViewModel");
            arrayList.add("me.direct4.business.sites.update.UpdateBoxViewModel");
            arrayList.add("me.direct4.business.dashboard.profile.email.UserProfileChangeEmailViewModel");
            arrayList.add("me.direct4.business.dashboard.profile.name.UserProfileChangeNameViewModel");
            arrayList.add("me.direct4.business.dashboard.profile.UserProfileViewModel");
            // With 42 names the HashSet branch runs, and the set is rebuilt on every call of
            // getFactoryArgs. A name added twice would simply collapse into one entry.
            Set unmodifiableSet = arrayList.isEmpty() ? Collections.emptySet() : arrayList.size() == 1 ? Collections.singleton(arrayList.get(0)) : Collections.unmodifiableSet(new HashSet<>(arrayList));
            // This builder keeps the retained component and later receives the view model's
            // SavedStateHandle from Hilt before build creates a ViewModelComponent.
            ExtraBindingsModule extraBindings = new ExtraBindingsModule(this.owner, this.activityRetained);
            return new HiltViewModelFactories.FactoryArgs(applicationContext, unmodifiableSet, extraBindings);
        }

        /**
         * Passes this activity component as the parent, so fragment-level getFactoryArgs resolves
         * to the same name set.
         */
        @Override
        public final FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder(this.owner, this.activityRetained, this.self);
        }
    }

    /**
     * One per fragment build. Every inject method reads the owner's providers at call time and
     * caches nothing here, so two fragments injected from the same component can still receive
     * different objects from providers that do not memoize.
     */
    public static final class FragmentComponent extends BaseComposite {
        public final AppComponent owner;
        public final ActivityComponent activityComponent;

        public FragmentComponent(AppComponent owner, ActivityComponent activityComponent) {
            this.owner = owner;
            this.activityComponent = activityComponent;
        }

        /**
         * Builds a new LocationHelper on each call from the application context. Fragments that
         * store one each get their own helper rather than a shared instance.
         */
        public final LocationHelper createLocationHelper() {
            return new LocationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(this.owner.appModule));
        }

        /**
         * GaltaRenMembersSheet receives the tracker and the shared PhoneNumberUtil that
         * assetLoaderProvider yields.
         */
        @Override
        public final void injectGaltaRenMembersSheet(GaltaRenMembersSheet sheet) {
            sheet.tracking = this.owner.sessionProvider.get();
            sheet.phoneNumberUtil = this.owner.assetLoaderProvider.get();
        }

        @Override
        public final void injectInto(GardaTixFragment gardaTixFragment) {
            gardaTixFragment.tracking = this.owner.sessionProvider.get();
            gardaTixFragment.userCompaniesRepository = this.owner.userRepositoryProvider.get();
        }

        @Override
        public final void injectBrasaDexFragment(BrasaDexFragment brasaDexFragment) {
            brasaDexFragment.tracking = this.owner.sessionProvider.get();
            brasaDexFragment.userCompaniesRepository = this.owner.userRepositoryProvider.get();
            brasaDexFragment.userRepository = this.owner.authProvider.get();
        }

        @Override
        public final void inject(ParcelDetailsFragment parcelDetailsFragment) {
            parcelDetailsFragment.tracking = this.owner.sessionProvider.get();
            parcelDetailsFragment.phoneNumberUtil = this.owner.assetLoaderProvider.get();
        }

        @Override
        public final void injectParcelInfoSheet(ParcelInfoSheet sheet) {
            sheet.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectDeliverConfirmParcelInsideFragment(DeliverConfirmParcelInsideFragment deliverConfirmParcelInsideFragment) {
            deliverConfirmParcelInsideFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectDeliverEnterConfirmationCodeFragment(DeliverEnterConfirmationCodeFragment deliverEnterConfirmationCodeFragment) {
            deliverEnterConfirmationCodeFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectDeliverScanConfirmationCodeFragment(DeliverScanConfirmationCodeFragment deliverScanConfirmationCodeFragment) {
            deliverScanConfirmationCodeFragment.tracking = this.owner.sessionProvider.get();
            deliverScanConfirmationCodeFragment.locationHelper = createLocationHelper();
            // The scanner passed here may be null on devices whose brand matched none of case 0's
            // prefixes. The fragment's setScanner has to handle that case.
            deliverScanConfirmationCodeFragment.setScanner(this.owner.scannerProvider.get());
        }

        /**
         * Fragments use the activity's factory arguments. Each call therefore rebuilds the same
         * 42-name set and a new ExtraBindingsModule through ActivityComponent.getFactoryArgs.
         */
        @Override
        public final HiltViewModelFactories.FactoryArgs getFactoryArgs() {
            return this.activityComponent.getFactoryArgs();
        }

        @Override
        public final void injectObvaZaStepTwoFragment(ObvaZaStepTwoFragment obvaZaStepTwoFragment) {
            obvaZaStepTwoFragment.tracking = this.owner.sessionProvider.get();
        }

        /**
         * The step-one fragment takes the phone utility under the field name phoneNumberInstance
         * and the build config under appBuildConfig, along with the tracker.
         */
        @Override
        public final void injectFragment(ObvaZaStepOneFragment obvaZaStepOneFragment) {
            obvaZaStepOneFragment.tracking = this.owner.sessionProvider.get();
            obvaZaStepOneFragment.phoneNumberInstance = this.owner.assetLoaderProvider.get();
            obvaZaStepOneFragment.appBuildConfig = this.owner.configProvider.get();
        }

        @Override
        public final void injectAddParcelFragment(ObvaZaFragment obvaZaFragment) {
            obvaZaFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectSolviToSheet(SolviToSheet solviToSheet) {
            solviToSheet.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectLocationsBottomSheet(LocationsBottomSheet locationsBottomSheet) {
            locationsBottomSheet.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void inject(DashboardFragment dashboardFragment) {
            dashboardFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectDashboardSitesFragment(DashboardSitesFragment dashboardSitesFragment) {
            dashboardSitesFragment.tracking = this.owner.sessionProvider.get();
            UserCompaniesRepository userCompaniesRepository = this.owner.userRepositoryProvider.get();
            UserRepository userRepository = this.owner.authProvider.get();
        }

        @Override
        public final void inject(DashboardParcelsFragment dashboardParcelsFragment) {
            dashboardParcelsFragment.tracking = this.owner.sessionProvider.get();
            dashboardParcelsFragment.userCompaniesRepository = this.owner.userRepositoryProvider.get();
            dashboardParcelsFragment.userRepository = this.owner.authProvider.get();
        }

        /**
         * Like the confirmation-code fragment, ScanBoxSheet gets its scanner through a setter,
         * which may receive null, and a LocationHelper of its own.
         */
        @Override
        public final void injectFragment(ScanBoxSheet scanBoxSheet) {
            scanBoxSheet.tracking = this.owner.sessionProvider.get();
            scanBoxSheet.locationHelper = createLocationHelper();
            scanBoxSheet.setScannerLifecycle(this.owner.scannerProvider.get());
        }

        @Override
        public final void inject(CompanySwitcherSheet companySwitcherSheet) {
            companySwitcherSheet.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectSetPasswordFragment(SetPasswordFragment setPasswordFragment) {
            setPasswordFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectUserProfileAccountFragment(UserProfileAccountFragment userProfileAccountFragment) {
            userProfileAccountFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectParcelMoreDialog(ParcelMoreDialog parcelMoreDialog) {
            parcelMoreDialog.tracking = this.owner.sessionProvider.get();
            parcelMoreDialog.userCompaniesRepository = this.owner.userRepositoryProvider.get();
            parcelMoreDialog.userRepository = this.owner.authProvider.get();
        }

        @Override
        public final void injectUserProfileChangeNameFragment(UserProfileChangeNameFragment userProfileChangeNameFragment) {
            userProfileChangeNameFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void inject(OpenBoxFragment openBoxFragment) {
            openBoxFragment.tracking = this.owner.sessionProvider.get();
            UserCompaniesRepository userCompaniesRepository = this.owner.userRepositoryProvider.get();
            UserRepository userRepository = this.owner.authProvider.get();
        }

        /**
         * Despite its name, this only injects ParcelSortBottomSheet. It sets the tracker and puts
         * a new LocationHelper in the field named permissionsManager.
         */
        @Override
        public final void onEventReceived(ParcelSortBottomSheet parcelSortBottomSheet) {
            parcelSortBottomSheet.tracking = this.owner.sessionProvider.get();
            parcelSortBottomSheet.permissionsManager = createLocationHelper();
        }

        @Override
        public final void injectUpForGrabsFragment(UpForGrabsFragment upForGrabsFragment) {
            upForGrabsFragment.tracking = this.owner.sessionProvider.get();
            upForGrabsFragment.userCompaniesRepository = this.owner.userRepositoryProvider.get();
        }

        @Override
        public final void attach(GaltaRenBottomSheet galtaRenBottomSheet) {
            galtaRenBottomSheet.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectUserProfileChangeEmailFragment(UserProfileChangeEmailFragment userProfileChangeEmailFragment) {
            userProfileChangeEmailFragment.tracking = this.owner.sessionProvider.get();
        }

        /**
         * Despite its name, this only sets the tracker on a SiteDirectionBottomSheet. The same
         * holds for attach and select below, which inject their sheets with the tracker alone.
         */
        @Override
        public final void onSiteDirectionSelected(SiteDirectionBottomSheet siteDirectionBottomSheet) {
            siteDirectionBottomSheet.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectFragment(OpenSpaceInstructionsSheet openSpaceInstructionsSheet) {
            openSpaceInstructionsSheet.tracking = this.owner.sessionProvider.get();
            openSpaceInstructionsSheet.localSettings = this.owner.preferencesProvider.get();
        }

        /**
         * The base sheet and screen classes are injected with the tracker only. This method and
         * the toolbar, height and screen variants each set just that one field.
         */
        @Override
        public final void injectBottomSheet(BaseBottomSheetFragment baseBottomSheetFragment) {
            baseBottomSheetFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectBluetoothSettingsFragment(BluetoothSettingsFragment bluetoothSettingsFragment) {
            bluetoothSettingsFragment.tracking = this.owner.sessionProvider.get();
        }

        /**
         * Three methods inject classes that share the name BluetoothPermissionsFragment but sit in
         * different packages. The call site picks a method by the parameter type, and each method
         * sets only the tracker.
         */
        @Override
        public final void injectToolbarPageFragment(permissions.BluetoothPermissionsFragment bluetoothPermissionsFragment) {
            bluetoothPermissionsFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectToolbarScreenFragment(bluetooth.permissions.BluetoothPermissionsFragment bluetoothPermissionsFragment) {
            bluetoothPermissionsFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void select(galtaren.GaltaRenTypeSheet sheet) {
            sheet.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectBluetoothPermissionsFragment(BluetoothPermissionsFragment bluetoothPermissionsFragment) {
            bluetoothPermissionsFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void inject(ManualMagicInputSheet magicInputSheet) {
            magicInputSheet.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void inject(MagicScanBoxSheet magicScanBoxSheet) {
            magicScanBoxSheet.tracking = this.owner.sessionProvider.get();
            magicScanBoxSheet.locationHelper = createLocationHelper();
            magicScanBoxSheet.setScannerLifecycle(this.owner.scannerProvider.get());
        }

        /**
         * Injects the country-code dialog with the shared phone utility only. Unlike most screens
         * here, it receives no tracker.
         */
        @Override
        public final void inject2(CountryCodeSelectionDialog countryCodeSelectionDialog) {
            countryCodeSelectionDialog.phoneNumberUtil = this.owner.assetLoaderProvider.get();
        }

        /**
         * Besides the tracker, the proof-photo fragment gets the AppDispatchers bundle and its own
         * LocationHelper.
         */
        @Override
        public final void injectDeliverProofPhotoFragment(DeliverProofPhotoFragment deliverProofPhotoFragment) {
            deliverProofPhotoFragment.tracking = this.owner.sessionProvider.get();
            deliverProofPhotoFragment.dispatchers = this.owner.adapterFactoryProvider.get();
            deliverProofPhotoFragment.locationHelper = createLocationHelper();
        }

        /**
         * OtpFragment reads jsonProvider, the same EventBus source as the SMS broadcast receiver,
         * so a receiver post can reach this fragment's subscribers.
         */
        @Override
        public final void injectOtpFragment(OtpFragment otpFragment) {
            otpFragment.tracking = this.owner.sessionProvider.get();
            otpFragment.eventBus = this.owner.jsonProvider.get();
        }

        @Override
        public final void inject(StartFragment startFragment) {
            startFragment.tracking = this.owner.sessionProvider.get();
            startFragment.userRepository = this.owner.authProvider.get();
        }

        @Override
        public final void injectFragmentBase(BaseToolbarFragment baseToolbarFragment) {
            baseToolbarFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectSheet(MakeSureLightBlinkingSheet makeSureLightBlinkingSheet) {
            makeSureLightBlinkingSheet.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectLocationPermissionsFragment(LocationPermissionsFragment locationPermissionsFragment) {
            locationPermissionsFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void inject(MsisdnInputFragment msisdnInputFragment) {
            msisdnInputFragment.tracking = this.owner.sessionProvider.get();
            msisdnInputFragment.phoneNumberUtil = this.owner.assetLoaderProvider.get();
            msisdnInputFragment.buildConfig = this.owner.configProvider.get();
        }

        @Override
        public final void injectCheckResetLinkFragment(CheckResetLinkFragment checkResetLinkFragment) {
            checkResetLinkFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void inject(DeeplinkSheet deeplinkSheet) {
            deeplinkSheet.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectDeliverParcel(DeliverParcelFragment deliverParcelFragment) {
            deliverParcelFragment.tracking = this.owner.sessionProvider.get();
            deliverParcelFragment.userCompaniesRepository = this.owner.userRepositoryProvider.get();
            deliverParcelFragment.userRepository = this.owner.authProvider.get();
        }

        @Override
        public final void injectBottomSheetBase(BottomSheetHeightFragment bottomSheetHeightFragment) {
            bottomSheetHeightFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment) {
            resetPasswordFragment.tracking = this.owner.sessionProvider.get();
            resetPasswordFragment.phoneNumberUtil = this.owner.assetLoaderProvider.get();
        }

        @Override
        public final void injectPasswordResetMethodFragment(PasswordResetMethodFragment passwordResetMethodFragment) {
            passwordResetMethodFragment.tracking = this.owner.sessionProvider.get();
            passwordResetMethodFragment.phoneNumberUtil = this.owner.assetLoaderProvider.get();
        }

        @Override
        public final void injectCloseDoorToCompleteFragment(CloseDoorToCompleteFragment closeDoorToCompleteFragment) {
            closeDoorToCompleteFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void inject(AppDescriptionBottomSheet sheet) {
            sheet.tracking = this.owner.sessionProvider.get();
            sheet.buildConfig = this.owner.configProvider.get();
        }

        @Override
        public final void inject(AppLanguageSelectBottomSheet appLanguageSelectBottomSheet) {
            appLanguageSelectBottomSheet.tracking = this.owner.sessionProvider.get();
            appLanguageSelectBottomSheet.eventBus = this.owner.jsonProvider.get();
            appLanguageSelectBottomSheet.userRepository = this.owner.authProvider.get();
        }

        @Override
        public final void injectSiteSearchFragment(SiteSearchFragment siteSearchFragment) {
            siteSearchFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectPasswordInput(PasswordInputFragment passwordInputFragment) {
            passwordInputFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectAssignParcelFragment(AssignParcelFragment assignParcelFragment) {
            assignParcelFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectGaltaRenSitesSheet(GaltaRenSitesSheet galtaRenSitesSheet) {
            galtaRenSitesSheet.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectBoxSizeSelectionSheet(BoxSizeSelectionSheet boxSizeSelectionSheet) {
            boxSizeSelectionSheet.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectUpdateBoxFragment(UpdateBoxFragment updateBoxFragment) {
            updateBoxFragment.tracking = this.owner.sessionProvider.get();
            UserCompaniesRepository userCompaniesRepository = this.owner.userRepositoryProvider.get();
            UserRepository userRepository = this.owner.authProvider.get();
        }

        @Override
        public final void injectBoxTypeSelectionSheet(BoxTypeSelectionSheet sheet) {
            sheet.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectSiteGridViewFragment(SiteGridViewFragment siteGridViewFragment) {
            siteGridViewFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectDialogFragment(BaseScreenFragment baseScreenFragment) {
            baseScreenFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectElteVoFragment(ElteVoFragment elteVoFragment) {
            elteVoFragment.tracking = this.owner.sessionProvider.get();
        }

        @Override
        public final void injectSelectHandlerSheet(SelectHandlerSheet selectHandlerSheet) {
            selectHandlerSheet.tracking = this.owner.sessionProvider.get();
            selectHandlerSheet.phoneNumberInstance = this.owner.assetLoaderProvider.get();
        }

        /**
         * The profile screen takes the tracker, build config, LocalSettings, phone utility and the
         * IxvoLor settings. Of these, only the settings are known to be memoized, through
         * DoubleCheck at id 7.
         */
        @Override
        public final void inject(UserProfileFragment userProfileFragment) {
            userProfileFragment.tracking = this.owner.sessionProvider.get();
            userProfileFragment.appBuildConfig = this.owner.configProvider.get();
            userProfileFragment.localSettings = this.owner.preferencesProvider.get();
            userProfileFragment.phoneNumberInstance = this.owner.assetLoaderProvider.get();
            this.owner.remoteRepositoryProvider.get();
            userProfileFragment.getClass();
            // Because localCacheProvider is wrapped in DoubleCheck, this is the same settings
            // object held by IxvoLorManager (case 6) and by every MsisdnInputViewModel.
            userProfileFragment.ixvoLorSettings = this.owner.localCacheProvider.get();
        }
    }

    /**
     * Hilt's fragment-level builder. The fragment passed in is not stored, so build depends only
     * on the owner and the activity component given at construction.
     */
    public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        public final AppComponent owner;
        public final ActivityComponent activityComponent;

        public FragmentComponentBuilder(AppComponent appComponent, ActivityRetainedComponent activityRetainedCImpl, ActivityComponent activityCImpl) {
            this.owner = appComponent;
            this.activityComponent = activityCImpl;
        }

        @Override
        public final FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
            return this;
        }

        /**
         * Returns a new FragmentComponent per build, tied to this builder's activity component.
         */
        @Override
        public final FragmentComponent build() {
            return new FragmentComponent(this.owner, this.activityComponent);
        }
    }

    /**
     * One per view-model creation. It carries the SavedStateHandle of the view model being built
     * and 42 providers. A provider's get builds a new view model every time it is called, and
     * keeping that instance afterwards is left to the caller.
     */
    public static final class ViewModelComponent extends BaseViewModelEntry {
        public final AppComponent owner;
        public final SavedStateHandle savedStateHandle;
        public ViewModelProvider acceptParcelViewModelProvider;
        public ViewModelProvider obvaZaViewModelProvider;
        public ViewModelProvider assignParcelViewModelProvider;
        public ViewModelProvider boxSizeSelectionViewModelProvider;
        public ViewModelProvider boxTypeSelectionViewModelProvider;
        public ViewModelProvider cancelDeliveryConfirmationViewModelProvider;
        public ViewModelProvider syveRelViewModelProvider;
        public ViewModelProvider companySwitcherViewModelProvider;
        public ViewModelProvider dashboardParcelsViewModelProvider;
        public ViewModelProvider dashboardSitesViewModelProvider;
        public ViewModelProvider dashboardViewModelProvider;
        public ViewModelProvider deleteAccountConfirmationViewModelProvider;
        public ViewModelProvider deleteParcelViewModelProvider;
        public ViewModelProvider deliverParcelViewModelProvider;
        public ViewModelProvider solviToViewModelProvider;
        public ViewModelProvider locationsViewModelProvider;
        public ViewModelProvider magicScanViewModelProvider;
        public ViewModelProvider msisdnInputViewModelProvider;
        public ViewModelProvider openBoxViewModelProvider;
        public ViewModelProvider otpViewModelProvider;
        public ViewModelProvider parcelDetailsViewModelProvider;
        public ViewModelProvider galtaRenMembersViewModelProvider;
        public ViewModelProvider galtaRenSitesViewModelProvider;
        public ViewModelProvider galtaRenViewModelProvider;
        public ViewModelProvider gardaTixViewModelProvider;
        public ViewModelProvider brasaDexViewModelProvider;
        public ViewModelProvider passwordInputViewModelProvider;
        public ViewModelProvider resetPasswordViewModelProvider;
        public ViewModelProvider scanBoxViewModelProvider;
        public ViewModelProvider selectHandlerViewModelProvider;
        public ViewModelProvider setPasswordViewModelProvider;
        public ViewModelProvider siteDetailsViewModelProvider;
        public ViewModelProvider siteDirectionViewModelProvider;
        public ViewModelProvider siteGridViewModelProvider;
        public ViewModelProvider siteSearchViewModelProvider;
        public ViewModelProvider siteSpacesViewModelProvider;
        public ViewModelProvider unassignParcelViewModelProvider;
        public ViewModelProvider upForGrabsViewModelProvider;
        public ViewModelProvider updateBoxViewModelProvider;
        public ViewModelProvider userProfileChangeEmailViewModelProvider;
        public ViewModelProvider userProfileChangeNameViewModelProvider;
        public ViewModelProvider userProfileViewModelProvider;

        /**
         * The ids 0 to 41 given to ViewModelProvider here follow the order of keys in
         * getViewModelMap. For example, the UserProfileViewModel key maps to
         * userProfileViewModelProvider, which has id 41, so case 41 builds it with the
         * UserCompaniesRepository.
         */
        public ViewModelComponent(AppComponent appComponent, ActivityRetainedComponent activityRetainedCImpl, SavedStateHandle savedStateHandle) {
            this.owner = appComponent;
            this.savedStateHandle = savedStateHandle;
            acceptParcelViewModelProvider = new ViewModelProvider<>(appComponent, this, 0);
            obvaZaViewModelProvider = new ViewModelProvider<>(appComponent, this, 1);
            assignParcelViewModelProvider = new ViewModelProvider<>(appComponent, this, 2);
            boxSizeSelectionViewModelProvider = new ViewModelProvider<>(appComponent, this, 3);
            boxTypeSelectionViewModelProvider = new ViewModelProvider<>(appComponent, this, 4);
            cancelDeliveryConfirmationViewModelProvider = new ViewModelProvider<>(appComponent, this, 5);
            syveRelViewModelProvider = new ViewModelProvider<>(appComponent, this, 6);
            companySwitcherViewModelProvider = new ViewModelProvider<>(appComponent, this, 7);
            dashboardParcelsViewModelProvider = new ViewModelProvider<>(appComponent, this, 8);
            dashboardSitesViewModelProvider = new ViewModelProvider<>(appComponent, this, 9);
            dashboardViewModelProvider = new ViewModelProvider<>(appComponent, this, 10);
            deleteAccountConfirmationViewModelProvider = new ViewModelProvider<>(appComponent, this, 11);
            deleteParcelViewModelProvider = new ViewModelProvider<>(appComponent, this, 12);
            deliverParcelViewModelProvider = new ViewModelProvider<>(appComponent, this, 13);
            solviToViewModelProvider = new ViewModelProvider<>(appComponent, this, 14);
            locationsViewModelProvider = new ViewModelProvider<>(appComponent, this, 15);
            magicScanViewModelProvider = new ViewModelProvider<>(appComponent, this, 16);
            msisdnInputViewModelProvider = new ViewModelProvider<>(appComponent, this, 17);
            openBoxViewModelProvider = new ViewModelProvider<>(appComponent, this, 18);
            otpViewModelProvider = new ViewModelProvider<>(appComponent, this, 19);
            parcelDetailsViewModelProvider = new ViewModelProvider<>(appComponent, this, 20);
            galtaRenMembersViewModelProvider = new ViewModelProvider<>(appComponent, this, 21);
            galtaRenSitesViewModelProvider = new ViewModelProvider<>(appComponent, this, 22);
            galtaRenViewModelProvider = new ViewModelProvider<>(appComponent, this, 23);
            gardaTixViewModelProvider = new ViewModelProvider<>(appComponent, this, 24);
            brasaDexViewModelProvider = new ViewModelProvider<>(appComponent, this, 25);
            passwordInputViewModelProvider = new ViewModelProvider<>(appComponent, this, 26);
            resetPasswordViewModelProvider = new ViewModelProvider<>(appComponent, this, 27);
            scanBoxViewModelProvider = new ViewModelProvider<>(appComponent, this, 28);
            selectHandlerViewModelProvider = new ViewModelProvider<>(appComponent, this, 29);
            setPasswordViewModelProvider = new ViewModelProvider<>(appComponent, this, 30);
            siteDetailsViewModelProvider = new ViewModelProvider<>(appComponent, this, 31);
            siteDirectionViewModelProvider = new ViewModelProvider<>(appComponent, this, 32);
            siteGridViewModelProvider = new ViewModelProvider<>(appComponent, this, 33);
            siteSearchViewModelProvider = new ViewModelProvider<>(appComponent, this, 34);
            siteSpacesViewModelProvider = new ViewModelProvider<>(appComponent, this, 35);
            unassignParcelViewModelProvider = new ViewModelProvider<>(appComponent, this, 36);
            upForGrabsViewModelProvider = new ViewModelProvider<>(appComponent, this, 37);
            updateBoxViewModelProvider = new ViewModelProvider<>(appComponent, this, 38);
            userProfileChangeEmailViewModelProvider = new ViewModelProvider<>(appComponent, this, 39);
            userProfileChangeNameViewModelProvider = new ViewModelProvider<>(appComponent, this, 40);
            userProfileViewModelProvider = new ViewModelProvider<>(appComponent, this, 41);
        }

        /**
         * Static and id-free, so any case can call it. It returns a new LocationHelper on each
         * call, and view models that take one never share it.
         */
        public static LocationHelper createLocationHelper(ViewModelComponent viewModelCImpl) {
            return new LocationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.owner.appModule));
        }

        /**
         * Maps each view model's fully qualified class name to its provider. The keys must match
         * the names listed in ActivityComponent.getFactoryArgs. The map is built anew on every
         * call.
         */
        @Override
        public final Map<String, Provider<ViewModel>> getViewModelMap() {
            // The size hint of 42 matches the number of put calls below.
            MapBuilder<String, Provider<ViewModel>> builderWith = MapBuilder.newMapBuilder(42);
            builderWith.put("me.direct4.business.parcel.assign.accept.AcceptParcelViewModel", this.acceptParcelViewModelProvider);
            builderWith.put("me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel", this.obvaZaViewModelProvider);
            builderWith.put("me.direct4.business.parcel.assign.AssignParcelViewModel", this.assignParcelViewModelProvider);
            builderWith.put("me.direct4.business.parcel.create.boxsize.BoxSizeSelectionViewModel", this.boxSizeSelectionViewModelProvider);
            builderWith.put("me.direct4.business.parcel.create.boxtype.BoxTypeSelectionViewModel", this.boxTypeSelectionViewModelProvider);
            builderWith.put("me.direct4.business.parcel.cancel.CancelDeliveryConfirmationViewModel", this.cancelDeliveryConfirmationViewModelProvider);
            builderWith.put("me.direct4.business.parcel.reservationtime.SyveRelViewModel", this.syveRelViewModelProvider);
            builderWith.put("me.direct4.business.dashboard.profile.company.CompanySwitcherViewModel", this.companySwitcherViewModelProvider);
            builderWith.put("me.direct4.business.dashboard.parcels.DashboardParcelsViewModel", this.dashboardParcelsViewModelProvider);
            builderWith.put("me.direct4.business.dashboard.sites.DashboardSitesViewModel", this.dashboardSitesViewModelProvider);
            builderWith.put("me.direct4.business.dashboard.DashboardViewModel", this.dashboardViewModelProvider);
            builderWith.put("me.direct4.business.dashboard.profile.account.delete.DeleteAccountConfirmationViewModel", this.deleteAccountConfirmationViewModelProvider);
            builderWith.put("me.direct4.business.parcel.delete.DeleteParcelViewModel", this.deleteParcelViewModelProvider);
            builderWith.put("me.direct4.business.parcel.deliver.DeliverParcelViewModel", this.deliverParcelViewModelProvider);
            builderWith.put("me.direct4.business.parcel.create.location.manual.SolviToViewModel", this.solviToViewModelProvider);
            builderWith.put("me.direct4.business.parcel.create.location.LocationsViewModel", this.locationsViewModelProvider);
            builderWith.put("me.direct4.business.dashboard.scan.MagicScanViewModel", this.magicScanViewModelProvider);
            builderWith.put("me.direct4.business.onboarding.signin.msisdn.MsisdnInputViewModel", this.msisdnInputViewModelProvider);
            builderWith.put("me.direct4.business.sites.open.OpenBoxViewModel", this.openBoxViewModelProvider);
            builderWith.put("me.direct4.business.onboarding.registration.otp.OtpViewModel", this.otpViewModelProvider);
            builderWith.put("me.direct4.business.parcel.details.ParcelDetailsViewModel", this.parcelDetailsViewModelProvider);
            builderWith.put("me.direct4.business.common.ui.parcel.filter.members.GaltaRenMembersViewModel", this.galtaRenMembersViewModelProvider);
            builderWith.put("me.direct4.business.common.ui.parcel.filter.sites.GaltaRenSitesViewModel", this.galtaRenSitesViewModelProvider);
            builderWith.put("me.direct4.business.common.ui.parcel.filter.overview.GaltaRenViewModel", this.galtaRenViewModelProvider);
            builderWith.put("me.direct4.business.parcel.history.GardaTixViewModel", this.gardaTixViewModelProvider);
            builderWith.put("me.direct4.business.parcel.search.BrasaDexViewModel", this.brasaDexViewModelProvider);
            builderWith.put("me.direct4.business.onboarding.signin.password.PasswordInputViewModel", this.passwordInputViewModelProvider);
            builderWith.put("me.direct4.business.onboarding.reset.ResetPasswordViewModel", this.resetPasswordViewModelProvider);
            builderWith.put("me.direct4.business.parcel.create.scan.ScanBoxViewModel", this.scanBoxViewModelProvider);
            builderWith.put("me.direct4.business.parcel.assign.handler.SelectHandlerViewModel", this.selectHandlerViewModelProvider);
            builderWith.put("me.direct4.business.onboarding.registration.password.SetPasswordViewModel", this.setPasswordViewModelProvider);
            builderWith.put("me.direct4.business.sites.details.SiteDetailsViewModel", this.siteDetailsViewModelProvider);
            builderWith.put("me.direct4.business.parcel.details.siteDirection.SiteDirectionViewModel", this.siteDirectionViewModelProvider);
            builderWith.put("me.direct4.business.parcel.deliver.grid.SiteGridViewModel", this.siteGridViewModelProvider);
            builderWith.put("me.direct4.business.sites.search.SiteSearchViewModel", this.siteSearchViewModelProvider);
            builderWith.put("me.direct4.business.sites.spaces.SiteSpacesViewModel", this.siteSpacesViewModelProvider);
            builderWith.put("me.direct4.business.parcel.unassign.UnassignParcelViewModel", this.unassignParcelViewModelProvider);
            builderWith.put("me.direct4.business.parcel.grabs.UpForGrabsViewModel", this.upForGrabsViewModelProvider);
            builderWith.put("me.direct4.business.sites.update.UpdateBoxViewModel", this.updateBoxViewModelProvider);
            builderWith.put("me.direct4.business.dashboard.profile.email.UserProfileChangeEmailViewModel", this.userProfileChangeEmailViewModelProvider);
            builderWith.put("me.direct4.business.dashboard.profile.name.UserProfileChangeNameViewModel", this.userProfileChangeNameViewModelProvider);
            builderWith.put("me.direct4.business.dashboard.profile.UserProfileViewModel", this.userProfileViewModelProvider);
            Map<String, Provider<ViewModel>> map = builderWith.build();
            // With 42 entries the map is never empty, so callers get an unmodifiable view and
            // cannot add or replace providers.
            return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        }

        /**
         * Creates one view model per get call, selected by viewModelId. It reads the
         * SavedStateHandle from its ViewModelComponent and everything else from the owner's
         * providers.
         */
        public static final class ViewModelProvider<T> implements Provider<T> {
            public final AppComponent owner;
            public final ViewModelComponent viewModelHolder;
            public final int viewModelId;

            public ViewModelProvider(AppComponent appComponent, ViewModelComponent viewModelCImpl, int i) {
                this.owner = appComponent;
                this.viewModelHolder = viewModelCImpl;
                this.viewModelId = i;
            }

            @Override
            public final T get() {
                // Every throwable from a constructor or a provider, checked or not, is caught and
                // passed to rethrow, which throws the same object again. Callers therefore see the
                // original type and stack trace, not a wrapper.
                try {
                    switch (this.viewModelId) {
                        case 0:
                            // Arguments must follow each constructor's parameter order. The same
                            // kinds of dependency appear in different positions across cases; in
                            // case 10, for instance, the SavedStateHandle comes fourth. Copy these
                            // lines with care.
                            AcceptParcelViewModel acceptParcelViewModel = new AcceptParcelViewModel(this.viewModelHolder.savedStateHandle, this.owner.parcelRepositoryProvider.get(), this.owner.userRepositoryProvider.get(), this.owner.authProvider.get());
                            return (T) acceptParcelViewModel;
                        case 1:
                            ObvaZaViewModel obvaZaViewModel = new ObvaZaViewModel(this.viewModelHolder.savedStateHandle, this.owner.parcelRepositoryProvider.get(), this.owner.userRepositoryProvider.get(), this.owner.magicScanRepositoryProvider.get(), this.owner.preferencesProvider.get(), this.owner.assetLoaderProvider.get());
                            return (T) obvaZaViewModel;
                        case 2:
                            AssignParcelViewModel assignParcelViewModel = new AssignParcelViewModel(this.viewModelHolder.savedStateHandle, this.owner.parcelRepositoryProvider.get(), this.owner.userRepositoryProvider.get());
                            return (T) assignParcelViewModel;
                        case 3:
                            BoxSizeSelectionViewModel boxSizeSelectionViewModel = new BoxSizeSelectionViewModel(this.viewModelHolder.savedStateHandle, this.owner.siteRepositoryProvider.get(), this.owner.userRepositoryProvider.get());
                            return (T) boxSizeSelectionViewModel;
                        case 4:
                            // BoxTypeSelectionViewModel is one of several view models that take
                            // the application context directly, passed in third position here.
                            BoxTypeSelectionViewModel boxTypeSelectionViewModel = new BoxTypeSelectionViewModel(this.viewModelHolder.savedStateHandle, this.owner.siteRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(this.owner.appModule), this.owner.userRepositoryProvider.get());
                            return (T) boxTypeSelectionViewModel;
                        case 5:
                            CancelDeliveryConfirmationViewModel cancelDeliveryConfirmationViewModel = new CancelDeliveryConfirmationViewModel(this.viewModelHolder.savedStateHandle, this.owner.parcelRepositoryProvider.get(), this.owner.userRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(this.owner.appModule));
                            return (T) cancelDeliveryConfirmationViewModel;
                        case 6:
                            SyveRelViewModel syveRelViewModel = new SyveRelViewModel(this.viewModelHolder.savedStateHandle, this.owner.parcelRepositoryProvider.get(), this.owner.userRepositoryProvider.get());
                            return (T) syveRelViewModel;
                        case 7:
                            CompanySwitcherViewModel companySwitcherViewModel = new CompanySwitcherViewModel(this.owner.userRepositoryProvider.get(), this.owner.preferencesProvider.get(), this.owner.sessionProvider.get());
                            return (T) companySwitcherViewModel;
                        case 8:
                            DashboardParcelsViewModel dashboardParcelsViewModel = new DashboardParcelsViewModel(this.owner.userRepositoryProvider.get(), this.owner.parcelRepositoryProvider.get(), this.owner.preferencesProvider.get(), ViewModelComponent.createLocationHelper(this.viewModelHolder), this.owner.authProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(this.owner.appModule));
                            return (T) dashboardParcelsViewModel;
                        case 9:
                            DashboardSitesViewModel dashboardSitesViewModel = new DashboardSitesViewModel(this.owner.userRepositoryProvider.get(), this.owner.siteRepositoryProvider.get(), this.owner.preferencesProvider.get(), ViewModelComponent.createLocationHelper(this.viewModelHolder), ApplicationContextModule_ProvideContextFactory.provideContext(this.owner.appModule));
                            return (T) dashboardSitesViewModel;
                        case 10:
                            DashboardViewModel dashboardViewModel = new DashboardViewModel(this.owner.userRepositoryProvider.get(), this.owner.preferencesProvider.get(), this.owner.assetLoaderProvider.get(), this.viewModelHolder.savedStateHandle, this.owner.sessionProvider.get());
                            return (T) dashboardViewModel;
                        case 11:
                            DeleteAccountConfirmationViewModel deleteAccountConfirmationViewModel = new DeleteAccountConfirmationViewModel(this.owner.authProvider.get());
                            return (T) deleteAccountConfirmationViewModel;
                        case 12:
                            DeleteParcelViewModel deleteParcelViewModel = new DeleteParcelViewModel(this.viewModelHolder.savedStateHandle, this.owner.parcelRepositoryProvider.get(), this.owner.userRepositoryProvider.get());
                            return (T) deleteParcelViewModel;
                        case 13:
                            // The widest constructor here takes ten arguments. It includes the
                            // memoized listener from permissionProvider (id 18), so every
                            // DeliverParcelViewModel shares one listener per component, and it
                            // includes the bluetooth repository.
                            DeliverParcelViewModel deliverParcelViewModel = new DeliverParcelViewModel(this.viewModelHolder.savedStateHandle, this.owner.preferencesProvider.get(), this.owner.parcelRepositoryProvider.get(), this.owner.siteRepositoryProvider.get(), this.owner.userRepositoryProvider.get(), this.owner.sessionProvider.get(), this.owner.authProvider.get(), this.owner.permissionProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(this.owner.appModule), this.owner.bluetoothServiceProvider.get());
                            return (T) deliverParcelViewModel;
                        case 14:
                            SolviToViewModel solviToViewModel = new SolviToViewModel(this.owner.siteRepositoryProvider.get());
                            return (T) solviToViewModel;
                        case 15:
                            LocationsViewModel locationsViewModel = new LocationsViewModel(this.owner.siteRepositoryProvider.get(), this.viewModelHolder.savedStateHandle, ViewModelComponent.createLocationHelper(this.viewModelHolder), this.owner.sessionProvider.get(), this.owner.userRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(this.owner.appModule));
                            return (T) locationsViewModel;
                        case 16:
                            MagicScanViewModel magicScanViewModel = new MagicScanViewModel(this.owner.magicScanRepositoryProvider.get(), this.owner.userRepositoryProvider.get());
                            return (T) magicScanViewModel;
                        case 17:
                            // The msisdn string is whatever userMsisdnProvider gives when the view
                            // model is created. It sits second in the argument list, after
                            // UserRepository and before the test-accounts repository.
                            MsisdnInputViewModel msisdnInputViewModel = new MsisdnInputViewModel(this.owner.authProvider.get(), this.owner.userMsisdnProvider.get(), this.owner.otpProvider.get(), this.owner.adapterFactoryProvider.get(), this.owner.localCacheProvider.get(), this.owner.remoteRepositoryProvider.get(), this.owner.configProvider.get(), this.owner.preferencesProvider.get(), this.owner.sessionProvider.get());
                            return (T) msisdnInputViewModel;
                        case 18:
                            OpenBoxViewModel openBoxViewModel = new OpenBoxViewModel(this.viewModelHolder.savedStateHandle, this.owner.preferencesProvider.get(), this.owner.boxRepositoryProvider.get(), this.owner.userRepositoryProvider.get(), this.owner.sessionProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(this.owner.appModule), this.owner.bluetoothServiceProvider.get());
                            return (T) openBoxViewModel;
                        case 19:
                            OtpViewModel otpViewModel = new OtpViewModel(this.viewModelHolder.savedStateHandle, this.owner.authProvider.get());
                            return (T) otpViewModel;
                        case 20:
                            ParcelDetailsViewModel parcelDetailsViewModel = new ParcelDetailsViewModel(this.viewModelHolder.savedStateHandle, this.owner.parcelRepositoryProvider.get(), this.owner.assetLoaderProvider.get(), this.owner.userRepositoryProvider.get(), this.owner.authProvider.get());
                            return (T) parcelDetailsViewModel;
                        case 21:
                            GaltaRenMembersViewModel galtaRenMembersViewModel = new GaltaRenMembersViewModel(this.viewModelHolder.savedStateHandle, this.owner.userRepositoryProvider.get(), this.owner.parcelRepositoryProvider.get(), this.owner.sessionProvider.get());
                            return (T) galtaRenMembersViewModel;
                        case 22:
                            GaltaRenSitesViewModel galtaRenSitesViewModel = new GaltaRenSitesViewModel(this.viewModelHolder.savedStateHandle, this.owner.userRepositoryProvider.get(), this.owner.parcelRepositoryProvider.get(), this.owner.siteRepositoryProvider.get(), this.owner.sessionProvider.get());
                            return (T) galtaRenSitesViewModel;
                        case 23:
                            // GaltaRenViewModel needs nothing but its SavedStateHandle, so it can
                            // be built before any repository exists.
                            GaltaRenViewModel galtaRenViewModel = new GaltaRenViewModel(this.viewModelHolder.savedStateHandle);
                            return (T) galtaRenViewModel;
                        case 24:
                            GardaTixViewModel gardaTixViewModel = new GardaTixViewModel(this.owner.userRepositoryProvider.get(), this.owner.parcelRepositoryProvider.get(), this.owner.authProvider.get(), this.owner.sessionProvider.get());
                            return (T) gardaTixViewModel;
                        case 25:
                            BrasaDexViewModel brasaDexViewModel = new BrasaDexViewModel(this.owner.userRepositoryProvider.get(), this.owner.parcelRepositoryProvider.get(), this.owner.authProvider.get(), this.owner.sessionProvider.get());
                            return (T) brasaDexViewModel;
                        case 26:
                            PasswordInputViewModel passwordInputViewModel = new PasswordInputViewModel(this.viewModelHolder.savedStateHandle, this.owner.authProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(this.owner.appModule));
                            return (T) passwordInputViewModel;
                        case 27:
                            ResetPasswordViewModel resetPasswordViewModel = new ResetPasswordViewModel(this.viewModelHolder.savedStateHandle, this.owner.authProvider.get());
                            return (T) resetPasswordViewModel;
                        case 28:
                            ScanBoxViewModel scanBoxViewModel = new ScanBoxViewModel(this.viewModelHolder.savedStateHandle, this.owner.siteRepositoryProvider.get());
                            return (T) scanBoxViewModel;
                        case 29:
                            SelectHandlerViewModel selectHandlerViewModel = new SelectHandlerViewModel(this.viewModelHolder.savedStateHandle, this.owner.userRepositoryProvider.get(), this.owner.parcelRepositoryProvider.get(), this.owner.sessionProvider.get());
                            return (T) selectHandlerViewModel;
                        case 30:
                            SetPasswordViewModel setPasswordViewModel = new SetPasswordViewModel(this.viewModelHolder.savedStateHandle, this.owner.authProvider.get());
                            return (T) setPasswordViewModel;
                        case 31:
                            SiteDetailsViewModel siteDetailsViewModel = new SiteDetailsViewModel(this.viewModelHolder.savedStateHandle, this.owner.siteRepositoryProvider.get());
                            return (T) siteDetailsViewModel;
                        case 32:
                            SiteDirectionViewModel siteDirectionViewModel = new SiteDirectionViewModel(this.viewModelHolder.savedStateHandle, this.owner.siteRepositoryProvider.get(), this.owner.userRepositoryProvider.get());
                            return (T) siteDirectionViewModel;
                        case 33:
                            SiteGridViewModel siteGridViewModel = new SiteGridViewModel(this.owner.siteRepositoryProvider.get());
                            return (T) siteGridViewModel;
                        case 34:
                            SiteSearchViewModel siteSearchViewModel = new SiteSearchViewModel(this.owner.userRepositoryProvider.get(), this.owner.siteRepositoryProvider.get(), this.owner.sessionProvider.get());
                            return (T) siteSearchViewModel;
                        case 35:
                            SiteSpacesViewModel siteSpacesViewModel = new SiteSpacesViewModel(this.viewModelHolder.savedStateHandle, this.owner.siteRepositoryProvider.get(), this.owner.boxRepositoryProvider.get());
                            return (T) siteSpacesViewModel;
                        case 36:
                            UnassignParcelViewModel unassignParcelViewModel = new UnassignParcelViewModel(this.viewModelHolder.savedStateHandle, this.owner.parcelRepositoryProvider.get(), this.owner.userRepositoryProvider.get());
                            return (T) unassignParcelViewModel;
                        case 37:
                            UpForGrabsViewModel upForGrabsViewModel = new UpForGrabsViewModel(this.owner.userRepositoryProvider.get(), this.owner.parcelRepositoryProvider.get(), ViewModelComponent.createLocationHelper(this.viewModelHolder), ApplicationContextModule_ProvideContextFactory.provideContext(this.owner.appModule));
                            return (T) upForGrabsViewModel;
                        case 38:
                            UpdateBoxViewModel updateBoxViewModel = new UpdateBoxViewModel(this.viewModelHolder.savedStateHandle, this.owner.preferencesProvider.get(), this.owner.boxRepositoryProvider.get(), this.owner.sessionProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(this.owner.appModule), this.owner.bluetoothServiceProvider.get());
                            return (T) updateBoxViewModel;
                        case 39:
                            UserProfileChangeEmailViewModel userProfileChangeEmailViewModel = new UserProfileChangeEmailViewModel(this.owner.authProvider.get(), this.owner.preferencesProvider.get());
                            return (T) userProfileChangeEmailViewModel;
                        case 40:
                            UserProfileChangeNameViewModel userProfileChangeNameViewModel = new UserProfileChangeNameViewModel(this.owner.authProvider.get(), this.owner.sessionProvider.get(), this.owner.preferencesProvider.get());
                            return (T) userProfileChangeNameViewModel;
                        case 41:
                            UserProfileViewModel userProfileViewModel = new UserProfileViewModel(this.owner.userRepositoryProvider.get());
                            return (T) userProfileViewModel;
                        // Ids come only from the constructor above, so this branch runs only if an
                        // id is added there without a matching case. The AssertionError carries
                        // the id and leaves through the catch unchanged.
                        default:
                            {
                                int id = this.viewModelId;
                                throw new AssertionError(id);
                            }
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // T is erased, so the cast is not checked at run time and the original throwable
                // is thrown as it is. The RuntimeException return type lets the caller write throw
                // rethrow(...), which tells the compiler that branch ends.
                throw (T) thrown;
            }
        }
    }

    /**
     * Hilt's builder for ViewModelComponent. getFactoryArgs creates one and hands it to Hilt, and
     * Hilt then supplies the handle and lifecycle before calling build.
     */
    public static final class ExtraBindingsModule implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        public final AppComponent owner;
        public final ActivityRetainedComponent activityRetained;
        public SavedStateHandle savedStateHandle;

        public ExtraBindingsModule(AppComponent appComponent, ActivityRetainedComponent activityRetainedCImpl) {
            this.owner = appComponent;
            this.activityRetained = activityRetainedCImpl;
        }

        /**
         * Must be called before build, because build passes the current field value. If no handle
         * has been set, the next ViewModelComponent gets null, and any view model that takes a
         * SavedStateHandle receives null. Calling this again replaces the handle for later builds.
         */
        @Override
        public final ExtraBindingsModule savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = handle;
            return this;
        }

        /**
         * The lifecycle is accepted for the builder contract and dropped. No binding here reads
         * it.
         */
        @Override
        public final ExtraBindingsModule viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        /**
         * Creates a component holding the current handle. Its 42 providers are set up in its
         * constructor, but no view model is built until one of their get methods is called.
         */
        @Override
        public final ViewModelComponent build() {
            return new ViewModelComponent(this.owner, this.activityRetained, this.savedStateHandle);
        }
    }

    /**
     * One set of API services per IxvoLor. Every service is built against this component's
     * ixvoLor, and its URL is read when a service is built, not when the component is created.
     */
    public static final class ApiServiceComponent extends BaseWidget {
        /**
         * The IxvoLor these services target. Every ApiServiceProvider case reads its URL through
         * this field.
         */
        public final IxvoLor ixvoLor;
        /**
         * signInApi holds the AuthApi built by id 0, and getAuthApi returns it.
         */
        public Provider<AuthApi> signInApi;
        public Provider<RegistrationApi> registrationApi;
        public Provider<UsersApi> usersApi;
        /**
         * companiesApi holds UserCompaniesApi (id 3), while accountApi below holds CompaniesApi
         * (id 4). The getters map them by type, not by field name.
         */
        public Provider<UserCompaniesApi> companiesApi;
        public Provider<CompaniesApi> accountApi;
        public Provider<DeliveriesApi> deliveriesApi;
        public Provider<LocationsApi> locationsApi;
        public Provider<ScanApi> scanApi;
        /**
         * boxesApi holds the BoxUpdatesApi built by id 8.
         */
        public Provider<BoxUpdatesApi> boxesApi;

        /**
         * Every API provider is wrapped in DoubleCheck, so each interface is created once per
         * ApiServiceComponent, on its first get, and then reused. A later change to what
         * ixvoLor.getUrl() returns does not reach a service that was already built.
         */
        public ApiServiceComponent(AppComponent appComponent, IxvoLor ixvoLor) {
            this.ixvoLor = ixvoLor;
            this.signInApi = DoubleCheck.provider(new ApiServiceProvider<>(appComponent, this, 0));
            this.registrationApi = DoubleCheck.provider(new ApiServiceProvider<>(appComponent, this, 1));
            this.usersApi = DoubleCheck.provider(new ApiServiceProvider<>(appComponent, this, 2));
            this.companiesApi = DoubleCheck.provider(new ApiServiceProvider<>(appComponent, this, 3));
            this.accountApi = DoubleCheck.provider(new ApiServiceProvider<>(appComponent, this, 4));
            this.deliveriesApi = DoubleCheck.provider(new ApiServiceProvider<>(appComponent, this, 5));
            this.locationsApi = DoubleCheck.provider(new ApiServiceProvider<>(appComponent, this, 6));
            this.scanApi = DoubleCheck.provider(new ApiServiceProvider<>(appComponent, this, 7));
            this.boxesApi = DoubleCheck.provider(new ApiServiceProvider<>(appComponent, this, 8));
        }

        /**
         * getRegistrationApi and getApiService both read registrationApi, so they return the same
         * RegistrationApi instance.
         */
        @Override
        public final RegistrationApi getRegistrationApi() {
            return this.registrationApi.get();
        }

        /**
         * getCompaniesApi returns CompaniesApi, while getUserCompaniesApi further down returns
         * UserCompaniesApi. Callers should go by the return type.
         */
        @Override
        public final CompaniesApi getCompaniesApi() {
            return this.accountApi.get();
        }

        /**
         * getScanApi, getTrackingApi and getLocationScanApi all read scanApi. Despite their names,
         * they all return the one ScanApi instance.
         */
        @Override
        public final ScanApi getScanApi() {
            return this.scanApi.get();
        }

        @Override
        public final DeliveriesApi getDeliveriesApi() {
            return this.deliveriesApi.get();
        }

        @Override
        public final AuthApi getAuthApi() {
            return this.signInApi.get();
        }

        @Override
        public final LocationsApi getLocationsApi() {
            return this.locationsApi.get();
        }

        @Override
        public final BoxUpdatesApi getBoxUpdatesApi() {
            return this.boxesApi.get();
        }

        /**
         * Returns the UsersApi from usersApi, whatever the method name suggests.
         */
        @Override
        public final UsersApi getApiEndpoints() {
            return this.usersApi.get();
        }

        @Override
        public final UserCompaniesApi getUserCompaniesApi() {
            return this.companiesApi.get();
        }

        @Override
        public final RegistrationApi getApiService() {
            return this.registrationApi.get();
        }

        @Override
        public final ScanApi getTrackingApi() {
            return this.scanApi.get();
        }

        @Override
        public final ScanApi getLocationScanApi() {
            return this.scanApi.get();
        }

        /**
         * Builds one Retrofit interface per providerId, from 0 to 8, for its ApiServiceComponent's
         * IxvoLor.
         */
        public static final class ApiServiceProvider<T> implements Provider<T> {
            public final AppComponent owner;
            public final ApiServiceComponent component;
            public final int providerId;

            public ApiServiceProvider(AppComponent appComponent, ApiServiceComponent apiServiceCImpl, int i) {
                this.owner = appComponent;
                this.component = apiServiceCImpl;
                this.providerId = i;
            }

            /**
             * Each case takes a builder from retrofitBuilderProvider, sets the client and then the
             * base URL from ixvoLor, builds, and creates the interface. The client and URL are
             * set right before each build, so whatever an earlier case left on the builder is
             * replaced.
             */
            @Override
            public final T get() {
                // Each case follows the same steps and differs only in the interface class passed
                // to create. The null checks that come first guard the Retrofit builder, the
                // client and the IxvoLor, in that order.
                int i = this.providerId;
                switch (i) {
                    case 0:
                        Retrofit.Builder retrofitBuilder = this.owner.retrofitBuilderProvider.get();
                        OkHttpClient okHttpClient = this.owner.okHttpClientProvider.get();
                        IxvoLor ixvoLor = this.component.ixvoLor;
                        Intrinsics.checkNotNullParameter(retrofitBuilder, "retrofitBuilder");
                        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                        Intrinsics.checkNotNullParameter(ixvoLor, "ixvoLor");
                        // The client comes from okHttpClientProvider, so every service built here
                        // shares its timeouts and interceptors, including AuthHeaderInterceptor.
                        retrofitBuilder.client(okHttpClient);
                        // Retrofit's baseUrl throws IllegalArgumentException for a URL it cannot
                        // parse, or for one whose path does not end in a slash. ixvoLor.getUrl()
                        // must therefore give a path such as /api/ rather than /api; otherwise the
                        // exception escapes from the first get of the service.
                        retrofitBuilder.baseUrl(ixvoLor.getUrl());
                        // create returns a proxy for the interface, and Retrofit checks here that
                        // the class is an interface. Each method's annotations are parsed on its
                        // first call, because the builder from case 24 does not turn on eager
                        // validation.
                        Object b = retrofitBuilder.build().create(AuthApi.class);
                        Intrinsics.checkNotNullExpressionValue(b, "retrofitBuilder\n    .cli…te(SignInApi::class.java)");
                        return (T) b;
                    case 1:
                        retrofitBuilder = this.owner.retrofitBuilderProvider.get();
                        okHttpClient = this.owner.okHttpClientProvider.get();
                        ixvoLor = this.component.ixvoLor;
                        Intrinsics.checkNotNullParameter(retrofitBuilder, "retrofitBuilder");
                        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                        Intrinsics.checkNotNullParameter(ixvoLor, "ixvoLor");
                        retrofitBuilder.client(okHttpClient);
                        retrofitBuilder.baseUrl(ixvoLor.getUrl());
                        b = retrofitBuilder.build().create(RegistrationApi.class);
                        Intrinsics.checkNotNullExpressionValue(b, "retrofitBuilder\n    .cli…istrationApi::class.java)");
                        return (T) b;
                    case 2:
                        retrofitBuilder = this.owner.retrofitBuilderProvider.get();
                        okHttpClient = this.owner.okHttpClientProvider.get();
                        ixvoLor = this.component.ixvoLor;
                        Intrinsics.checkNotNullParameter(retrofitBuilder, "retrofitBuilder");
                        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                        Intrinsics.checkNotNullParameter(ixvoLor, "ixvoLor");
                        retrofitBuilder.client(okHttpClient);
                        retrofitBuilder.baseUrl(ixvoLor.getUrl());
                        b = retrofitBuilder.build().create(UsersApi.class);
                        Intrinsics.checkNotNullExpressionValue(b, "retrofitBuilder\n    .cli…ate(UsersApi::class.java)");
                        return (T) b;
                    case 3:
                        retrofitBuilder = this.owner.retrofitBuilderProvider.get();
                        okHttpClient = this.owner.okHttpClientProvider.get();
                        ixvoLor = this.component.ixvoLor;
                        Intrinsics.checkNotNullParameter(retrofitBuilder, "retrofitBuilder");
                        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                        Intrinsics.checkNotNullParameter(ixvoLor, "ixvoLor");
                        retrofitBuilder.client(okHttpClient);
                        retrofitBuilder.baseUrl(ixvoLor.getUrl());
                        b = retrofitBuilder.build().create(UserCompaniesApi.class);
                        Intrinsics.checkNotNullExpressionValue(b, "retrofitBuilder\n    .cli…CompaniesApi::class.java)");
                        return (T) b;
                    // Case 4 builds CompaniesApi, the type that getCompaniesApi returns through
                    // accountApi. Case 3 above builds UserCompaniesApi, which has a similar name.
                    case 4:
                        retrofitBuilder = this.owner.retrofitBuilderProvider.get();
                        okHttpClient = this.owner.okHttpClientProvider.get();
                        ixvoLor = this.component.ixvoLor;
                        Intrinsics.checkNotNullParameter(retrofitBuilder, "retrofitBuilder");
                        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                        Intrinsics.checkNotNullParameter(ixvoLor, "ixvoLor");
                        retrofitBuilder.client(okHttpClient);
                        retrofitBuilder.baseUrl(ixvoLor.getUrl());
                        b = retrofitBuilder.build().create(CompaniesApi.class);
                        Intrinsics.checkNotNullExpressionValue(b, "retrofitBuilder\n    .cli…CompaniesApi::class.java)");
                        return (T) b;
                    case 5:
                        retrofitBuilder = this.owner.retrofitBuilderProvider.get();
                        okHttpClient = this.owner.okHttpClientProvider.get();
                        ixvoLor = this.component.ixvoLor;
                        Intrinsics.checkNotNullParameter(retrofitBuilder, "retrofitBuilder");
                        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                        Intrinsics.checkNotNullParameter(ixvoLor, "ixvoLor");
                        retrofitBuilder.client(okHttpClient);
                        retrofitBuilder.baseUrl(ixvoLor.getUrl());
                        b = retrofitBuilder.build().create(DeliveriesApi.class);
                        Intrinsics.checkNotNullExpressionValue(b, "retrofitBuilder\n    .cli…eliveriesApi::class.java)");
                        return (T) b;
                    case 6:
                        retrofitBuilder = this.owner.retrofitBuilderProvider.get();
                        okHttpClient = this.owner.okHttpClientProvider.get();
                        ixvoLor = this.component.ixvoLor;
                        Intrinsics.checkNotNullParameter(retrofitBuilder, "retrofitBuilder");
                        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                        Intrinsics.checkNotNullParameter(ixvoLor, "ixvoLor");
                        retrofitBuilder.client(okHttpClient);
                        retrofitBuilder.baseUrl(ixvoLor.getUrl());
                        b = retrofitBuilder.build().create(LocationsApi.class);
                        Intrinsics.checkNotNullExpressionValue(b, "retrofitBuilder\n    .cli…LocationsApi::class.java)");
                        return (T) b;
                    case 7:
                        retrofitBuilder = this.owner.retrofitBuilderProvider.get();
                        okHttpClient = this.owner.okHttpClientProvider.get();
                        ixvoLor = this.component.ixvoLor;
                        Intrinsics.checkNotNullParameter(retrofitBuilder, "retrofitBuilder");
                        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                        Intrinsics.checkNotNullParameter(ixvoLor, "ixvoLor");
                        retrofitBuilder.client(okHttpClient);
                        retrofitBuilder.baseUrl(ixvoLor.getUrl());
                        b = retrofitBuilder.build().create(ScanApi.class);
                        Intrinsics.checkNotNullExpressionValue(b, "retrofitBuilder\n    .cli…eate(ScanApi::class.java)");
                        return (T) b;
                    case 8:
                        retrofitBuilder = this.owner.retrofitBuilderProvider.get();
                        okHttpClient = this.owner.okHttpClientProvider.get();
                        ixvoLor = this.component.ixvoLor;
                        Intrinsics.checkNotNullParameter(retrofitBuilder, "retrofitBuilder");
                        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                        Intrinsics.checkNotNullParameter(ixvoLor, "ixvoLor");
                        retrofitBuilder.client(okHttpClient);
                        retrofitBuilder.baseUrl(ixvoLor.getUrl());
                        b = retrofitBuilder.build().create(BoxUpdatesApi.class);
                        Intrinsics.checkNotNullExpressionValue(b, "retrofitBuilder\n    .cli…ate(BoxesApi::class.java)");
                        return (T) b;
                    // Reached only for a providerId outside 0 to 8. The constructor of
                    // ApiServiceComponent never passes such an id.
                    default:
                        throw new AssertionError(this.providerId);
                }
            }
        }
    }

    /**
     * The one service injector. ServiceComponentBuilder.build returns it for any service, and its
     * inject method accepts only the Bluetooth service class.
     */
    public static final class BluetoothServiceInjector extends BaseFragmentHolder {
        public final AppComponent owner;

        public BluetoothServiceInjector(AppComponent appComponent) {
            this.owner = appComponent;
        }

        /**
         * Sets the service's repository from bluetoothServiceProvider. That is the same source the
         * delivery, open-box and update-box view models read, so they work with one repository
         * when that provider memoizes.
         */
        @Override
        public final void inject(D4MeBluetoothService me_direct4_business_D4MeBluetoothService) {
            me_direct4_business_D4MeBluetoothService.bluetoothRepository = this.owner.bluetoothServiceProvider.get();
        }
    }

    /**
     * Sits between AppComponent and the activity components. It holds one lifecycle object and
     * hands out activity builders that carry this component.
     */
    public static final class ActivityRetainedComponent extends BaseComponent {
        public final ActivityRetainedComponent self = this;
        public final AppComponent owner;
        public Provider helperProvider;

        public ActivityRetainedComponent(AppComponent appComponent) {
            this.owner = appComponent;
            // DoubleCheck makes a single RetainedLifecycleImpl per retained component, so every
            // call of getActivityRetainedLifecycle returns the same object, and listeners
            // registered on it stay attached.
            this.helperProvider = DoubleCheck.provider(new ActivityRetainedProvider<>());
        }

        /**
         * A checked cast: if the helper ever returned something that is not an ActivityRetainedLifecycle, this throws
         * ClassCastException.
         */
        @Override
        public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) this.helperProvider.get();
        }

        /**
         * Passes this component as the retained parent, so activities built from it report the
         * same retained lifecycle.
         */
        @Override
        public final ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(this.owner, this.self);
        }

        /**
         * Creates a new RetainedLifecycleImpl on every get. Sharing comes only from the
         * DoubleCheck wrapper in the retained component's constructor.
         */
        public static final class ActivityRetainedProvider<T> implements Provider<T> {
            @Override
            public final T get() {
                return (T) new RetainedLifecycleImpl();
            }
        }
    }

    /**
     * Passed to IxvoLorManager in case 6 as its ServiceBindings. It holds only the owner, and case
     * 6 creates a new one for each manager it builds.
     */
    public static final class ServiceBindingsModule implements ServiceBindings {
        public final AppComponent owner;

        public ServiceBindingsModule(AppComponent appComponent) {
            this.owner = appComponent;
        }
    }
}

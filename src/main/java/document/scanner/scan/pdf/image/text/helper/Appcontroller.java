/*
 * Application subclass that wires the app's dependencies and process-wide services at start-up.
 * Its constructor builds the Koin module by running a declaration that binds each service,
 * repository and view model type through the private define helper, as either a cached singleton
 * or a new instance per request. Because the module exists before onCreate runs, onCreate can hand
 * it to startKoin before anything else. onCreate then sets a WebView data directory per process
 * and starts the ads SDK, with failures swallowed, then plants the Timber logging tree and
 * prepares the cropper's image detector. It also supplies WorkManager's configuration through
 * Configuration.Provider.
 */
package document.scanner.scan.pdf.image.text.helper;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.Configuration;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.data.InjectedService;
import app.prefs.AppPreferences;

import docscanner.app.core.base.main.common.billing.BillingViewModel;
import docscanner.app.core.base.main.common.remoteconfig.RemoteConfigViewModel;

import document.scanner.scan.pdf.image.text.AppOpenManager;
import document.scanner.scan.pdf.image.text.database.cloudedatabase.CloudeDatabase;
import document.scanner.scan.pdf.image.text.di.AnalyticsDefinition;
import document.scanner.scan.pdf.image.text.di.InjectedServiceDefinition;
import document.scanner.scan.pdf.image.text.di.AppHelperDefinition;
import document.scanner.scan.pdf.image.text.di.AppManagerDefinition;
import document.scanner.scan.pdf.image.text.di.AppPreferencesDefinition;
import document.scanner.scan.pdf.image.text.di.BillingViewModelDefinition;
import document.scanner.scan.pdf.image.text.di.RemoteConfigViewModelDefinition;
import document.scanner.scan.pdf.image.text.di.AppStoreDefinition;
import document.scanner.scan.pdf.image.text.di.AppToolsDefinition;
import document.scanner.scan.pdf.image.text.di.DataRepositoryDefinition;
import document.scanner.scan.pdf.image.text.di.DatabaseDefinition;
import document.scanner.scan.pdf.image.text.di.DocumentRepositoryDefinition;
import document.scanner.scan.pdf.image.text.di.DocumentViewModelDefinition;
import document.scanner.scan.pdf.image.text.di.LoggingTree;
import document.scanner.scan.pdf.image.text.di.MainViewModelDefinition;
import document.scanner.scan.pdf.image.text.di.MobileAdsListener;
import document.scanner.scan.pdf.image.text.di.RemoteConfigDefinition;
import document.scanner.scan.pdf.image.text.di.ScanViewModelDefinition;
import document.scanner.scan.pdf.image.text.di.SettingsViewModelDefinition;
import document.scanner.scan.pdf.image.text.di.SignatureStoreDefinition;
import document.scanner.scan.pdf.image.text.di.SyncSettingsDefinition;
import document.scanner.scan.pdf.image.text.document.DocumentRepository;
import document.scanner.scan.pdf.image.text.document.DocumentViewModel;
import document.scanner.scan.pdf.image.text.googleDrive.SyncSettings;
import document.scanner.scan.pdf.image.text.main.MainViewModel;
import document.scanner.scan.pdf.image.text.scan.ScanViewModel;
import document.scanner.scan.pdf.image.text.settings.SettingsViewModel;
import document.scanner.scan.pdf.image.text.utils.AppHelper;
import document.scanner.scan.pdf.image.text.utils.AppManager;
import document.scanner.scan.pdf.image.text.utils.AppStore;
import document.scanner.scan.pdf.image.text.utils.AppTools;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import me.pqpo.smartcropperlib.SmartCropper;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.ModuleDSLKt;

import timber.log.Timber;

public final class Appcontroller extends Application implements Configuration.Provider {
    public static final int DEFAULT_INDEX;
    /**
     * Built in the constructor and passed as the only entry of the module list, so every type
     * resolved through Koin must be bound in this module.
     */
    public final Module appModule;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Koin start-up: Android context and the app module. The global context may be set only
        // once per process: a second start throws, so this start-up must not be repeated.
        DefaultContextExtKt.startKoin(new Function1<KoinApplication, Unit>() {
            @Override
            public Unit invoke(KoinApplication koinApplication) {
                // startKoin calls invoke with the KoinApplication being configured, as the
                // receiver of the Kotlin lambda.
                Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
                // Registers this Application as the Android context, so definitions created later
                // can obtain it from Koin.
                KoinExtKt.androidContext(koinApplication, Appcontroller.this);
                koinApplication.modules(CollectionsKt.listOf(Appcontroller.this.appModule));
                return Unit.INSTANCE;
            }
        });
        // Any Exception from WebView or ads setup is caught here, so the vector, logging and
        // cropper steps below still run.
        try {
            // A separate WebView data directory is needed for each non-main process.
            if (Build.VERSION.SDK_INT >= 28) {
                // Application.getProcessName exists only from API 28, hence the guard; in the main
                // process the name equals the package name and no suffix is set.
                String processName = Application.getProcessName();
                if (!Intrinsics.areEqual(getPackageName(), processName)) {
                    // Must run before any WebView is created in this process; a process named, for
                    // example, "pkg:sync" gets its own suffixed directory instead of sharing the
                    // main one.
                    WebView.setDataDirectorySuffix(processName);
                }
            }
            // The SDK is started once for each listener: AdInitListener here, then
            // MobileAdsListener on the next call.
            MobileAds.initialize(this, new AdInitListener());
            MobileAds.initialize(this, MobileAdsListener.INSTANCE);
            // Shows an app-open ad when the app comes back to the foreground.
            new AppOpenManager(this);
        } catch (Exception ignored) {}
        // Lets AppCompat inflate vector drawables from resources on API levels without native
        // vector support.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        LoggingTree loggingTree = new LoggingTree();
        // Only log calls made after this point reach LoggingTree; nothing logged earlier in
        // onCreate is passed to it.
        Timber.plant(loggingTree);
        try {
            // If the cropper's native code cannot be linked, the error is ignored and start-up
            // finishes without the detector.
            SmartCropper.buildImageDetector(this);
        } catch (UnsatisfiedLinkError ignored) {}
    }

    public Appcontroller() {
        // Definitions of the app module.
        final class AppModuleDeclaration extends Lambda<Unit> implements Function1<Module, Unit> {
            @Override
            public Unit invoke(Module module) {
                // module(...) runs this declaration with the new Module as receiver, so every
                // binding below is indexed while the constructor runs.
                Intrinsics.checkNotNullParameter(module, "$this$module");
                // Singleton bindings create one instance on first request and return the same one
                // afterwards.
                Kind single = Kind.Singleton;
                // Definitions built with Appcontroller.this receive the application; the INSTANCE
                // ones take no constructor argument.
                define(module, AppStore.class, new AppStoreDefinition(Appcontroller.this), single);
                define(module, FirebaseRemoteConfig.class, RemoteConfigDefinition.INSTANCE, single);
                // Factory bindings run their definition again on every request, so callers never
                // share an instance.
                Kind factory = Kind.Factory;
                define(module, AppHelper.class, AppHelperDefinition.INSTANCE, factory);
                define(module, FirebaseAnalytics.class, AnalyticsDefinition.INSTANCE, single);
                define(module, AppManager.class, new AppManagerDefinition(Appcontroller.this), single);
                define(module, CloudeDatabase.class, new DatabaseDefinition(Appcontroller.this), single);
                define(module, DataRepostroy.class, DataRepositoryDefinition.INSTANCE, single);
                define(module, InjectedService.class, InjectedServiceDefinition.INSTANCE, single);
                define(module, AppTools.class, AppToolsDefinition.INSTANCE, factory);
                // Each type is bound once; the index key is the class plus the root scope
                // qualifier, so a second binding of the same class would take the same key.
                define(module, DocumentRepository.class, DocumentRepositoryDefinition.INSTANCE, single);
                // View models are factories, so each screen that resolves one gets a fresh
                // instance.
                define(module, MainViewModel.class, MainViewModelDefinition.INSTANCE, factory);
                define(module, DocumentViewModel.class, DocumentViewModelDefinition.INSTANCE, factory);
                define(module, ScanViewModel.class, ScanViewModelDefinition.INSTANCE, factory);
                define(module, SettingsViewModel.class, SettingsViewModelDefinition.INSTANCE, factory);
                // The splash's view models and the preferences store it and the screens resolve.
                define(module, RemoteConfigViewModel.class, RemoteConfigViewModelDefinition.INSTANCE, factory);
                define(module, BillingViewModel.class, BillingViewModelDefinition.INSTANCE, factory);
                // Preferences are a singleton, so the splash and the other screens read and write
                // the same store.
                define(module, AppPreferences.class, new AppPreferencesDefinition(Appcontroller.this), single);
                define(module, app.signature.SignatureStore.class, SignatureStoreDefinition.INSTANCE, single);
                define(module, SyncSettings.class, SyncSettingsDefinition.INSTANCE, single);
                // A new progress-dialog holder is created for each request.
                define(module, app.progress.ProgressDialogHolder.class, document.scanner.scan.pdf.image.text.di.ProgressDialogHolderDefinition.INSTANCE, factory);
                return Unit.INSTANCE;
            }

            public AppModuleDeclaration() {
                // Arity 1 matches Function1's single Module argument.
                super(1);
            }
        }
        // false means the singletons are created lazily on first request, not when Koin starts.
        appModule = ModuleDSLKt.module(false, new AppModuleDeclaration());
    }

    /** Binds one definition to its class in the root scope, as Single or as Factory. */
    private static <T> void define(Module module, Class<T> type,
            Function2<? super org.koin.core.scope.Scope, ? super org.koin.core.parameter.ParametersHolder, ? extends T> definition,
            Kind kind) {
        // Every binding lives in the root scope, so it can be resolved from the global Koin
        // context without opening a scope.
        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // The null qualifier and empty secondary-type list mean a binding is found only by its
        // exact class, not by a supertype or interface.
        BeanDefinition<T> bean = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(type), null,
                definition, kind, CollectionsKt.emptyList());
        // Singleton kind gets a SingleInstanceFactory, which caches the first instance it creates;
        // any other kind gets a FactoryInstanceFactory, which builds a new one on each request.
        module.indexPrimaryType(kind == Kind.Singleton ? new SingleInstanceFactory<>(bean) : new FactoryInstanceFactory<>(bean));
    }

    /** WorkManager (the Drive sync worker) starts on first use with its default configuration. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        // The builder receives no settings, so every Configuration value is the library default.
        return new Configuration.Builder().build();
    }
}

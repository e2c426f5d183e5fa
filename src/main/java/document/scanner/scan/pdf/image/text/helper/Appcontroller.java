package document.scanner.scan.pdf.image.text.helper;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import document.scanner.scan.pdf.image.text.database.cloudedatabase.CloudeDatabase;
import document.scanner.scan.pdf.image.text.di.AnalyticsDefinition;
import document.scanner.scan.pdf.image.text.di.AppHelperDefinition;
import document.scanner.scan.pdf.image.text.di.AppManagerDefinition;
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
import document.scanner.scan.pdf.image.text.document.DocumentRepository;
import document.scanner.scan.pdf.image.text.document.DocumentViewModel;
import document.scanner.scan.pdf.image.text.main.MainViewModel;
import document.scanner.scan.pdf.image.text.scan.ScanViewModel;
import document.scanner.scan.pdf.image.text.settings.SettingsViewModel;
import document.scanner.scan.pdf.image.text.utils.AppHelper;
import document.scanner.scan.pdf.image.text.utils.AppManager;
import document.scanner.scan.pdf.image.text.utils.AppStore;
import document.scanner.scan.pdf.image.text.utils.AppTools;

import e.b.i.b1;
import e.w.b;

import j.n_2;
import j.s.b.l_2;
import j.s.c.j_2;
import j.s.c.k_2;
import j.s.c.u;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.pqpo.smartcropperlib.SmartCropper;

import o.d.a.a.a.d_2;
import o.d.c.e_2;
import o.d.c.k.c;
import o.d.c.l.a;

/**
 * Application class for the app. The constructor builds the dependency module and onCreate starts
 * the Koin container with it, then sets up WebView, ads, logging and the image detector.
 */
public final class Appcontroller extends b {
    public static final int DEFAULT_INDEX;
    /**
     * Built in the constructor, so it already exists when the start-up declaration in onCreate
     * reads it.
     */
    public final a appModule;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public void onCreate() {
        // The base onCreate runs before any container or SDK setup.
        super.onCreate();
        // Koin start-up: Android context, the Android modules and the app module.
        final class KoinDeclaration extends k_2 implements l_2 {
            @Override
            public Object invoke(Object argument) {
                e_2 koinApplication = (e_2) argument;
                j_2.f(koinApplication, "$this$startKoin");
                Appcontroller appcontroller = Appcontroller.this;
                j_2.g(koinApplication, "$this$androidContext");
                j_2.g(appcontroller, "androidContext");
                c logger = koinApplication.a.b;
                o.d.c.k.b infoLevel = o.d.c.k.b.INFO;
                if (logger.e(infoLevel)) {
                    koinApplication.a.b.d("[init] declare Android Context");
                }
                o.d.c.a koin = koinApplication.a;
                o.d.a.a.a.b contextDefinition = new o.d.a.a.a.b(appcontroller);
                int definitionCount = 0;
                // The Android context definitions are loaded before the app module, so that
                // module's definitions can resolve the context.
                koin.b(f.k.a.a.R0(f.k.a.a.b1(false, false, contextDefinition, 3)));
                koinApplication.a.b(f.k.a.a.R0(f.k.a.a.b1(false, false, new d_2(appcontroller), 3)));
                List modules = f.k.a.a.R0(Appcontroller.this.appModule);
                j_2.g(modules, "modules");
                // Only when INFO logging is on is the load timed and the total definition count
                // logged. Otherwise the modules are loaded with no measurement.
                if (koinApplication.a.b.e(infoLevel)) {
                    double loadDuration = f.k.a.a.W0(new o.d.c.c(koinApplication, modules));
                    Iterable scopes = koinApplication.a.a.a_4.values();
                    // The count is summed over every scope's definitions. For example, scopes
                    // holding 3 and 11 definitions log "loaded 14 definitions".
                    ArrayList definitionSizes = new ArrayList<>(f.k.a.a.E(scopes, 10));
                    for (o.d.c.p.b scope : (Iterable<o.d.c.p.b>) scopes) {
                        definitionSizes.add(Integer.valueOf(scope.c.size()));
                    }
                    j_2.f(definitionSizes, "<this>");
                    for (Number number : (ArrayList<Number>) definitionSizes) {
                        definitionCount += number.intValue();
                    }
                    koinApplication.a.b.d("loaded " + definitionCount + " definitions - " + loadDuration + " ms");
                } else {
                    koinApplication.a.b(modules);
                }
                // The same pattern applies to creating the context. It is timed and logged at
                // INFO, and done directly otherwise.
                if (koinApplication.a.b.e(infoLevel)) {
                    double contextDuration = f.k.a.a.W0(new o.d.c.d_2(koinApplication));
                    koinApplication.a.b.d("create context - " + contextDuration + " ms");
                } else {
                    koinApplication.a.a.a();
                }
                return n_2.a;
            }

            public KoinDeclaration() {
                super(1);
            }
        }
        l_2<e_2, n_2> appDeclaration = new KoinDeclaration();
        o.d.c.g.a koinContext = new o.d.c.g.a();
        j_2.g(koinContext, "koinContext");
        j_2.g(appDeclaration, "appDeclaration");
        o.d.c.g.c globalContext = o.d.c.g.c.b;
        j_2.g(koinContext, "koinContext");
        // The global context may be set only once per process. A second start throws
        // IllegalStateException, so this start-up must not be repeated in the same process.
        synchronized (globalContext) {
            if (o.d.c.g.c.a != null) {
                throw new IllegalStateException("A KoinContext is already started".toString());
            }
            o.d.c.g.c.a = koinContext;
        }
        e_2 koinApplication = new e_2(null);
        o.d.c.o.b scopeRegistry = koinApplication.a.a;
        Objects.requireNonNull(scopeRegistry);
        o.d.c.p.b scopeCompanion = o.d.c.p.b.e;
        o.d.c.n.b rootQualifier;
        // The root scope is registered under its qualifier before the context is bound and before
        // any module is loaded into it.
        o.d.c.p.b rootScope = new o.d.c.p.b(rootQualifier = o.d.c.p.b.d, true, null, 4);
        scopeRegistry.a_4.put(rootQualifier.a, rootScope);
        j_2.g(koinApplication, "koinApplication");
        // Reads back the context set just above. The null check guards the case where no start
        // call configured one.
        o.d.c.g.b startedContext = o.d.c.g.c.a;
        if (startedContext == null) {
            throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. "
                    .toString());
        }
        startedContext.a(koinApplication);
        // The declaration runs only after the application is attached to the global context, so
        // the modules load into the registered instance.
        appDeclaration.invoke(koinApplication);
        // Instance start-up is timed only at DEBUG level. Otherwise it runs untimed.
        if (koinApplication.a.b.e(o.d.c.k.b.DEBUG)) {
            double startDuration = f.k.a.a.W0(new o.d.c.b(koinApplication));
            koinApplication.a.b.a("instances started in " + startDuration + " ms");
        } else {
            koinApplication.a.a();
        }
        // Any exception from WebView or ads setup is swallowed, so a failure here never stops the
        // app from launching. The steps after this block still run.
        try {
            // A separate WebView data directory is needed for each non-main process.
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = Application.getProcessName();
                // The main process is named after the package and keeps the default directory.
                // Only other processes get a suffix.
                if (!j_2.a(getPackageName(), processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
            // Initialization is requested twice, and each call gets its own completion listener.
            MobileAds.initialize(this, new AdInitListener());
            MobileAds.initialize(this, MobileAdsListener.INSTANCE);
        } catch (Exception ignored) {}
        e.f.c<WeakReference<e.b.c.k_2>> delegateReferences = e.b.c.k_2.c_3;
        b1.a = true;
        LoggingTree loggingTree = new LoggingTree();
        // Timber setup. The logging tree is planted once, after the container and ads setup.
        q.a.a.b[] forest = q.a.a.a_4;
        // Planting the forest tree into itself would make every log call dispatch back into
        // itself.
        if (loggingTree == q.a.a.d) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        List trees = q.a.a.b;
        // The snapshot array is rebuilt under the same lock as the list. Logging then reads a
        // complete array even while another tree is being planted.
        synchronized (trees) {
            trees.add(loggingTree);
            q.a.a.c = (q.a.a.b[]) trees.toArray(new q.a.a.b[trees.size()]);
        }
        // A missing native library raises UnsatisfiedLinkError. It is swallowed, so the app still
        // starts without the image detector.
        try {
            SmartCropper.buildImageDetector(this);
        } catch (UnsatisfiedLinkError ignored) {}
    }

    /**
     * Declares the app module. Each definition is bound to its class, either as Single (one shared
     * instance) or Factory (a new instance for each request).
     */
    public Appcontroller() {
        // Definitions of the app module.
        final class AppModuleDeclaration extends k_2 implements l_2 {
            @Override
            public Object invoke(Object argument) {
                a module = (a) argument;
                j_2.f(module, "$this$module");
                // The store definition captures this Application instance. The manager and
                // database definitions below do the same.
                AppStoreDefinition appStoreDefinition = new AppStoreDefinition(Appcontroller.this);
                o.d.c.p.b appStoreScope = module.a;
                o.d.c.h.d_2 appStoreOptions = module.a(false, false);
                j.p.f_2 emptyList = j.p.f_2.c;
                o.d.c.h.c single;
                o.d.c.p.b.a(appStoreScope,
                        new o.d.c.h.a<>(appStoreScope, u.a(AppStore.class), null, appStoreDefinition,
                        single = o.d.c.h.c.Single, emptyList, appStoreOptions, null, null, 384), false, 2);
                RemoteConfigDefinition remoteConfigDefinition = RemoteConfigDefinition.INSTANCE;
                o.d.c.p.b remoteConfigScope = module.a;
                o.d.c.h.d_2 remoteConfigOptions = module.a(false, false);
                o.d.c.p.b.a(remoteConfigScope,
                        new o.d.c.h.a<>(remoteConfigScope, u.a(FirebaseRemoteConfig.class), null, remoteConfigDefinition,
                        single, emptyList, remoteConfigOptions, null, null, 384),
                        false, 2);
                AppHelperDefinition appHelperDefinition = AppHelperDefinition.INSTANCE;
                o.d.c.p.b appHelperScope = module.a;
                o.d.c.h.d_2 appHelperOptions = module.a(false, false);
                o.d.c.h.c factory;
                // AppHelper is a factory, so every injection gets a separate object. AppTools and
                // all four view models are factories too.
                o.d.c.p.b.a(appHelperScope,
                        new o.d.c.h.a<>(appHelperScope, u.a(AppHelper.class), null, appHelperDefinition,
                        factory = o.d.c.h.c.Factory, emptyList, appHelperOptions,
                        null, null, 384), false, 2);
                AnalyticsDefinition analyticsDefinition = AnalyticsDefinition.INSTANCE;
                o.d.c.p.b analyticsScope = module.a;
                o.d.c.h.d_2 analyticsOptions = module.a(false, false);
                o.d.c.p.b.a(analyticsScope,
                        new o.d.c.h.a<>(analyticsScope, u.a(FirebaseAnalytics.class), null, analyticsDefinition, single,
                        emptyList, analyticsOptions, null, null, 384),
                        false, 2);
                AppManagerDefinition appManagerDefinition = new AppManagerDefinition(Appcontroller.this);
                o.d.c.p.b appManagerScope = module.a;
                o.d.c.h.d_2 appManagerOptions = module.a(false, false);
                o.d.c.p.b.a(appManagerScope,
                        new o.d.c.h.a<>(appManagerScope, u.a(AppManager.class), null, appManagerDefinition, single,
                        emptyList, appManagerOptions, null, null, 384),
                        false, 2);
                DatabaseDefinition databaseDefinition = new DatabaseDefinition(Appcontroller.this);
                o.d.c.p.b databaseScope = module.a;
                o.d.c.h.d_2 databaseOptions = module.a(false, false);
                o.d.c.p.b.a(databaseScope, new o.d.c.h.a<>(databaseScope, u.a(CloudeDatabase.class), null,
                        databaseDefinition, single, emptyList, databaseOptions, null, null, 384),
                        false, 2);
                DataRepositoryDefinition dataRepositoryDefinition = DataRepositoryDefinition.INSTANCE;
                o.d.c.p.b dataRepositoryScope = module.a;
                o.d.c.h.d_2 dataRepositoryOptions = module.a(false, false);
                o.d.c.p.b.a(dataRepositoryScope, new o.d.c.h.a<>(dataRepositoryScope, u.a(DataRepostroy.class), null,
                        dataRepositoryDefinition, single, emptyList, dataRepositoryOptions, null, null, 384),
                        false, 2);
                AppToolsDefinition appToolsDefinition = AppToolsDefinition.INSTANCE;
                o.d.c.p.b appToolsScope = module.a;
                o.d.c.h.d_2 appToolsOptions = module.a(false, false);
                o.d.c.p.b.a(appToolsScope,
                        new o.d.c.h.a<>(appToolsScope, u.a(AppTools.class), null, appToolsDefinition, factory,
                        emptyList, appToolsOptions, null, null, 384),
                        false, 2);
                DocumentRepositoryDefinition documentRepositoryDefinition = DocumentRepositoryDefinition.INSTANCE;
                o.d.c.p.b documentRepositoryScope = module.a;
                o.d.c.h.d_2 documentRepositoryOptions = module.a(false, false);
                o.d.c.p.b.a(documentRepositoryScope,
                        new o.d.c.h.a<>(documentRepositoryScope, u.a(DocumentRepository.class), null,
                        documentRepositoryDefinition, single, emptyList, documentRepositoryOptions, null, null, 384),
                        false, 2);
                MainViewModelDefinition mainViewModelDefinition = MainViewModelDefinition.INSTANCE;
                o.d.c.p.b mainViewModelScope = module.a;
                o.d.c.h.d_2 mainViewModelOptions = module.a(false, false);
                // The view-model bean is kept in a variable so that it can go through f.k.a.a.C1
                // after registration. The three view models below repeat this step.
                o.d.c.h.a mainViewModelBean = new o.d.c.h.a<>(mainViewModelScope, u.a(MainViewModel.class), null,
                        mainViewModelDefinition, factory, emptyList, mainViewModelOptions, null, null,
                        384);
                o.d.c.p.b.a(mainViewModelScope, mainViewModelBean, false, 2);
                f.k.a.a.C1(mainViewModelBean);
                DocumentViewModelDefinition documentViewModelDefinition = DocumentViewModelDefinition.INSTANCE;
                o.d.c.p.b documentViewModelScope = module.a;
                o.d.c.h.d_2 documentViewModelOptions = module.a(false, false);
                o.d.c.h.a documentViewModelBean = new o.d.c.h.a<>(documentViewModelScope,
                        u.a(DocumentViewModel.class), null, documentViewModelDefinition, factory, emptyList,
                        documentViewModelOptions, null, null,
                        384);
                o.d.c.p.b.a(documentViewModelScope, documentViewModelBean, false, 2);
                f.k.a.a.C1(documentViewModelBean);
                ScanViewModelDefinition scanViewModelDefinition = ScanViewModelDefinition.INSTANCE;
                o.d.c.p.b scanViewModelScope = module.a;
                o.d.c.h.d_2 scanViewModelOptions = module.a(false, false);
                o.d.c.h.a scanViewModelBean = new o.d.c.h.a<>(scanViewModelScope, u.a(ScanViewModel.class), null,
                        scanViewModelDefinition, factory, emptyList, scanViewModelOptions, null, null,
                        384);
                o.d.c.p.b.a(scanViewModelScope, scanViewModelBean, false, 2);
                f.k.a.a.C1(scanViewModelBean);
                SettingsViewModelDefinition settingsViewModelDefinition = SettingsViewModelDefinition.INSTANCE;
                o.d.c.p.b settingsViewModelScope = module.a;
                o.d.c.h.d_2 settingsViewModelOptions = module.a(false, false);
                o.d.c.h.a settingsViewModelBean = new o.d.c.h.a<>(settingsViewModelScope,
                        u.a(SettingsViewModel.class), null, settingsViewModelDefinition, factory, emptyList,
                        settingsViewModelOptions, null, null,
                        384);
                o.d.c.p.b.a(settingsViewModelScope, settingsViewModelBean, false, 2);
                f.k.a.a.C1(settingsViewModelBean);
                return n_2.a;
            }

            public AppModuleDeclaration() {
                super(1);
            }
        }
        // The module is created in the same way as the context definitions in onCreate.
        appModule = f.k.a.a.b1(false, false, new AppModuleDeclaration(), 3);
    }
}

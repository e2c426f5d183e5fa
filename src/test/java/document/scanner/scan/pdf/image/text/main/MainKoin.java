package document.scanner.scan.pdf.image.text.main;

import android.app.Application;

import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;

import java.util.Collections;

import document.scanner.scan.pdf.image.text.googleDrive.SyncSettings;
import document.scanner.scan.pdf.image.text.helper.DataRepostroy;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;

/** The two Koin singles the main screen resolves: the database holder and the Drive sync state. */
final class MainKoin {
    static void start(Application app) {
        Module module = new Module();
        module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                JvmClassMappingKt.getKotlinClass(DataRepostroy.class), null,
                (scope, params) -> new DataRepostroy(app), Kind.Singleton, Collections.emptyList())));
        module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                JvmClassMappingKt.getKotlinClass(SyncSettings.class), null,
                (scope, params) -> new SyncSettings(app), Kind.Singleton, Collections.emptyList())));
        GlobalContext.INSTANCE.startKoin(koinApp -> {
            koinApp.modules(module);
            return Unit.INSTANCE;
        });
    }
}

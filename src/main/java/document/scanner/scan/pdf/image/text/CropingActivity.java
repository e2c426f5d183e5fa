/*
 * Activity that acts as its own coroutine scope, handing out the context of a MainScope it creates
 * at construction.
 */
package document.scanner.scan.pdf.image.text;

import document.scanner.scan.pdf.image.text.activities.BaseActivity;

import java.util.LinkedHashMap;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class CropingActivity extends BaseActivity implements CoroutineScope {
    /**
     * MainScope combines a SupervisorJob with Dispatchers.Main, so coroutines launched here run on
     * the UI thread.
     */
    public final CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.MainScope();

    public CropingActivity() {
        new LinkedHashMap();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }
}

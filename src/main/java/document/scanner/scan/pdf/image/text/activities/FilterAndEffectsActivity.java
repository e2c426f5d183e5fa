/*
 * Activity registered as a filter adapter callback and as a coroutine scope; both filter callbacks
 * do nothing.
 */
package document.scanner.scan.pdf.image.text.activities;

import app.group.FilterAdapter;
import filters.FilterItem;

import java.util.LinkedHashMap;

import kotlin.NotImplementedError;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class FilterAndEffectsActivity extends BaseActivity implements FilterAdapter.FilterCallback, CoroutineScope {


    /**
     * Throws NotImplementedError whenever called, so any coroutine builder that uses this activity
     * as its scope throws too.
     */
    @Override
    public CoroutineContext getCoroutineContext() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    public FilterAndEffectsActivity() {
        new LinkedHashMap();
    }

    @Override
    public void onFilterSelected(int i, FilterItem filterItem) {
    }

    @Override
    public void onFilterApplied(int i) {
    }
}

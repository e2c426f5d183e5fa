package document.scanner.scan.pdf.image.text.activities;

import document.scanner.scan.pdf.image.text.adapters.FilterAdapter;
import document.scanner.scan.pdf.image.text.models.FilterItem;

import java.util.LinkedHashMap;

import kotlin.NotImplementedError;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Filter and item selections from FilterAdapter arrive through the listener methods below.
 */
public final class FilterAndEffectsActivity extends BaseActivity implements FilterAdapter.FilterSelectionListener, CoroutineScope {


    @Override
    public CoroutineContext getCoroutineContext() {
        throw new NotImplementedError(f.a.b.a.a.z("An operation is not implemented: ", "Not yet implemented"));
    }

    public FilterAndEffectsActivity() {
        new LinkedHashMap();
    }

    @Override
    public void onFilterSelected(int i, FilterItem filterItem) {
    }

    @Override
    public void onItemSelected(int i) {
    }
}

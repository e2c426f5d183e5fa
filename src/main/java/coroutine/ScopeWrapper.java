/*
 * Minimal CoroutineScope that exposes the context given at construction. toString embeds the
 * context's own string form inside CoroutineScope(coroutineContext=...).
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ScopeWrapper implements CoroutineScope {

    public final CoroutineContext context;

    public ScopeWrapper(CoroutineContext context) {
        this.context = context;
    }

    @Override // async.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + getCoroutineContext() + ')';
    }
}

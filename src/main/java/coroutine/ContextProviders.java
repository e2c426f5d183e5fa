/*
 * At class load, collects the ContextProvider instances yielded by an external source into a list
 * held in providers.
 */
package coroutine;

import java.util.Collection;

import async.ContextProvider;
import sequences.Sequences;
import sequences.Streams;

public final class ContextProviders {

    public static final Collection<ContextProvider> providers;

    static {
        providers = (Collection) Sequences.toList(Streams.asSequence(com.applovin.exoplayer2.e.e.g_2.b()));
    }
}

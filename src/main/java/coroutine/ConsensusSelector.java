/*
 * Lets concurrent callers agree on one consensus value per instance. A select call that sees the
 * field still UNDEFINED computes a candidate with createConsensus and tries to install it with
 * compare-and-set. If another thread installed a value first, the loser adopts that value. Every
 * caller then passes the agreed value to onResolved and returns it.
 */
package coroutine;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import async.Symbols;
import util.Symbol;

public abstract class ConsensusSelector<T> extends Selector {
    public static final AtomicReferenceFieldUpdater consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(ConsensusSelector.class, Object.class, "_consensus$volatile");
    private volatile Object _consensus$volatile = Symbols.UNDEFINED;

    public abstract Symbol createConsensus(Object obj);

    public abstract void onResolved(T t, Object obj);

    @Override // coroutine.Selector
    public final Object select(Object instance) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdaterConsensusUpdater = consensusUpdater;
        Object consensus = atomicReferenceFieldUpdaterConsensusUpdater.get(this);
        Symbol symbol = Symbols.UNDEFINED;
        if (consensus == symbol) {
            Symbol symbolCreateConsensus = createConsensus(instance);
            // The field is re-read because another thread may have installed a value while the
            // candidate was being computed; in that case the candidate is discarded.
            Object obj = consensusUpdater.get(this);
            if (obj == symbol) {
                int i;
                while (true) {
                    // The loop retries only while the field still holds UNDEFINED. Once any value
                    // is set, it stops and the stored value is read instead.
                    if (consensusUpdater.compareAndSet(this, symbol, symbolCreateConsensus)) {
                        i = 1;
                        break;
                    }
                    if (consensusUpdater.get(this) != symbol) {
                        i = 0;
                        break;
                    }
                }
                if (i != 0) {
                    obj = symbolCreateConsensus;
                } else {
                    obj = consensusUpdater.get(this);
                }
            }
            consensus = obj;
        }
        onResolved((T) instance, consensus);
        return consensus;
    }
}

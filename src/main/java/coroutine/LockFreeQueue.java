/*
 * Multi-thread queue built from a chain of QueueNode segments, starting with one of capacity 8.
 * Each operation works on the current node held in cur. When the node cannot serve it, the
 * operation moves cur on to next() and retries.
 */
package coroutine;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue<E> {
    public static final AtomicReferenceFieldUpdater curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur$volatile");
    private volatile Object _cur$volatile = new QueueNode<>(8, false);

    public final boolean addLast(E element) {
        while (true) {
            QueueNode queueNode = (QueueNode) curUpdater.get(this);
            int iTryAddLast = queueNode.tryAddLast(element);
            // Result 0 returns true and result 2 returns false. Result 1 moves cur to next() and
            // retries; any other result retries on the same node.
            if (iTryAddLast == 0) {
                return true;
            }
            if (iTryAddLast == 1) {
                QueueNode queueNodeNext = queueNode.next();
                // Spins until this thread or another has replaced queueNode as cur, so a lost race
                // still leaves cur advanced.
                while (!curUpdater.compareAndSet(this, queueNode, queueNodeNext) && curUpdater.get(this) == queueNode) {
                }
            } else if (iTryAddLast == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            QueueNode queueNode = (QueueNode) curUpdater.get(this);
            // Closes the current node; a frozen node can't be closed, so cur moves on to its copy.
            if (queueNode.close()) {
                return;
            }
            QueueNode queueNodeNext = queueNode.next();
            while (!curUpdater.compareAndSet(this, queueNode, queueNodeNext) && curUpdater.get(this) == queueNode) {
            }
        }
    }

    public final int size() {
        QueueNode queueNode = (QueueNode) curUpdater.get(this);
        // Only the current node is read, so the count is a snapshot that may already be stale when
        // it returns.
        long state = QueueNode.stateUpdater.get(queueNode);
        // Tail index (bits 30..59) minus head index (bits 0..29) of the packed state
        return (int) ((state & 0xfffffffc0000000L) >> 30) - (int) ((0x3fffffffL & state) >> 0) & 0x3fffffff;
    }

    public final E removeFirst() {
        while (true) {
            QueueNode queueNode = (QueueNode) curUpdater.get(this);
            Object objTryRemoveFirst = queueNode.tryRemoveFirst();
            // Any result other than EMPTY is returned as the element. On EMPTY, cur is moved to
            // queueNode.next() and the removal is tried again.
            if (objTryRemoveFirst != QueueNode.EMPTY) {
                return (E) objTryRemoveFirst;
            }
            QueueNode queueNodeNext = queueNode.next();
            while (!curUpdater.compareAndSet(this, queueNode, queueNodeNext) && curUpdater.get(this) == queueNode) {
            }
        }
    }
}

/*
 * Caps how many tasks from this dispatcher run at once on an underlying dispatcher. dispatch and
 * dispatchYield enqueue the block and, if the worker count is below parallelism, claim a worker
 * slot under the lock. They then submit a LimitedTask that keeps draining the shared queue. A
 * worker releases its slot in takeNextTask once it finds the queue empty. Timeouts and delayed
 * resumes go to the underlying dispatcher when it implements Delay, else to DefaultDelay.
 */
package coroutine;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import async.BaseDispatcher;
import async.CancellableContinuation;
import async.CoroutineExceptions;
import async.DefaultDelay;
import async.Delay;
import async.DisposableHandle;
import async.TimeoutBlock;
import context.CoroutineContext;
import context.Handlers;
import scheduler.Dispatcher;

public final class LimitedDispatcher extends BaseDispatcher implements Delay {
    public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers$volatile");

    public final BaseDispatcher dispatcher;
    public final Delay delegate;
    public final Object lock;
    /**
     * Maximum number of workers running at once. With 0 or less, no worker is ever started and
     * queued blocks stay queued.
     */
    public final int parallelism;
    public final LockFreeQueue<Runnable> queue;
    /**
     * Number of claimed worker slots, changed only through runningWorkersUpdater and only while
     * holding lock, so increments never push it past parallelism.
     */
    private volatile int runningWorkers$volatile;

    public LimitedDispatcher(Dispatcher dispatcher, int i) {
        this.dispatcher = dispatcher;
        this.parallelism = i;
        BaseDispatcher baseDispatcher = this.dispatcher;
        Delay delay = baseDispatcher instanceof Delay ? (Delay) baseDispatcher : null;
        this.delegate = delay == null ? DefaultDelay.INSTANCE : delay;
        this.queue = new LockFreeQueue<>();
        this.lock = new Object();
    }

    @Override // async.Delay
    public final DisposableHandle invokeOnTimeout(long timeMillis, TimeoutBlock block, CoroutineContext context) {
        return this.delegate.invokeOnTimeout(timeMillis, block, context);
    }

    @Override // async.BaseDispatcher
    public final void dispatch(CoroutineContext context, Runnable block) {
        this.queue.addLast(block);
        // The unlocked read is a fast path. The check is repeated under lock so that two callers
        // cannot both take the last free slot.
        if (runningWorkersUpdater.get(this) < this.parallelism) {
            boolean z = false;
            synchronized (this.lock) {
                if (LimitedDispatcher.runningWorkersUpdater.get(this) < this.parallelism) {
                    LimitedDispatcher.runningWorkersUpdater.incrementAndGet(this);
                    z = true;
                }
            }
            if (z) {
                // Because the queue is FIFO, the worker may start with an older block than the one
                // just added. If other workers already drained the queue, takeNextTask releases
                // the slot and returns null.
                Runnable runnableTakeNextTask = takeNextTask();
                if (runnableTakeNextTask != null) {
                    Runnable limitedTask = new LimitedTask(runnableTakeNextTask);
                    this.dispatcher.dispatch(this, limitedTask);
                }
            }
        }
    }

    @Override // async.Delay
    public final void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
        this.delegate.scheduleResumeAfterDelay(timeMillis, continuation);
    }

    @Override // async.BaseDispatcher
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        this.queue.addLast(block);
        if (runningWorkersUpdater.get(this) < this.parallelism) {
            boolean z = false;
            synchronized (this.lock) {
                if (LimitedDispatcher.runningWorkersUpdater.get(this) < this.parallelism) {
                    LimitedDispatcher.runningWorkersUpdater.incrementAndGet(this);
                    z = true;
                }
            }
            if (z) {
                Runnable runnableTakeNextTask = takeNextTask();
                if (runnableTakeNextTask != null) {
                    Runnable limitedTask = new LimitedTask(runnableTakeNextTask);
                    // Same as dispatch, except the LimitedTask is handed on with dispatchYield.
                    this.dispatcher.dispatchYield(this, limitedTask);
                }
            }
        }
    }

    /**
     * Returns the next queued block, or releases this worker's slot and returns null. After the
     * decrement, the queue is checked again under lock. A block added by a caller that saw the
     * count at its limit just before the decrement would otherwise sit with no worker to run it,
     * so the slot is re-taken and the loop retries.
     */
    public final Runnable takeNextTask() {
        while (true) {
            Runnable runnableRemoveFirst = this.queue.removeFirst();
            if (runnableRemoveFirst != null) {
                return runnableRemoveFirst;
            }
            synchronized (this.lock) {
                AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = runningWorkersUpdater;
                atomicIntegerFieldUpdater.decrementAndGet(this);
                if (this.queue.size() == 0) {
                    return null;
                }
                atomicIntegerFieldUpdater.incrementAndGet(this);
            }
        }
    }

    /**
     * Worker that runs one block, then keeps pulling from the queue until it is empty.
     */
    public final class LimitedTask implements Runnable {
        public Runnable task;

        public LimitedTask(Runnable instance) {
            this.task = instance;
        }

        @Override // java.lang.Runnable
        public final void run() {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                try {
                    this.task.run();
                } catch (Throwable th) {
                    // A throwing block is reported to the default handler and does not stop the
                    // worker.
                    CoroutineExceptions.handleUncaught(Handlers.DEFAULT, th);
                }
                Runnable runnableTakeNextTask = LimitedDispatcher.this.takeNextTask();
                if (runnableTakeNextTask != null) {
                    this.task = runnableTakeNextTask;
                    // After 16 tasks in a row, hand the worker back to the underlying dispatcher
                    if (i2 >= 16 && LimitedDispatcher.this.dispatcher.isDispatchNeeded(LimitedDispatcher.this)) {
                        // The worker re-dispatches itself with its next task already set, keeping
                        // its slot. The counter restarts at zero on the next run, so after 16
                        // tasks the 17th runs only once the underlying dispatcher picks the worker
                        // up again.
                        LimitedDispatcher.this.dispatcher.dispatch(LimitedDispatcher.this, this);
                        return;
                    }
                    i = i2;
                } else {
                    return;
                }
            }
        }
    }
}

package coroutine;

/**
 * isActive is fixed at true, whatever the JobBase state.
 */
public class NonCancellableJob extends JobBase {

    @Override // coroutine.JobBase
    public final boolean isActive() {
        return true;
    }
}

package coroutine;

import java.util.List;

import async.ServiceInstance;

/**
 * Builds a ServiceInstance from a list of factories; describe and priority expose its metadata.
 */
public interface ServiceFactory {
    String describe();

    ServiceInstance create(List<? extends ServiceFactory> factories);

    int priority();
}

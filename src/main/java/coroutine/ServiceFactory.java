/*
 * Contract for pluggable factories that describe themselves, report a priority and create a
 * MainCoroutineDispatcher from the full factory list.
 */
package coroutine;

import java.util.List;

import kotlinx.coroutines.MainCoroutineDispatcher;

public interface ServiceFactory {
    String describe();

    MainCoroutineDispatcher create(List<? extends ServiceFactory> factories);

    int priority();
}

/*
 * Requests implement this so that holders such as AddressHolder learn when they end.
 */
package request;

/** A request that tells its observers when it ends. */
public interface TaskObservable {
    void notifyObservers();

    void removeObserver(TaskObserver taskObserver);

    void addObserver(TaskObserver taskObserver);
}

/*
 * Keeps the callbacks of requests still running for one address: callers add and remove tasks,
 * finished ones are pruned when a task reports it is done, and clear cancels whatever is left.
 */
package protocol;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import request.ObservableDataCallback;
import request.TaskObserver;

/** A device's address with the requests still running for it. */
public class AddressHolder implements TaskObserver {
    private final String address;
    private final List<ObservableDataCallback<?>> tasks = new CopyOnWriteArrayList<>();

    public AddressHolder(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void addTask(ObservableDataCallback<?> task) {
        tasks.add(task);
    }

    public void removeTask(ObservableDataCallback<?> task) {
        tasks.remove(task);
    }

    @Override
    public void onTaskFinished(String address) {
        // The address argument is not consulted. Iterating the copy-on-write list walks a
        // snapshot, so finished tasks can be removed inside the loop.
        for (ObservableDataCallback<?> task : tasks) {
            if (task.isFinished()) tasks.remove(task);
        }
    }

    /** Ends the requests still running, without telling their callers. */
    public void clear() {
        for (ObservableDataCallback<?> task : tasks) {
            task.cancelSilently();
        }
        tasks.clear();
    }
}

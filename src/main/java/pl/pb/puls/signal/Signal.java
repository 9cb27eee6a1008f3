/*
 * Keeps a list of handlers and calls each of them with every dispatched value. A handler
 * registered with addOnce is also kept in a second list, and it is dropped from both lists the
 * first time a dispatch reaches it. Both lists are copy-on-write and dispatch iterates over a
 * snapshot, so handlers may add or remove handlers during a dispatch.
 */
package pl.pb.puls.signal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Dispatches a value to its handlers. A handler added with addOnce is removed before it runs.
 */
public class Signal<T> {

    public interface Handler<T> {
        void onDispatch(T value);
    }

    private final List<Handler<T>> _handlers = new CopyOnWriteArrayList<Handler<T>>();
    private final List<Handler<T>> _onceHandlers = new CopyOnWriteArrayList<Handler<T>>();

    public void add(Handler<T> handler) {
        // A handler that is already registered is not added twice, so it still runs only once per
        // dispatch.
        if (handler != null && !_handlers.contains(handler)) {
            _handlers.add(handler);
        }
    }

    public void addOnce(Handler<T> handler) {
        if (handler != null) {
            add(handler);
            _onceHandlers.add(handler);
        }
    }

    public void remove(Handler<T> handler) {
        _handlers.remove(handler);
        _onceHandlers.remove(handler);
    }

    public void dispatch(T value) {
        for (Handler<T> handler : new ArrayList<Handler<T>>(_handlers)) {
            // Removal comes before the call, so a once-handler that dispatches again from its own
            // callback is absent from the inner snapshot.
            if (_onceHandlers.remove(handler)) {
                _handlers.remove(handler);
            }
            handler.onDispatch(value);
        }
    }
}

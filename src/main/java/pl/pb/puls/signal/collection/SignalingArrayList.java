/*
 * An ArrayList whose add(E) and remove(int) overrides dispatch a change signal that carries the
 * list itself. Only those two are overridden, so other inherited mutators change the list without
 * a signal.
 */
package pl.pb.puls.signal.collection;

import java.util.ArrayList;

import javax.inject.Inject;

import pl.pb.puls.signal.Signal;
import pl.pb.puls.signal.SignalFactory;

/**
 * An ArrayList that dispatches its change signal after each add or remove.
 */
public class SignalingArrayList<E> extends ArrayList<E> {

    private static final long serialVersionUID = 1L;

    @Inject
    static SignalFactory _signalFactory;

    /**
     * The static factory must be injected before any list is constructed, because this initializer
     * reads it.
     */
    private final transient Signal<SignalingArrayList<E>> _changedSignal = _signalFactory.createSignal();

    public Signal<SignalingArrayList<E>> getChangedSignal() {
        return _changedSignal;
    }

    @Override
    public boolean add(E element) {
        boolean added = super.add(element);
        // Dispatches after every add, even though the new size is the only change listeners can
        // see.
        _changedSignal.dispatch(this);
        return added;
    }

    @Override
    public E remove(int index) {
        E old = super.remove(index);
        _changedSignal.dispatch(this);
        return old;
    }
}

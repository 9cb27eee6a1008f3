/*
 * A HashMap whose put and remove overrides dispatch a change signal that carries the map. The
 * signal fires after the change, so handlers see the new contents.
 */
package pl.pb.puls.signal.collection;

import java.util.HashMap;

import javax.inject.Inject;

import pl.pb.puls.signal.Signal;
import pl.pb.puls.signal.SignalFactory;

/**
 * A HashMap that dispatches its change signal after each put or remove.
 */
public class SignalingHashMap<K, V> extends HashMap<K, V> {

    private static final long serialVersionUID = 1L;

    @Inject
    static SignalFactory _signalFactory;

    private final transient Signal<SignalingHashMap<K, V>> _changedSignal = _signalFactory.createSignal();

    public Signal<SignalingHashMap<K, V>> getChangedSignal() {
        return _changedSignal;
    }

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        // Fires even when the key already held an equal value.
        _changedSignal.dispatch(this);
        return old;
    }

    @Override
    public V remove(Object key) {
        // Fires even when the key was absent and nothing was removed.
        V old = super.remove(key);
        _changedSignal.dispatch(this);
        return old;
    }
}

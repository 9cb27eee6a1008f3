/*
 * The start method submits the work once to the executor it is given; a second start throws
 * DoubleStartException. The submitted runnable skips the work if the operation was cancelled
 * first, keeps any Throwable the work throws, and then dispatches the work-done signal with the
 * operation in every case, on the executor's thread. cancel only sets a flag, so a work method
 * that is already running stops only where it checks isCancelled itself.
 */
package pl.pb.puls.library.operation;

import java.util.concurrent.Executor;

import pl.pb.puls.signal.Signal;
import pl.pb.puls.signal.SignalFactory;

/**
 * Work that runs once on an executor. The work-done signal carries the operation when its work
 * ends, with or without a throwable; the removed signal when it is no longer current.
 *
 * @param <P> the type of the operation's progress
 */
public abstract class Operation<P> {

    public static class DoubleStartException extends Exception {
        private static final long serialVersionUID = 1L;

        public DoubleStartException(String message) {
            super(message);
        }
    }

    private final Signal<Operation<P>> _workDoneSignal;
    private final Signal<Operation<P>> _removedSignal;
    private boolean _started = false;
    /**
     * Volatile, because it is set from the caller's thread and read on the executor's thread.
     */
    private volatile boolean _cancelled = false;
    /**
     * Volatile, because it is written on the executor's thread and read by work-done handlers and
     * other threads.
     */
    private volatile Throwable _throwable = null;

    protected Operation(SignalFactory signalFactory) {
        _workDoneSignal = signalFactory.createSignal();
        _removedSignal = signalFactory.createSignal();
    }

    protected abstract void work() throws Throwable;

    /**
     * Synchronized so that two concurrent start calls cannot both pass the started check.
     */
    public synchronized void start(Executor executor) throws DoubleStartException {
        if (_started) {
            throw new DoubleStartException(getClass().getSimpleName() + " already started");
        }
        _started = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A cancel that comes before the executor runs the task means work never runs,
                    // yet the signal still fires.
                    if (!_cancelled) {
                        work();
                    }
                } catch (Throwable throwable) {
                    _throwable = throwable;
                }
                // The signal is dispatched after the throwable is stored, so handlers can read it
                // through getThrowable.
                _workDoneSignal.dispatch(Operation.this);
            }
        });
    }

    public void cancel() {
        _cancelled = true;
    }

    public boolean isCancelled() {
        return _cancelled;
    }

    public Throwable getThrowable() {
        return _throwable;
    }

    public Signal<Operation<P>> getWorkDoneSignal() {
        return _workDoneSignal;
    }

    public Signal<Operation<P>> getRemovedSignal() {
        return _removedSignal;
    }
}

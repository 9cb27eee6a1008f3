/*
 * Holds the library's folios and runs at most one state-changing operation at a time. getFolios
 * builds the map on its first call: it loads every folio, then every article, and attaches each
 * article to the folio whose id it carries. signIn makes a sign-in through the OperationFactory
 * and starts it, unless another state-changing operation is current. When an operation's work-done
 * signal fires, the operation is cleared as current on the UI thread, and then its removed signal
 * is dispatched. Every access to the shared fields synchronizes on this object.
 */
package pl.pb.puls.library.model;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;
import pl.pb.puls.library.operation.Operation;
import pl.pb.puls.library.operation.OperationFactory;
import pl.pb.puls.library.operation.SignIn;
import pl.pb.puls.model.Article;
import pl.pb.puls.model.Folio;
import pl.pb.puls.persistence.PersistenceManager;
import pl.pb.puls.signal.Signal;
import pl.pb.puls.signal.collection.SignalingHashMap;
import pl.pb.puls.utils.concurrent.BackgroundExecutor;
import pl.pb.puls.utils.concurrent.ThreadUtils;

/**
 * The library: its folios, loaded from the database on first use, and the one state-changing
 * operation that may run at a time.
 */
@Singleton
public class LibraryModel {

    private final PersistenceManager _persistenceManager;
    private final OperationFactory _operationFactory;
    private final BackgroundExecutor _executor;
    private final ThreadUtils _threadUtils;
    /**
     * Null until the first getFolios call; after that call it is never reset.
     */
    private SignalingHashMap<String, Folio> _folios = null;
    private Operation<?> _currentStateChangingOperation = null;

    @Inject
    public LibraryModel(PersistenceManager persistenceManager, OperationFactory operationFactory,
                        BackgroundExecutor executor, ThreadUtils threadUtils) {
        _persistenceManager = persistenceManager;
        _operationFactory = operationFactory;
        _executor = executor;
        _threadUtils = threadUtils;
    }

    public synchronized SignalingHashMap<String, Folio> getFolios() {
        // The map is assigned before loading starts, so on a SQLException it keeps whatever was
        // loaded so far, and later calls return that map without loading again.
        if (_folios == null) {
            _folios = new SignalingHashMap<String, Folio>();
            try {
                for (Folio folio : _persistenceManager.loadAll(Folio.class)) {
                    _folios.put(folio.getId(), folio);
                }
                for (Article article : _persistenceManager.loadAll(Article.class)) {
                    // An article whose folio id matches no loaded folio is left out of the map.
                    Folio folio = _folios.get(article.getFolioId());
                    if (folio != null) {
                        folio.addPart(article);
                    }
                }
            } catch (SQLException e) {
                DpsLog.e(DpsLogCategory.DATABASE, e);
            }
        }
        return _folios;
    }

    public synchronized Operation<?> getCurrentStateChangingOperation() {
        return _currentStateChangingOperation;
    }

    /**
     * Starts a sign-in. Null while another state-changing operation runs.
     */
    public synchronized SignIn signIn(String username, String password) {
        // Callers must handle null, which means another state-changing operation is still current.
        if (_currentStateChangingOperation != null) {
            return null;
        }
        SignIn signIn = _operationFactory.createSignIn(username, password);
        startStateChangingOperation(signIn);
        return signIn;
    }

    /**
     * The operation stays current until its work is done; it is then removed on the UI thread.
     */
    private <P> void startStateChangingOperation(final Operation<P> operation) {
        // The operation is made current before it starts, so a concurrent signIn that takes the
        // lock after this point sees it and returns null.
        _currentStateChangingOperation = operation;
        // The handler is added before start, so it cannot miss a dispatch from work that ends at
        // once; addOnce runs it a single time.
        operation.getWorkDoneSignal().addOnce(new Signal.Handler<Operation<P>>() {
            @Override
            public void onDispatch(Operation<P> value) {
                // The work-done signal fires on the executor's thread, so the clearing is posted
                // to the UI thread.
                _threadUtils.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The lock is needed because callers of signIn and
                        // getCurrentStateChangingOperation read this field under the same lock
                        // from other threads.
                        synchronized (LibraryModel.this) {
                            _currentStateChangingOperation = null;
                        }
                        // The removed signal is dispatched after the clearing, so its handlers
                        // already see no current operation.
                        operation.getRemovedSignal().dispatch(operation);
                    }
                }, 0L, false);
            }
        });
        try {
            operation.start(_executor);
        } catch (Operation.DoubleStartException e) {
            // Start throws only when the operation was already started; the exception is logged
            // here.
            DpsLog.e(DpsLogCategory.ACTIVITY, e);
        }
    }
}

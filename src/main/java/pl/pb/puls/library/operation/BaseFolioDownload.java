/*
 * Holds a statically injected PersistenceManager and nothing else.
 */
package pl.pb.puls.library.operation;

import pl.pb.puls.persistence.PersistenceManager;

import javax.inject.Inject;

public class BaseFolioDownload {

    @Inject
    static PersistenceManager _persistenceManager;
}

/*
 * A folio part with no fields of its own, stored in the section table through its statically
 * injected PersistenceManager.
 */
package pl.pb.puls.model;

import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

import pl.pb.puls.persistence.PersistenceManager;

@DatabaseTable(tableName = "section")
public class Section extends FolioPart {

    @Inject
    static PersistenceManager _persistenceManager;

    @Override
    public void persist() throws SQLException {
        _persistenceManager.persist(this);
    }
}

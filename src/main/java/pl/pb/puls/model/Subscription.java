/*
 * A row of the subscription table keyed by product id, with a statically injected
 * PersistenceManager.
 */
package pl.pb.puls.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import javax.inject.Inject;

import pl.pb.puls.persistence.PersistenceManager;

@DatabaseTable(tableName = "subscription")
public class Subscription {

    @Inject
    static PersistenceManager _persistenceManager;

    @DatabaseField(id = true)
    String productId;
}

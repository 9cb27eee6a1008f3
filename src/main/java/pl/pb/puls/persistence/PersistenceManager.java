package pl.pb.puls.persistence;

import com.j256.ormlite.dao.Dao;

import dagger.Lazy;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stores model objects in the database and loads them back. The database is opened on first use.
 */
@Singleton
public class PersistenceManager {

    private final Lazy<ApplicationOpenHelper> _openHelper;

    @Inject
    public PersistenceManager(Lazy<ApplicationOpenHelper> openHelper) {
        _openHelper = openHelper;
    }

    @SuppressWarnings("unchecked")
    public <T> void persist(T object) throws SQLException {
        Dao<T, ?> dao = (Dao<T, ?>) _openHelper.get().getDao(object.getClass());
        dao.createOrUpdate(object);
    }

    public <T> List<T> loadAll(Class<T> type) throws SQLException {
        Dao<T, ?> dao = _openHelper.get().getDao(type);
        return dao.queryForAll();
    }
}

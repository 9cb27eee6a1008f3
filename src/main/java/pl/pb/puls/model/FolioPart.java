package pl.pb.puls.model;

import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

/**
 * A part of a folio, keyed by its local storage id.
 */
public abstract class FolioPart extends ContentImpl {

    @DatabaseField
    protected String folioId;

    public String getFolioId() {
        return folioId;
    }

    public abstract void persist() throws SQLException;
}

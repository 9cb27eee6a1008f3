/*
 * A folio row of the folio table whose parts live only in memory, in insertion order, keyed by
 * each part's local storage id. addPart gives each part the folio's modification key, so the
 * folio's key also unlocks the part's setters. getArticles filters out the articles and sorts them
 * by index. persist stores the folio and then each of its parts.
 */
package pl.pb.puls.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import pl.pb.puls.foliomodel.SupportedOrientations;
import pl.pb.puls.persistence.PersistenceManager;
import pl.pb.puls.utils.ModificationKey;

/**
 * A folio of the library, with its parts keyed by local storage id.
 */
@DatabaseTable(tableName = "folio")
public class Folio extends ContentImpl {

    @Inject
    static PersistenceManager _persistenceManager;

    @DatabaseField
    boolean isViewable;

    @DatabaseField
    boolean isRightBinding;

    @DatabaseField
    String orientations;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    ScrollPosition scrollPosition = ScrollPosition.BEGINNING;

    /**
     * Not a database column; LibraryModel rebuilds it through addPart when loading.
     */
    private final Map<String, FolioPart> _partsMap = new LinkedHashMap<String, FolioPart>();

    Folio() {
    }

    public Folio(String id, String localRoot, String orientations, boolean rightBinding) {
        // The id also serves as the local storage id, so each Article's local storage id begins
        // with it.
        this.localStorageId = id;
        this.id = id;
        this.localRoot = localRoot;
        this.orientations = orientations;
        this.isRightBinding = rightBinding;
    }

    public boolean isViewable() {
        return isViewable;
    }

    public void setViewable(ModificationKey key, boolean viewable) {
        checkKey(key);
        isViewable = viewable;
    }

    public boolean isRightBinding() {
        return isRightBinding;
    }

    public SupportedOrientations getSupportedOrientations() {
        // The stored string is parsed again on every call.
        return SupportedOrientations.fromString(orientations);
    }

    public ScrollPosition getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(ScrollPosition scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public Map<String, FolioPart> getPartsMap() {
        return _partsMap;
    }

    public void addPart(FolioPart part) {
        part.shareModificationKeyOf(this);
        // A part whose local storage id is already in the map replaces the earlier part, while the
        // map keeps that key's original position.
        _partsMap.put(part.getLocalStorageId(), part);
    }

    /**
     * The articles in reading order.
     */
    public List<Article> getArticles() {
        List<Article> articles = new ArrayList<Article>();
        for (FolioPart part : _partsMap.values()) {
            if (part instanceof Article) {
                articles.add((Article) part);
            }
        }
        // Collections.sort is stable, so articles with equal indices keep their map order; indices
        // 2, 0, 1 come out as 0, 1, 2.
        Collections.sort(articles, new Comparator<Article>() {
            @Override
            public int compare(Article a, Article b) {
                return a.getIndex() - b.getIndex();
            }
        });
        return articles;
    }

    /**
     * Stores the folio and its parts.
     */
    public void persist() throws SQLException {
        // The folio is stored before its parts, and a SQLException from any one part stops the
        // parts after it from being stored.
        _persistenceManager.persist(this);
        for (FolioPart part : _partsMap.values()) {
            part.persist();
        }
    }
}

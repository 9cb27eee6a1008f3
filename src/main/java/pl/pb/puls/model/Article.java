/*
 * An article stored in the article table, with a title and index. Its pages and overlays stay
 * empty lists until setContent replaces them, marks the article parsed and dispatches the
 * content-changed signal with it. FolioParse reads isParsed to skip articles that are already
 * read.
 */
package pl.pb.puls.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.pb.puls.foliomodel.WebviewOverlay;
import pl.pb.puls.persistence.PersistenceManager;
import pl.pb.puls.signal.Signal;

/**
 * An article: its pages and overlays are read by the lazy parse, which dispatches the content
 * changed signal.
 */
@DatabaseTable(tableName = "article")
public class Article extends FolioPart {

    @Inject
    static PersistenceManager _persistenceManager;

    @DatabaseField
    String title;

    /**
     * The column name is set explicitly to "index"; Folio.getArticles sorts by this value.
     */
    @DatabaseField(columnName = "index")
    int index;

    /**
     * Volatile, because FolioParse reads it on an executor thread while another thread may set it.
     */
    private volatile boolean _parsed = false;
    private List<String> _pages = new ArrayList<String>();
    private List<WebviewOverlay> _overlays = new ArrayList<WebviewOverlay>();
    private final Signal<Article> _contentChangedSignal = new Signal<Article>();

    /**
     * The no-argument constructor lets ORMLite build articles from rows.
     */
    Article() {
    }

    public Article(Folio folio, String id, String title, int index, String localRoot) {
        // For a folio with local storage id "f1" and an article id "a2", this gives "f1/a2"; the
        // folio's own id goes into folioId.
        this.localStorageId = folio.getLocalStorageId() + "/" + id;
        this.folioId = folio.getId();
        this.id = id;
        this.title = title;
        this.index = index;
        this.localRoot = localRoot;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public boolean isParsed() {
        return _parsed;
    }

    /**
     * Page image URIs, top to bottom.
     */
    public List<String> getPages() {
        return _pages;
    }

    public List<WebviewOverlay> getOverlays() {
        return _overlays;
    }

    public void setContent(List<String> pages, List<WebviewOverlay> overlays) {
        _pages = pages;
        _overlays = overlays;
        // The flag is set before the dispatch, so handlers already see isParsed as true.
        _parsed = true;
        _contentChangedSignal.dispatch(this);
    }

    public Signal<Article> getContentChangedSignal() {
        return _contentChangedSignal;
    }

    @Override
    public void persist() throws SQLException {
        _persistenceManager.persist(this);
    }
}

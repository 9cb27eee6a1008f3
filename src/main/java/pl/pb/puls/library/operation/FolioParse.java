/*
 * Runs as an Operation that reads the Folio.xml under each unparsed article's local root into that
 * article through the FolioXmlReader. Articles come from the folio in index order, except that the
 * article at initialPos is moved to the front. Cancellation is checked before each article. The
 * first exception from opening or reading a file ends the work, and Operation keeps it as the
 * throwable.
 */
package pl.pb.puls.library.operation;

import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import pl.pb.puls.foliomodel.parser.FolioXmlReader;
import pl.pb.puls.model.Article;
import pl.pb.puls.model.Folio;
import pl.pb.puls.signal.SignalFactory;
import pl.pb.puls.utils.factories.StreamFactory;

/**
 * Reads the Folio.xml of each article of a folio that is not read yet, the focus article first.
 */
public class FolioParse extends Operation<FolioParse.Progress> {

    public static class Progress {
    }

    private final StreamFactory _streamFactory;
    private final FolioXmlReader _folioXmlReader;
    private final Folio _folio;
    private final int _initialPos;

    FolioParse(SignalFactory signalFactory, StreamFactory streamFactory, FolioXmlReader folioXmlReader,
               Folio folio, int initialPos) {
        super(signalFactory);
        _streamFactory = streamFactory;
        _folioXmlReader = folioXmlReader;
        _folio = folio;
        _initialPos = initialPos;
    }

    public String getFolioId() {
        return _folio.getId();
    }

    @Override
    protected void work() throws Throwable {
        List<Article> articles = new ArrayList<Article>(_folio.getArticles());
        // With five articles and initialPos 3, the order becomes 3, 0, 1, 2, 4; a position of
        // zero, a negative one or one past the end keeps plain index order.
        if (_initialPos > 0 && _initialPos < articles.size()) {
            articles.add(0, articles.remove(_initialPos));
        }
        for (Article article : articles) {
            if (isCancelled()) {
                // An early return still lets Operation dispatch the work-done signal.
                return;
            }
            // Articles that are already parsed are skipped, so running the operation again reads
            // only what is left.
            if (!article.isParsed()) {
                // The local root is parsed as a URI and Folio.xml is appended as a path segment;
                // the URI's path then names the file.
                File file = new File(Uri.withAppendedPath(Uri.parse(article.getLocalRoot()), "Folio.xml").getPath());
                InputStream is = _streamFactory.createFileInputStream(file);
                try {
                    _folioXmlReader.readArticleXml(is, article);
                } finally {
                    is.close();
                }
            }
        }
    }
}

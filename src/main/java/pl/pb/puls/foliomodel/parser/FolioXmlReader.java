/*
 * Parses a folio's top-level XML into a Folio with its articles. Then, for each article, it parses
 * that article's own XML into page URIs and webview overlays. The top-level read rejects formats
 * older than the minimum version. Both reads wrap any other failure in a FolioReaderException with
 * PARSE_ERROR. Each loop walks the root's child elements one at a time and passes every one to
 * skipTag before reading the next.
 */
package pl.pb.puls.foliomodel.parser;

import android.net.Uri;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.MainApplication;
import pl.pb.puls.ViewerExceptionCode;
import pl.pb.puls.foliomodel.WebviewOverlay;
import pl.pb.puls.model.Article;
import pl.pb.puls.model.Folio;
import pl.pb.puls.utils.BaseXmlParser;
import pl.pb.puls.utils.Version;

/**
 * Reads the Folio.xml files of a folio: the root one lists the articles, each article's own one
 * its pages and overlays.
 */
@Singleton
public class FolioXmlReader extends BaseXmlParser {

    @Inject
    public FolioXmlReader() {
    }

    public Folio readTopLevelFolioXml(InputStream is, Uri root) throws FolioReaderException {
        try {
            XmlPullParser parser = createParser(is);
            // nextTag moves to the root element past any whitespace. require then throws unless
            // the root is a folio start tag, and that failure ends up as PARSE_ERROR.
            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, null, "folio");
            Version version = Version.fromString(parser.getAttributeValue(null, "version"));
            // Checked before anything is built, so a folio with too old a format yields no Folio
            // object.
            if (version.compareTo(MainApplication.MINIMUM_PARSEABLE_FORMAT_VERSION) < 0) {
                throw new FolioReaderException(ViewerExceptionCode.FOLIO_FORMAT_VERSION_NOT_SUPPORTED,
                        "Folio format version " + version + " is not supported");
            }
            // The orientation attribute is passed on raw. binding is true only for exactly
            // "right", so a missing binding or "Right" gives false.
            Folio folio = new Folio(parser.getAttributeValue(null, "id"), root.toString(),
                    parser.getAttributeValue(null, "orientation"), "right".equals(parser.getAttributeValue(null, "binding")));
            // Counts articles only: other child elements take no index, so the first article gets
            // 0 even if it follows another element.
            int index = 0;
            // nextTag returns END_TAG at the folio's closing tag, which ends the loop.
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                if (parser.getName().equals("article")) {
                    String id = parser.getAttributeValue(null, "id");
                    folio.addPart(new Article(folio, id, parser.getAttributeValue(null, "title"), index++,
                            Uri.withAppendedPath(root, id).toString()));
                }
                skipTag(parser);
            }
            return folio;
        } catch (FolioReaderException e) {
            throw e;
        } catch (Exception e) {
            throw new FolioReaderException(ViewerExceptionCode.PARSE_ERROR, "Cannot read Folio.xml", e);
        }
    }

    /**
     * Fills the article with the pages and overlays of its own Folio.xml.
     */
    public void readArticleXml(InputStream is, Article article) throws FolioReaderException {
        // Collected locally and handed to the article only after the whole file has parsed, so a
        // failure leaves the article untouched by this call.
        List<String> pages = new ArrayList<String>();
        List<WebviewOverlay> overlays = new ArrayList<WebviewOverlay>();
        Uri root = Uri.parse(article.getLocalRoot());
        try {
            XmlPullParser parser = createParser(is);
            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, null, "article");
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                if (parser.getName().equals("page")) {
                    // Pages keep document order, and each src is appended to the article's local
                    // root.
                    pages.add(Uri.withAppendedPath(root, parser.getAttributeValue(null, "src")).toString());
                } else if (parser.getName().equals("overlay") && "webview".equals(parser.getAttributeValue(null, "type"))) {
                    // Only overlays of type "webview" are read; other overlay types and other
                    // elements are passed over.
                    WebviewOverlay overlay = new WebviewOverlay();
                    overlay.id = parser.getAttributeValue(null, "id");
                    overlay.uri = Uri.parse(parser.getAttributeValue(null, "url"));
                    // Position and size are required integers. A missing or non-numeric attribute
                    // makes parseInt throw NumberFormatException, which fails the whole article as
                    // PARSE_ERROR.
                    overlay.x = Integer.parseInt(parser.getAttributeValue(null, "x"));
                    overlay.y = Integer.parseInt(parser.getAttributeValue(null, "y"));
                    overlay.width = Integer.parseInt(parser.getAttributeValue(null, "width"));
                    overlay.height = Integer.parseInt(parser.getAttributeValue(null, "height"));
                    // parseBoolean gives false for a missing attribute and true only for "true" in
                    // any letter case.
                    overlay.autoStart = Boolean.parseBoolean(parser.getAttributeValue(null, "autoStart"));
                    overlays.add(overlay);
                }
                skipTag(parser);
            }
        } catch (Exception e) {
            // Any failure, including a failed root check, is wrapped with the article id in the
            // message.
            throw new FolioReaderException(ViewerExceptionCode.PARSE_ERROR,
                    "Cannot read Folio.xml of article " + article.getId(), e);
        }
        article.setContent(pages, overlays);
    }
}

/*
 * Adds each article's title in list order to a platform one-line list adapter, so a row's position
 * equals its article's index. TocListView passes that index to goToArticle.
 */
package pl.pb.puls.folioview.toc;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import pl.pb.puls.model.Article;

/**
 * The titles of the folio's articles, in reading order.
 */
public class TocListAdapter extends ArrayAdapter<String> {

    public TocListAdapter(Context context, List<Article> articles) {
        super(context, android.R.layout.simple_list_item_1);
        for (Article article : articles) {
            add(article.getTitle());
        }
    }
}

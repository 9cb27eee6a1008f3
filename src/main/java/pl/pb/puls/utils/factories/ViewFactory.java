/*
 * Builds reader views for a given Context: two by inflating layout resources without a parent, one
 * by constructing ArticleView directly. createFolioView also hands the inflated table-of-contents
 * list its drawer layout before returning it.
 */
package pl.pb.puls.utils.factories;

import android.content.Context;
import android.view.LayoutInflater;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.R;
import pl.pb.puls.folioview.toc.TocListView;
import pl.pb.puls.folioview.view.ArticleView;
import pl.pb.puls.folioview.view.FolioDrawerLayout;
import pl.pb.puls.folioview.view.ScrollView2D;

@Singleton
public class ViewFactory {

  @Inject
  public ViewFactory() {
  }

  public ScrollView2D createScrollView(Context ctxt) {
    LayoutInflater inflater = (LayoutInflater)ctxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // With a null root nothing is attached and the layout's root layout parameters are not
    // applied, so the caller must add the view and set params.
    return (ScrollView2D) inflater.inflate(R.layout.scroll_view, null);
  }

  public ArticleView createArticleView(Context ctxt) {
    return new ArticleView(ctxt);
  }

  public FolioDrawerLayout createFolioView(Context ctxt) {
    LayoutInflater inflater = (LayoutInflater)ctxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    FolioDrawerLayout folioView = (FolioDrawerLayout) inflater.inflate(R.layout.folio_layout, null);
    // folio_layout must contain toc_list as a TocListView, otherwise the assignment or the call below
    // throws.
    TocListView tocListView = folioView.findViewById(R.id.toc_list);
    tocListView.setDrawerLayout(folioView);
    return folioView;
  }

}

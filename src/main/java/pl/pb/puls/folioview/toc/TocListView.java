/*
 * A list view that injects the navigation controller from the application graph when constructed,
 * and handles its own item clicks. A click goes to the article at that row, saving the current
 * position for going back, then closes the left drawer.
 */
package pl.pb.puls.folioview.toc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import javax.inject.Inject;

import pl.pb.puls.MainApplication;
import pl.pb.puls.folioview.controller.NavigationController;
import pl.pb.puls.folioview.view.FolioDrawerLayout;

/**
 * The contents list: a tap goes to that article and closes the drawer.
 */
public class TocListView extends ListView implements AdapterView.OnItemClickListener {

    @Inject
    NavigationController _navigationController;

    /**
     * Must be set before the first click, as onItemClick calls it without a null check.
     */
    private FolioDrawerLayout _drawerLayout;

    public TocListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MainApplication.getApplication().getApplicationGraph().inject(this);
        setOnItemClickListener(this);
    }

    public void setDrawerLayout(FolioDrawerLayout drawerLayout) {
        _drawerLayout = drawerLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns false and saves nothing when the row is the article already shown; the drawer
        // still closes.
        _navigationController.goToArticle(position, true);
        _drawerLayout.closeDrawer(Gravity.LEFT);
    }
}

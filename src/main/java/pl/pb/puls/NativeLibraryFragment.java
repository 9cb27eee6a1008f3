/*
 * Lists the ids of the library's folios in a plain ListView and opens FolioActivity for the tapped
 * one. The list is refilled from LibraryModel on every resume and then sorted, so each return to
 * the fragment shows the model's current folios. The adapter and the click handler both read the
 * same _folioIds list.
 */
package pl.pb.puls;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import pl.pb.puls.folioview.FolioActivity;
import pl.pb.puls.library.model.LibraryModel;

/**
 * The library as a list of its folios, used when there is no HTML library. A tap opens the folio.
 */
public class NativeLibraryFragment extends Fragment {

    @Inject
    LibraryModel _libraryModel;

    /**
     * The adapter is built over this same list, so the list is refilled in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private final List<String> _folioIds = new ArrayList<String>();
    private ArrayAdapter<String> _adapter;

    public NativeLibraryFragment() {
        // Injection runs in the constructor, so _libraryModel is set before onResume reads it.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        _adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, _folioIds);
        listView.setAdapter(_adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes _folioIds directly, and the id goes to FolioActivity as the
                // "folioId" extra.
                startActivity(new Intent(getActivity(), FolioActivity.class).putExtra("folioId", _folioIds.get(position)));
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        _folioIds.clear();
        _folioIds.addAll(_libraryModel.getFolios().keySet());
        // Natural String order, so "f10" sorts before "f9".
        Collections.sort(_folioIds);
        // onCreateView runs before onResume, so _adapter is already set here; the notify makes the
        // list redraw with the new contents.
        _adapter.notifyDataSetChanged();
    }
}

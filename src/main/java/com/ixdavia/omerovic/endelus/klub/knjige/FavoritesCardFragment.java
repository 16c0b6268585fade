/*
 * Shows a list of favourites: onCreate takes the Hadis list from the fragment's arguments, and
 * onCreateView inflates the layout and binds that same list to a FavoritesCardAdapter. The two
 * steps run in that order, so the adapter always gets the list from the arguments and never the
 * empty one the field starts with.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Shows the saved favorites that MainActivity.favoriteKlik hands over as "listaHadisa", through
 * FavoritesCardAdapter.
 */
public class FavoritesCardFragment extends Fragment {

    private ArrayList<Hadis> listaHadisa = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must get its arguments before it is created, because getArguments() gives
        // null otherwise and this call throws. A bundle without the "listaHadisa" key gives a null
        // list here.
        listaHadisa = getArguments().getParcelableArrayList("listaHadisa");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_favorites_card, container, false);
        // The search button in MainActivity finds cardView and casts its layout manager, so it
        // must stay a LinearLayoutManager.
        RecyclerView MyRecyclerView = view.findViewById(R.id.cardView);
        MyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyRecyclerView.setAdapter(new FavoritesCardAdapter(listaHadisa, getActivity()));
        return view;
    }
}

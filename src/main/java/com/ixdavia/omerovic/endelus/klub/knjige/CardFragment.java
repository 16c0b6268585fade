/*
 * Shows the Hadis list passed in the arguments as cards in a RecyclerView, and reloads that list
 * from HadisiIntentService on pull-to-refresh or when seven or fewer items are present. onRefresh
 * starts the service with a HadisiResultReceiver that has this fragment as its receiver, and
 * results come back in onReceiveResult. A non-empty result refills listaHadisa in place, rewrites
 * the sviHadisi table through DBOpenHelper, and refreshes the adapter only if the fragment in
 * fragmentContainer is tagged sviHadisi. An empty result shows a toast and stops the spinner.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

public class CardFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, HadisiResultReceiver.Receiver {

    private ArrayList<Hadis> listaHadisa = new ArrayList<>();
    private RecyclerView MyRecyclerView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This requires an arguments Bundle to have been set on the fragment. If the Bundle has no
        // listaHadisa key, the list stays empty, which later triggers an immediate refresh.
        if (getArguments().containsKey("listaHadisa")) {
            listaHadisa = getArguments().getParcelableArrayList("listaHadisa");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card, container, false);
        MyRecyclerView = view.findViewById(R.id.cardView);
        MyRecyclerView.setHasFixedSize(true);
        LinearLayoutManager MyLayoutManager = new LinearLayoutManager(getActivity());

        MyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (MyRecyclerView != null) {
            MyRecyclerView.setAdapter(new MyAdapter(listaHadisa, getActivity()));
        }
        MyRecyclerView.setLayoutManager(MyLayoutManager);
        // favoriteActionBar belongs to the activity layout, not this fragment's view, so it is
        // found through getActivity(). Its icon is switched and slid in from the right each time
        // this view is created.
        ImageView favoriteILIhome = getActivity().findViewById(R.id.favoriteActionBar);
        favoriteILIhome.setImageResource(R.drawable.favoritesactionbar);
        Animation.animateImage(favoriteILIhome);
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Seven or fewer items, including an empty list, start a download at once with the spinner
        // already showing, so that onReceiveResult can stop it. For example, 7 items refresh and 8
        // do not.
        if (listaHadisa.size() <= 7) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // The explicit component HadisiIntentService selects the target. The SYNC action string
        // does not affect which service runs.
        Intent intent = new Intent("android.intent.action.SYNC", null, getActivity(), HadisiIntentService.class);
        // A Handler built with no arguments is bound to the calling thread's Looper. onRefresh
        // runs from view creation or the swipe listener, both on the main thread.
        HadisiResultReceiver tmpReceiver = new HadisiResultReceiver(new Handler());
        tmpReceiver.setReceiver(this);
        intent.putExtra("receiver", tmpReceiver);
        getActivity().startService(intent);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // A result that arrives after this fragment has left its activity has no screen to go to.
        if (getActivity() == null) {
            return;
        }
        ArrayList<Hadis> tmpListaHadisa = resultData.getParcelableArrayList("hadisiSaServera");
        switch (resultCode) {
            case HadisiIntentService.STATUS_ERROR:
                // A failed download comes with an empty list, so it goes on as one.
            case HadisiIntentService.STATUS_FINISHED:
                if (tmpListaHadisa.size() == 0) {
                    Toast.makeText(getActivity(), "Dodavanje nije uspjelo", Toast.LENGTH_SHORT).show();
                    // With another screen shown, this fragment has no view and no spinner.
                    if (getView() != null) {
                        SwipeRefreshLayout swipeRefreshLayout = getView().findViewById(R.id.swipe);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    // The existing list object is cleared and refilled rather than replaced, so
                    // the object handed to MyAdapter in onCreateView sees the new items.
                    listaHadisa.clear();
                    listaHadisa.addAll(tmpListaHadisa);
                    DBOpenHelper tmpDBOpenHelper = new DBOpenHelper(getActivity(), DBOpenHelper.DATABASE_NAME, null, DBOpenHelper.DATABASE_VERSION);
                    SQLiteDatabase db = tmpDBOpenHelper.getWritableDatabase();
                    // Emptying the table first leaves sviHadisi holding exactly the downloaded
                    // list. The other table is not touched.
                    db.execSQL("delete from " + DBOpenHelper.DATABASE_TABLE1);
                    for (int i = 0; i < listaHadisa.size(); i++) {
                        // One key fills both _id (INTEGER PRIMARY KEY) and kljuc (a TEXT column,
                        // so it is stored as text). If two items share a key, the second insert
                        // violates the primary key; insert returns -1 instead of throwing, so that
                        // row is skipped.
                        int xKljuc = listaHadisa.get(i).getKljuc();
                        ContentValues vrijednostiHadisa = new ContentValues();
                        vrijednostiHadisa.put(DBOpenHelper.HADIS_ID, xKljuc);
                        vrijednostiHadisa.put(DBOpenHelper.NASLOV, listaHadisa.get(i).getNaslov());
                        vrijednostiHadisa.put(DBOpenHelper.HADIS_NA_ARAPSKOM, listaHadisa.get(i).getHadisNaArapskom());
                        vrijednostiHadisa.put(DBOpenHelper.HADIS_NA_BOSANSKOM, listaHadisa.get(i).getHadisNaBosanskom());
                        vrijednostiHadisa.put(DBOpenHelper.AUDIO_LINK_HADISA, listaHadisa.get(i).getAudioLinkHadisa());
                        vrijednostiHadisa.put(DBOpenHelper.AUDIO_LINK_KOMENTARA, listaHadisa.get(i).getAudioLinkKomentara());
                        vrijednostiHadisa.put(DBOpenHelper.KLJUC, xKljuc);
                        db.insert(DBOpenHelper.DATABASE_TABLE1, null, vrijednostiHadisa);
                    }//for ends here
                    db.close();

                    // If another fragment occupies fragmentContainer, the new data stays in
                    // listaHadisa and the database, and this view and its spinner are left as they
                    // are.
                    FragmentManager fm = getFragmentManager();
                    Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);
                    if (fragment.getTag().equals("sviHadisi")) {
                        RecyclerView recyclerView = getView().findViewById(R.id.cardView);
                        recyclerView.getAdapter().notifyDataSetChanged();
                        SwipeRefreshLayout swipeRefreshLayout = getView().findViewById(R.id.swipe);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                break;
        }
    }
}

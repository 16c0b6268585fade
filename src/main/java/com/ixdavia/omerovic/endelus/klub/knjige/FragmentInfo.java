/*
 * Shows the info screen and adjusts the activity's shared action bar around it. The info icon
 * slides in, the search and favorite icons are hidden, and a decoration in the info layout slides
 * down into place. If the search decoration is visible, the search card and that decoration slide
 * up, are set GONE when the 250 ms slide ends, and the soft keyboard is closed. All of this
 * happens each time onCreateView runs.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

public class FragmentInfo extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_frame, container, false);
        // These action bar views belong to the activity, not this fragment, so they stay hidden
        // after this fragment is replaced until other code shows them again.
        ImageView infoButton = getActivity().findViewById(R.id.infoActionBar);
        Animation.animateImage(infoButton);
        ImageView infoDekoracijagore = view.findViewById(R.id.infodekoracijagore);
        Animation.animacijaPretrage(infoDekoracijagore);
        ImageView pretragaButton = getActivity().findViewById(R.id.pretragaActionBar);
        pretragaButton.setVisibility(View.GONE);
        ImageView favoriteILIhome = getActivity().findViewById(R.id.favoriteActionBar);
        favoriteILIhome.setVisibility(View.GONE);
        final CardView tmpCard = getActivity().findViewById(R.id.pretragaCard);
        final ImageView searchDekoracija = getActivity().findViewById(R.id.searchDekoracija);
        // A visible searchDekoracija is taken to mean that the search card is open.
        if (searchDekoracija.getVisibility() == View.VISIBLE) {
            Animation.animacijaPretrageOff(searchDekoracija);
            Animation.animacijaPretrageOff(tmpCard);
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    tmpCard.setVisibility(View.GONE);
                    searchDekoracija.setVisibility(View.GONE);
                }
            };
            // The 250 ms delay equals animacijaPretrageOff's duration, so the views become GONE
            // just as the slide ends.
            handler.postDelayed(r, 250);
            InputMethodManager inputManager =
                    (InputMethodManager) getActivity().
                            getSystemService(Context.INPUT_METHOD_SERVICE);

            // The card's window token identifies the window whose keyboard to close.
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
            inputManager.hideSoftInputFromWindow(tmpCard.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}

/*
 * Binds a list of Hadis items to cards showing the title, Arabic and Bosnian text, two buttons
 * that open the audio links, a share icon and a like icon that removes the item. Removal first
 * passes the item to MainActivity through Klik, then deletes it from the adapter's list and
 * notifies the RecyclerView; MainActivity's favoritePrazan is called once the list becomes empty.
 * Each bind slides the card in from below or above, depending on whether the position grew since
 * the previous bind. Each new holder takes a cover image from a static counter shared by all
 * holders.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class FavoritesCardAdapter extends RecyclerView.Adapter<FavoritesCardAdapter.MyViewHolderFavorites> {

    private ArrayList<Hadis> listaHadisa;
    /**
     * This stores the position bound last. Binding 5 after 4 slides the card up from below;
     * binding 3 after 4 slides it down from above.
     */
    private int prethodnaPozicijaAnimacije = 0;
    private Context context;
    private Klik kliknuto;

    /**
     * The list is kept as given, not copied, so removals made here also change it for any other
     * holder of the same list.
     */
    public FavoritesCardAdapter(ArrayList<Hadis> list, Context cont) {
        this.listaHadisa = list;
        context = cont;
    }


    // Create new views (invoked by the layout manager)
    @Override
    public MyViewHolderFavorites onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_items, parent, false);
        MyViewHolderFavorites holder = new MyViewHolderFavorites(view);
        return holder;
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final MyViewHolderFavorites holder, final int position) {
        holder.naslov.setText(listaHadisa.get(position).getNaslov());
        holder.hadisNaArapskom.setText(listaHadisa.get(position).getHadisNaArapskom());
        holder.hadisNaBosanskom.setText(listaHadisa.get(position).getHadisNaBosanskom());
        holder.buttonHadis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveActivity returns null when no installed app handles the link; the tap
                // then does nothing instead of throwing ActivityNotFoundException.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(listaHadisa.get(position).getAudioLinkHadisa()));
                if (i.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(i);
                }
            }
        });
        holder.buttonKomentar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(listaHadisa.get(position).getAudioLinkKomentara()));
                if (i.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(i);
                }
            }
        });
        // Every bound card starts with the addfavorites icon. A tap swaps it to favorites just
        // before the item is removed.
        holder.likeImageView.setImageResource(R.drawable.addfavorites);
        holder.shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the title, Arabic text and Bosnian text, each on its own
                // line, sent as text/plain.
                shareIntent.putExtra(Intent.EXTRA_TEXT, listaHadisa.get(position).getNaslov() + "\n " + listaHadisa.get(position).getHadisNaArapskom() + "\n " + listaHadisa.get(position).getHadisNaBosanskom());
                shareIntent.setType("text/plain");
                v.getContext().startActivity(shareIntent);
            }
        });
        holder.likeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.likeImageView.setImageResource(R.drawable.favorites);

                // The field is typed Klik, so MainActivity implements Klik. If context is some
                // other activity, the cast throws, a toast appears, and the item is still removed
                // from this list.
                try {
                    kliknuto = (MainActivity) context;
                    kliknuto.favoritesObrisiOmiljeniHadis(listaHadisa.get(position));
                } catch (ClassCastException e) {
                    Toast.makeText(context, "treba implementirati metodu u pocetnom aktivitiju", Toast.LENGTH_LONG).show();
                }
                listaHadisa.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, listaHadisa.size());
                // This runs on the tap that removes the last item, so MainActivity learns that the
                // list is now empty.
                if (listaHadisa.size() == 0) {
                    try {
                        kliknuto = (MainActivity) context;
                        kliknuto.favoritePrazan();

                    } catch (ClassCastException e) {
                        Toast.makeText(context, "treba implementirati metodu u pocetnom aktivitiju", Toast.LENGTH_LONG).show();

                    }
                }
            }
        });
        // Equal positions, such as two binds of 0, count as not greater and slide from above.
        if (position > prethodnaPozicijaAnimacije) {
            Animation.animate(holder, true);
        } else {
            Animation.animate(holder, false);
        }
        prethodnaPozicijaAnimacije = position;
    }

    // Return the size of the dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return listaHadisa.size();
    }

    public static class MyViewHolderFavorites extends RecyclerView.ViewHolder {
        public TextView naslov;
        public TextView hadisNaArapskom;
        public TextView hadisNaBosanskom;
        public Button buttonHadis;
        public Button buttonKomentar;
        public ImageView coverImageView;
        public ImageView likeImageView;
        public ImageView shareImageView;
        /**
         * brojac is static, so every holder in the process shares it across adapters. Starting at
         * 2, it steps to 3, then the default case sets it back to 2, so successive new holders get
         * slikagorev22, slikagorev23, slikagorev24 and then repeat. The cover belongs to the
         * holder, not the item, so a recycled card keeps its cover.
         */
        static int brojac = 2;

        public MyViewHolderFavorites(View v) {
            super(v);
            coverImageView = v.findViewById(R.id.imageGore);
            likeImageView = v.findViewById(R.id.likeImageView);
            shareImageView = v.findViewById(R.id.shareImageView);
            naslov = v.findViewById(R.id.naslov);
            hadisNaArapskom = v.findViewById(R.id.hadisNaArapskom);
            hadisNaBosanskom = v.findViewById(R.id.hadisNaBosanskom);
            buttonHadis = v.findViewById(R.id.audioHadis);
            buttonKomentar = v.findViewById(R.id.audioKomentar);
            CardView card = v.findViewById(R.id.card_view);
            card.setRadius(25);
            switch (brojac) {
                case 1:
                    coverImageView.setImageResource(R.drawable.slikagorev21);
                    brojac++;
                    break;
                case 2:
                    coverImageView.setImageResource(R.drawable.slikagorev22);
                    brojac++;
                    break;
                case 3:
                    coverImageView.setImageResource(R.drawable.slikagorev23);
                    brojac++;
                    break;
                default:
                    coverImageView.setImageResource(R.drawable.slikagorev24);
                    brojac = 2;
                    break;

            }

        }

    }

    /**
     * favoritesObrisiOmiljeniHadis receives the item before it is removed from the adapter's list.
     * favoritePrazan is called after the list becomes empty.
     */
    public interface Klik {

        public void favoritesObrisiOmiljeniHadis(Hadis hd);

        public void favoritePrazan();
    }
}

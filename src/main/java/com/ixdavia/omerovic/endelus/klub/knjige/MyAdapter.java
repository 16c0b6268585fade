/*
 * Binds a list of Hadis objects to card items in a RecyclerView. For each position it fills the
 * three texts and wires the two audio buttons to open their links in an outside app. It wires
 * share to send the texts as plain text, and it shows and toggles the favorite heart. Favorite
 * state is read by key from the local SQLite table listaOmiljenihHadisa on every bind and every
 * click. Adding or removing a favorite is passed to the hosting MainActivity through Klikk. Each
 * bind also plays an entry animation whose direction depends on the position bound before it.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

    //lista hadisa koje adapter prikazuje
    private ArrayList<Hadis> listaHadisa;

    //da znamo s kim komuniciramo
    private Context context;

    /**
     * konstruktor
     *
     * @param list ArrayList<Hadis>
     * @param cont Context
     */
    public MyAdapter(ArrayList<Hadis> list, Context cont) {
        // The list is stored by reference, so the caller's later changes to it show once the
        // adapter is notified.
        this.listaHadisa = list;
        this.context = cont;
    }

    //aktiviti koji obradjuje dodavanje i brisanje omiljenih hadisa
    private MyAdapter.Klikk kliknuto;

    /**
     * Kreira ViewHolder za jedan item
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //kreiram View
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_items, parent, false);

        //od kreiranog viewa kreiram viewholder, koji drži njegove viewove
        MyViewHolder vh = new MyViewHolder(v);

        //vraćam viewholder
        return vh;
    }

    /**
     * Popunjava item podacima hadisa na datoj poziciji
     * PARAMETRI:
     * @param holder MyViewHolder
     * @param position int
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The listeners below capture position as it was at bind time and use it to look the
        // hadith up again when clicked.
        holder.naslov.setText(listaHadisa.get(position).getNaslov());
        holder.hadisNaArapskom.setText(listaHadisa.get(position).getHadisNaArapskom());
        holder.hadisNaBosanskom.setText(listaHadisa.get(position).getHadisNaBosanskom());

        //HADIS BUTTON ... otvara audio hadisa
        holder.buttonHadis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_VIEW);

                i.setData(Uri.parse(listaHadisa.get(position).getAudioLinkHadisa()));
                // resolveActivity returns null when no installed app can open the link, so the
                // click then does nothing instead of throwing ActivityNotFoundException.
                if (i.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(i);
                }
            }
        });

        //KOMENTAR BUTTON ... otvara audio komentara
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

        //LIKE ikonica: puno srce ako je hadis u bazi omiljenih, inace prazno
        if(jelOmiljeni(listaHadisa.get(position).getKljuc())) {
            // Set on every bind because a recycled holder still shows the icon of the hadith it
            // displayed before.
            holder.likeImageView.setImageResource(R.drawable.addfavorites);
        } else {
            holder.likeImageView.setImageResource(R.drawable.favorites);
        }

        //SHARE IMAGEVIEW
        holder.shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();

                shareIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the title, the Arabic text and the Bosnian text, each joined
                // by a newline and a space.
                shareIntent.putExtra(Intent.EXTRA_TEXT, listaHadisa.get(position).getNaslov() + "\n " + listaHadisa.get(position).getHadisNaArapskom() + "\n " + listaHadisa.get(position).getHadisNaBosanskom());
                shareIntent.setType("text/plain");
                v.getContext().startActivity(shareIntent);
            }
        });

        //LIKE/HEART IMAGEVIEW
        holder.likeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database is queried again at click time, so the branch follows the stored
                // state rather than the icon. The icon is switched before the activity is called,
                // and it stays switched even if the cast below fails.
                if (!jelOmiljeni(listaHadisa.get(position).getKljuc())) {
                    holder.likeImageView.setImageResource(R.drawable.addfavorites);

                    try {
                        // The context is cast straight to MainActivity, so any other host throws
                        // ClassCastException and only the toast appears.
                        kliknuto = (MainActivity) context;
                        kliknuto.postaviOmiljeniHadis(listaHadisa.get(position));

                    } catch (ClassCastException e) {
                        Toast.makeText(context, "treba implementirati metodu u pocetnom aktivitiju", Toast.LENGTH_LONG).show();
                    }

                } else {
                    holder.likeImageView.setImageResource(R.drawable.favorites);

                    try {
                        kliknuto = (MainActivity) context;
                        kliknuto.obrisiOmiljeniHadis(listaHadisa.get(position));

                    } catch (ClassCastException e) {
                        Toast.makeText(context, "treba implementirati metodu u pocetnom aktivitiju", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        //okida animaciju iz Animation klase, smjer zavisi od toga da li se lista pomjera naprijed ili nazad
        if (position > prethodnaPozicijaAnimacije) {
            // For example, after binding 4, binding 5 animates with true and binding 3 with false;
            // the first bind at position 0 uses false because the start value is 0.
            Animation.animate(holder, true);

        } else {
            Animation.animate(holder, false);
        }

        prethodnaPozicijaAnimacije = position;
    }

    /**
     * Metoda koja ispituje da li je Hadis sa parametrom kljuc dodan u bazu omiljenih
     * PARAMETRI:
     * @param kljuc int
     * @return Boolean
     */
    private boolean jelOmiljeni(int kljuc) {

        //otvori bazu
        DBOpenHelper tmpDBOpenHelper = new DBOpenHelper(context, DBOpenHelper.DATABASE_NAME, null, DBOpenHelper.DATABASE_VERSION);
        // A new helper and database handle are made on each call and closed on every return path
        // below.
        SQLiteDatabase db = tmpDBOpenHelper.getReadableDatabase();

        //provjera postoji li tabela omiljenih
        boolean imaLiNesto = tableExists(db, "listaOmiljenihHadisa");
        if (imaLiNesto) {

            // Any row with the given kljuc marks the hadith as a favorite; one match or several
            // both return true.
            Cursor cursor = db.rawQuery("SELECT * FROM listaOmiljenihHadisa WHERE kljuc=" + kljuc, null);
            cursor.moveToFirst();//ide na prvi red

            //postoji hadis sa ovim kljucem
            if (cursor.getCount() > 0) {
                cursor.close();
                db.close();
                return true;
            }
            cursor.close();
        }
        db.close();

        return false;
    }

    /**
     * Metoda koja se koristi za ispitivanje postoji li tabela sa sqliteu
     * PARAMETRI:
     * @param db SQLiteDatabase
     * @param tableName String
     * @return Boolean
     */
    private boolean tableExists(SQLiteDatabase db, String tableName) {

        // True only when the query returns at least one row, so an empty table counts as absent
        // and jelOmiljeni returns false without querying by key.
        boolean result = false;

        // Null arguments or a closed database return false without running a query.
        if(tableName == null || db == null || !db.isOpen()) {
            return result;
        }
        Cursor cur = db.rawQuery("SELECT * FROM " + tableName, null);
        if(!cur.moveToFirst()) {
            cur.close();
        } else {
            result = cur.getCount() > 0;
            cur.close();
        }
        return result;
    }

    /**
     * Ova metoda govori kolicina itema u recycleViewu
     */
    @Override
    public int getItemCount() {
        return listaHadisa.size();
    }

    /**
     * static nested class koja drži viewove jednog itema u recycle viewu
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImageView;
        public ImageView likeImageView;
        public ImageView shareImageView;

        public TextView naslov;
        public TextView hadisNaArapskom;
        public TextView hadisNaBosanskom;

        public Button buttonHadis;
        public Button buttonKomentar;

        public MyViewHolder(View v) {
            super(v);
            coverImageView = v.findViewById(R.id.imageGore);
            likeImageView = v.findViewById(R.id.likeImageView);
            shareImageView = v.findViewById(R.id.shareImageView);

            naslov = v.findViewById(R.id.naslov);
            hadisNaArapskom = v.findViewById(R.id.hadisNaArapskom);
            hadisNaBosanskom = v.findViewById(R.id.hadisNaBosanskom);

            buttonHadis = v.findViewById(R.id.audioHadis);
            buttonKomentar = v.findViewById(R.id.audioKomentar);

            CardView cardView = v.findViewById(R.id.card_view);
            // The corner radius is set in code on each card created, and the value is in pixels.
            cardView.setRadius(25);

            //brojac odredjuje gornju sliku, slike se smjenjuju redom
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

        //zajednicki brojac za sve viewholdere
        static int brojac = 2;
    }

    //pozicija zadnjeg animiranog itema
    private int prethodnaPozicijaAnimacije = 0;

    /**
     * Interfejs za dodavanje i brisanje omiljenih hadisa
     */
    public interface Klikk {
        /**
         * The adapter calls postaviOmiljeniHadis when the clicked hadith was not yet stored as a
         * favorite, and obrisiOmiljeniHadis when it was.
         */
        void postaviOmiljeniHadis(Hadis hadis);
        void obrisiOmiljeniHadis(Hadis hadis);
    }
}

/*
 * Builds a list of Hadis records and shows it in a card fragment placed in R.id.fragmentContainer.
 * The records come from the sviHadisi table when it holds rows, and otherwise from two built-in
 * lists of Bosnian and Arabic texts. The toolbar icons switch that container between the full
 * list, a favorites list read from the listaOmiljenihHadisa table, and an info fragment, and use
 * back-stack pops to return. A search card finds the first row whose naslov contains the typed
 * text and scrolls the list to it. Methods that touch the database open a new DBOpenHelper, reuse
 * the shared db and cursor fields, and close them when done, while the fragment tags sviHadisi,
 * omiljeniHadisi and infoFragment tell each method which screen is showing.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements FavoritesCardAdapter.Klik, MyAdapter.Klikk {

    /**
     * Shared handle that each database method reassigns from a fresh DBOpenHelper and closes at
     * the end of its work, so no method should rely on it being open on entry.
     */
    private SQLiteDatabase db;
    /**
     * Shared cursor for the most recent query, closed in the finally blocks after each read.
     */
    private Cursor cursor;
    /**
     * Records shown by the main card fragment; onCreate fills it and passes it to the fragment as
     * the parcelable list argument "listaHadisa".
     */
    private ArrayList<Hadis> listaHadisa;
    /**
     * Built-in Bosnian texts, paired by index with HadisiArapski in popunjavanje, so both lists
     * must keep the same length and order.
     */
    private ArrayList<String> Hadisi;
    private ArrayList<String> HadisiArapski;

    /**
     * Adds nothing to the default saving; the record lists are rebuilt in onCreate each time the
     * activity is created.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Fallback data for when tableExists finds no rows in sviHadisi: appends seven Bosnian and
     * seven Arabic texts, then joins them by index into Hadis items with keys 0 to 6.
     */
    public void popunjavanje() {
        // Clears only the output list; the two text lists are expected to be empty on entry, which
        // holds because onCreate creates them just before calling here.
        listaHadisa.clear();
        Hadisi.add("1. Od Omera b. El- Hattaba, r.a. se prenosi da je rekao: \u201c\u010cuo sam Allahovog Poslanika, sallallahu alejhi ve sellem, kako ka\u017ee: \u201cDjela se vrednuju samo prema namjerama i svakome pripada samo ono \u0161to je naumio. Pa, \u010dija hid\u017era bude radi Allaha i Njegovog Poslanika, njegova hid\u017era je radi Allaha i Njegovog Poslanika, a \u010dija hid\u017era  bude radi dunjaluka kako bi ga stekao ili \u017eene da bi je o\u017eenio, pa njegova hid\u017era je radi toga. \u201c");
        Hadisi.add("2. Od Ebu Hurejre r.a.,se prenosi da je rekao: Ka\u017ee Allahov Poslanik  sallallahu alejhi ve sellem: \u201cNamaz ne\u0107e biti primljen onome kome se dogodi hades, dok ne uzme abdest.\u201c");
        Hadisi.add("3. Od  Abdullaha b. Amra, Ebu Hurejre, Ai\u0161e r.a. prenosi se da su rekli: Ka\u017ee Allahov Poslanik sallallahu alejhi ve sellem: \u201cTe\u0161ko petama od Vatre d\u017eehennemske.\u201c");
        Hadisi.add("4. Od Ebu Hurejre r.a. se prenosi da je Allahov Poslanik sallallahu alejhi ve sellem, rekao: \u201cKada se  neko abdesti, neka \u0161mrkne vodu u nos i neka ga ispere. Ko se bude \u010distio kamenjem nakon obavljene nu\u017ede, neka upotrebi neparan broj kamenova. A ukoliko se neko probudi no\u0107u, neka ne stavlja svoju ruku u posudu sve dok je ne opere, jer on ne zna gdje mu se ruka nalazila (dok je spavao)\u201c\n" +
                "\n" +
                "U rivajetu kod Muslima: \u201cnek u\u0161mrkne \u0161aku vode u nos\u201c\n" +
                "U drugom rivajetu kod Buharije: \u201cKo uzima abdest, neka ispere nos\u201c");
        Hadisi.add("5. Od Ebu Hurejre r.a. se prenosi da je Allahov Poslanik sallallahu alejhi ve sellem, rekao: \u201cNeka niko ne mokri u vodu koja ne otje\u010de, a potom se njome okupa\u201c\n" +
                "U rivajetu kod Muslima: \u201cNeka niko od vas, kada je d\u017eunub, ne kupa u staja\u0107oj vodi\u201c");
        Hadisi.add("6. 6. Od Ebu Hurejre r.a. se prenosi da je Allahov Poslanik sallallahu alejhi ve sellem, rekao: \u201cKada se pas napije iz posude, treba je oprati sedam puta\u201c\n" +
                "U rivajetu kod Muslima: \u201ca prvi put se po\u010disti zemljom\u201c\n" +
                "U hadisu Ibnu-l-Mugaffela, se prenosi da je Allahov Poslanik sallallahu alejhi ve sellem, rekao: \u201cKada pas lo\u010de iz neke posude, operite je sedam puta a osmi put je dezinficirajte zemljom\u201c");
        Hadisi.add("7. Od Humrana \u0161ti\u0107enika Osmana b. Affana prenosi se da je rekao: \u201cVidio sam Osmana b. Affana kada je zatra\u017eio posudu s vodom i iz nje u \u0161ake tri puta nasuo vode i oprao ih. Potom je desnom rukom iz posude zahvatio vode tri puta i isprao usta i nos. Zatim je tri puta umio lice i oprao ruke do iza lakata. Potom je (mokrom rukom) potro glavu i tri puta oprao obje noge do iza \u010dalanaka, a onda kazao da je Allahov Poslanik sallallahu alejhi ve sellem, rekao: \u201cKo uzme abdest poput ovog mog abdesta, pa klanja dva rekata, ne razmi\u0161ljaju\u0107i u njima ni o \u010demu dunjalu\u010dkom, bit \u0107e mu opro\u0161teni grijesi\u201c");


        // The Arabic texts follow in the same order as the Bosnian ones, so index i in both lists
        // forms one record.
        HadisiArapski.add("\u0639\u064e\u0646\u0652 \u0623\u064e\u0645\u0650\u064a\u0631\u0650 \u0627\u0644\u0652\u0645\u064f\u0624\u0652\u0645\u0650\u0646\u0650\u064a\u0646\u064e \u0623\u064e\u0628\u0650\u064a \u062d\u064e\u0641\u0652\u0635\u064d \u0639\u064f\u0645\u064e\u0631\u064e \u0628\u0652\u0646\u0650 \u0627\u0644\u0652\u062e\u064e\u0637\u0651\u064e\u0627\u0628\u0650  \u0642\u064e\u0627\u0644\u064e: \u0633\u064e\u0645\u0650\u0639\u0652\u062a\u064f \u0631\u064e\u0633\u064f\u0648\u0644\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u062b \u064a\u064e\u0642\u064f\u0648\u0644\u064f: \n" +
                " \u200f \u201d\u0625\u0646\u0651\u064e\u0645\u064e\u0627 \u0627\u0644\u0652\u0623\u064e\u0639\u0652\u0645\u064e\u0627\u0644\u064f \u0628\u0650\u0627\u0644\u0646\u0651\u0650\u064a\u0651\u064e\u0627\u062a\u0650\u060c \u0648\u064e\u0625\u0650\u0646\u0651\u064e\u0645\u064e\u0627 \u0644\u0650\u0643\u064f\u0644\u0651\u0650 \u0627\u0645\u0652\u0631\u0650\u0626\u064d \u0645\u064e\u0627 \u0646\u064e\u0648\u064e\u0649\u060c \u0641\u064e\u0645\u064e\u0646\u0652 \u0643\u064e\u0627\u0646\u064e\u062a\u0652 \u0647\u0650\u062c\u0652\u0631\u064e\u062a\u064f\u0647\u064f \u0625\u0644\u064e\u0649 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0644\u0650\u0647\u0650 \u0641\u064e\u0647\u0650\u062c\u0652\u0631\u064e\u062a\u064f\u0647\u064f \u0625\u0644\u064e\u0649 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0644\u0650\u0647\u0650\u060c \u0648\u064e\u0645\u064e\u0646\u0652 \u0643\u064e\u0627\u0646\u064e\u062a\u0652 \u0647\u0650\u062c\u0652\u0631\u064e\u062a\u064f\u0647\u064f \u0644\u0650\u062f\u064f\u0646\u0652\u064a\u064e\u0627 \u064a\u064f\u0635\u0650\u064a\u0628\u064f\u0647\u064e\u0627 \u0623\u064e\u0648\u0652 \u0627\u0645\u0652\u0631\u064e\u0623\u064e\u0629\u064d \u064a\u064e\u0646\u0652\u0643\u0650\u062d\u064f\u0647\u064e\u0627 \u0641\u064e\u0647\u0650\u062c\u0652\u0631\u064e\u062a\u064f\u0647\u064f \u0625\u0644\u064e\u0649 \u0645\u064e\u0627 \u0647\u064e\u0627\u062c\u064e\u0631\u064e \u0625\u0644\u064e\u064a\u0652\u0647\u0650.\u201d\n");
        HadisiArapski.add("\u0639\u064e\u0646\u0652 \u0623\u064e\u0628\u0650\u064a \u0647\u064f\u0631\u064e\u064a\u0652\u0631\u064e\u0629\u064e \u0642\u064e\u0627\u0644\u064e: \u0642\u064e\u0627\u0644\u064e \u0631\u064e\u0633\u064f\u0648\u0644\u064f \u0627\u0644\u0644\u0651\u064e\u0647\u0650 :\n (\u0644\u0627 \u064a\u064e\u0642\u0652\u0628\u064e\u0644\u064f \u0627\u0644\u0644\u0651\u064e\u0647\u064f \u0635\u064e\u0644\u0627\u0629\u064e \u0623\u064e\u062d\u064e\u062f\u0650\u0643\u064f\u0645\u0652 \u0625\u0630\u064e\u0627 \u0623\u064e\u062d\u0652\u062f\u064e\u062b\u064e \u062d\u064e\u062a\u0651\u064e\u0649 \u064a\u064e\u062a\u064e\u0648\u064e\u0636\u0651\u064e\u0623\u064e)\n");
        HadisiArapski.add("\u0639\u064e\u0646\u0652 \u0623\u064e\u0628\u0650\u064a \u0647\u064f\u0631\u064e\u064a\u0652\u0631\u064e\u0629\u064e  : \u0623\u064e\u0646\u0651\u064e \u0631\u064e\u0633\u064f\u0648\u0644\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u0650  \u0642\u0627\u0644:\n" +
                "(\u0625\u0630\u064e\u0627 \u062a\u064e\u0648\u064e\u0636\u0651\u064e\u0623\u064e \u0623\u064e\u062d\u064e\u062f\u064f\u0643\u064f\u0645\u0652 \u0641\u064e\u0644\u0652\u064a\u064e\u062c\u0652\u0639\u064e\u0644\u0652 \u0641\u0650\u064a \u0623\u064e\u0646\u0652\u0641\u0650\u0647\u0650 \u0645\u064e\u0627\u0621\u064b, \u062b\u064f\u0645\u0651\u064e \u0644\u0650\u064a\u064e\u0646\u0652\u062a\u064e\u062b\u0650\u0631\u0652, \u0648\u064e\u0645\u064e\u0646\u0652 \u0627\u0633\u0652\u062a\u064e\u062c\u0652\u0645\u064e\u0631\u064e \u0641\u064e\u0644\u0652\u064a\u064f\u0648\u062a\u0650\u0631\u0652, \u0648\u064e\u0625\u0650\u0630\u064e\u0627 \u0627\u0633\u0652\u062a\u064e\u064a\u0652\u0642\u064e\u0638\u064e \u0623\u064e\u062d\u064e\u062f\u064f\u0643\u064f\u0645\u0652 \u0645\u0650\u0646\u0652 \u0646\u064e\u0648\u0652\u0645\u0650\u0647\u0650 \u0641\u064e\u0644\u0652\u064a\u064e\u063a\u0652\u0633\u0650\u0644\u0652 \u064a\u064e\u062f\u064e\u064a\u0652\u0647\u0650 \u0642\u064e\u0628\u0652\u0644\u064e \u0623\u064e\u0646\u0652 \u064a\u064f\u062f\u0652\u062e\u0650\u0644\u064e\u0647\u064f\u0645\u064e\u0627 \u0641\u0650\u064a \u0627\u0644\u0625\u0650\u0646\u064e\u0627\u0621\u0650 \u062b\u064e\u0644\u0627\u062b\u0627\u064b\u060c \u0641\u064e\u0625\u0650\u0646\u0651\u064e \u0623\u064e\u062d\u064e\u062f\u064e\u0643\u064f\u0645\u0652 \u0644\u0627 \u064a\u064e\u062f\u0652\u0631\u0650\u064a \u0623\u064e\u064a\u0652\u0646\u064e \u0628\u064e\u0627\u062a\u064e\u062a\u0652 \u064a\u064e\u062f\u064f\u0647\u064f). \n" +
                "\u0648\u064e\u0641\u0650\u064a \u0644\u064e\u0641\u0652\u0638\u064d \u0644\u0650\u0645\u064f\u0633\u0652\u0644\u0650\u0645\u064d: (\u0641\u064e\u0644\u0652\u064a\u064e\u0633\u0652\u062a\u064e\u0646\u0652\u0634\u0650\u0642\u0652 \u0628\u0650\u0645\u0650\u0646\u0652\u062e\u064e\u0631\u064e\u064a\u0652\u0647\u0650 \u0645\u0650\u0646\u064e \u0627\u0644\u0652\u0645\u064e\u0627\u0621)  \n" +
                "\u0648\u064e\u0641\u0650\u064a \u0644\u064e\u0641\u0652\u0638\u064d: (\u0645\u064e\u0646\u0652 \u062a\u064e\u0648\u064e\u0636\u0651\u064e\u0623\u064e \u0641\u064e\u0644\u0652\u064a\u064e\u0633\u0652\u062a\u064e\u0646\u0652\u0634\u0650\u0642\u0652) \u0627\u0644\u0628\u062e\u0627\u0631\u064a \u0648 \u0645\u0633\u0644\u0645\n");
        HadisiArapski.add("\u0639\u064e\u0646\u0652 \u0623\u064e\u0628\u0650\u064a \u0647\u064f\u0631\u064e\u064a\u0652\u0631\u064e\u0629\u064e  : \u0623\u064e\u0646\u0651\u064e \u0631\u064e\u0633\u064f\u0648\u0644\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u0650  \u0642\u0627\u0644:\n" +
                "(\u0625\u0630\u064e\u0627 \u062a\u064e\u0648\u064e\u0636\u0651\u064e\u0623\u064e \u0623\u064e\u062d\u064e\u062f\u064f\u0643\u064f\u0645\u0652 \u0641\u064e\u0644\u0652\u064a\u064e\u062c\u0652\u0639\u064e\u0644\u0652 \u0641\u0650\u064a \u0623\u064e\u0646\u0652\u0641\u0650\u0647\u0650 \u0645\u064e\u0627\u0621\u064b, \u062b\u064f\u0645\u0651\u064e \u0644\u0650\u064a\u064e\u0646\u0652\u062a\u064e\u062b\u0650\u0631\u0652, \u0648\u064e\u0645\u064e\u0646\u0652 \u0627\u0633\u0652\u062a\u064e\u062c\u0652\u0645\u064e\u0631\u064e \u0641\u064e\u0644\u0652\u064a\u064f\u0648\u062a\u0650\u0631\u0652, \u0648\u064e\u0625\u0650\u0630\u064e\u0627 \u0627\u0633\u0652\u062a\u064e\u064a\u0652\u0642\u064e\u0638\u064e \u0623\u064e\u062d\u064e\u062f\u064f\u0643\u064f\u0645\u0652 \u0645\u0650\u0646\u0652 \u0646\u064e\u0648\u0652\u0645\u0650\u0647\u0650 \u0641\u064e\u0644\u0652\u064a\u064e\u063a\u0652\u0633\u0650\u0644\u0652 \u064a\u064e\u062f\u064e\u064a\u0652\u0647\u0650 \u0642\u064e\u0628\u0652\u0644\u064e \u0623\u064e\u0646\u0652 \u064a\u064f\u062f\u0652\u062e\u0650\u0644\u064e\u0647\u064f\u0645\u064e\u0627 \u0641\u0650\u064a \u0627\u0644\u0625\u0650\u0646\u064e\u0627\u0621\u0650 \u062b\u064e\u0644\u0627\u062b\u0627\u064b\u060c \u0641\u064e\u0625\u0650\u0646\u0651\u064e \u0623\u064e\u062d\u064e\u062f\u064e\u0643\u064f\u0645\u0652 \u0644\u0627 \u064a\u064e\u062f\u0652\u0631\u0650\u064a \u0623\u064e\u064a\u0652\u0646\u064e \u0628\u064e\u0627\u062a\u064e\u062a\u0652 \u064a\u064e\u062f\u064f\u0647\u064f). \n" +
                "\u0648\u064e\u0641\u0650\u064a \u0644\u064e\u0641\u0652\u0638\u064d \u0644\u0650\u0645\u064f\u0633\u0652\u0644\u0650\u0645\u064d: (\u0641\u064e\u0644\u0652\u064a\u064e\u0633\u0652\u062a\u064e\u0646\u0652\u0634\u0650\u0642\u0652 \u0628\u0650\u0645\u0650\u0646\u0652\u062e\u064e\u0631\u064e\u064a\u0652\u0647\u0650 \u0645\u0650\u0646\u064e \u0627\u0644\u0652\u0645\u064e\u0627\u0621)  \n" +
                "\u0648\u064e\u0641\u0650\u064a \u0644\u064e\u0641\u0652\u0638\u064d: (\u0645\u064e\u0646\u0652 \u062a\u064e\u0648\u064e\u0636\u0651\u064e\u0623\u064e \u0641\u064e\u0644\u0652\u064a\u064e\u0633\u0652\u062a\u064e\u0646\u0652\u0634\u0650\u0642\u0652) \u0627\u0644\u0628\u062e\u0627\u0631\u064a \u0648 \u0645\u0633\u0644\u0645\n");
        HadisiArapski.add("\u0639\u064e\u0646\u0652 \u0623\u064e\u0628\u0650\u064a \u0647\u064f\u0631\u064e\u064a\u0652\u0631\u064e\u0629\u064e: \u0623\u064e\u0646\u0651\u064e \u0631\u064e\u0633\u064f\u0648\u0644\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u0650  \u0642\u064e\u0627\u0644\u064e:\n" +
                "(\u0644\u0627 \u064a\u064e\u0628\u064f\u0648\u0644\u064e\u0646\u0651\u064e \u0623\u064e\u062d\u064e\u062f\u064f\u0643\u064f\u0645\u0652 \u0641\u0650\u064a \u0627\u0644\u0652\u0645\u064e\u0627\u0621\u0650 \u0627\u0644\u062f\u0651\u064e\u0627\u0626\u0650\u0645\u0650 \u0627\u0644\u0651\u064e\u0630\u0650\u064a \u0644\u0627 \u064a\u064e\u062c\u0652\u0631\u0650\u064a, \u062b\u064f\u0645\u0651\u064e \u064a\u064e\u063a\u0652\u062a\u064e\u0633\u0650\u0644\u064f \u0645\u0650\u0646\u0652\u0647\u064f)\n" +
                " \u0648\u064e\u0644\u0650\u0645\u064f\u0633\u0652\u0644\u0650\u0645\u064d:\n" +
                "(\u0644\u0627 \u064a\u064e\u063a\u0652\u062a\u064e\u0633\u0650\u0644\u064f \u0623\u064e\u062d\u064e\u062f\u064f\u0643\u064f\u0645\u0652 \u0641\u0650\u064a \u0627\u0644\u0652\u0645\u064e\u0627\u0621\u0650 \u0627\u0644\u062f\u0651\u064e\u0627\u0626\u0650\u0645\u0650 \u0648\u064e\u0647\u064f\u0648\u064e \u062c\u064f\u0646\u064f\u0628\u064c)\n");
        HadisiArapski.add("\u0639\u064e\u0646\u0652 \u0623\u064e\u0628\u0650\u064a \u0647\u064f\u0631\u064e\u064a\u0652\u0631\u064e\u0629\u064e  \u060c \u0623\u064e\u0646\u0651\u064e \u0631\u064e\u0633\u064f\u0648\u0644\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0642\u064e\u0627\u0644\u064e : (( \u0625\u0630\u064e\u0627 \u0634\u064e\u0631\u0650\u0628\u064e \u0627\u0644\u0652\u0643\u064e\u0644\u0652\u0628\u064f \u0641\u0650\u064a \u0625\u0646\u064e\u0627\u0621\u0650 \u0623\u064e\u062d\u064e\u062f\u0650\u0643\u064f\u0645\u0652 \u0641\u064e\u0644\u0652\u064a\u064e\u063a\u0652\u0633\u0650\u0644\u0652\u0647\u064f \u0633\u064e\u0628\u0652\u0639\u0627\u064b)) .\n" +
                "\u0648\u064e\u0644\u0650\u0645\u064f\u0633\u0652\u0644\u0650\u0645\u064d : (( \u0623\u064f\u0648\u0644\u0627\u0647\u064f\u0646\u0651\u064e \u0628\u0650\u0627\u0644\u062a\u0651\u064f\u0631\u064e\u0627\u0628\u0650 )) .\n" +
                "\u0648\u064e\u0644\u064e\u0647\u064f \u0641\u0650\u064a \u062d\u064e\u062f\u0650\u064a\u062b\u0650 \u0639\u064e\u0628\u0652\u062f\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0628\u0652\u0646\u0650 \u0645\u064f\u063a\u064e\u0641\u0651\u064e\u0644\u064d : \u0623\u064e\u0646\u0651\u064e \u0631\u064e\u0633\u064f\u0648\u0644\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0642\u064e\u0627\u0644\u064e : (( \u0625\u0630\u064e\u0627 \u0648\u064e\u0644\u064e\u063a\u064e \u0627\u0644\u0652\u0643\u064e\u0644\u0652\u0628\u064f \u0641\u0650\u064a \u0627\u0644\u0625\u0650\u0646\u0627\u0621\u0650 \u0641\u064e\u0627\u063a\u0652\u0633\u0650\u0644\u064f\u0648\u0647\u064f \u0633\u064e\u0628\u0652\u0639\u0627\u064b \u0648\u064e\u0639\u064e\u0641\u0651\u0650\u0631\u064f\u0648\u0647\u064f \u0627\u0644\u062b\u0651\u064e\u0627\u0645\u0650\u0646\u064e\u0629\u064e \u0628\u0650\u0627\u0644\u062a\u0651\u064f\u0631\u064e\u0627\u0628\u0650 )) \n");
        HadisiArapski.add("\u0639\u064e\u0646\u0652 \u062d\u064f\u0645\u0652\u0631\u064e\u0627\u0646\u064e \u0645\u064e\u0648\u0652\u0644\u064e\u0649 \u0639\u064f\u062b\u0652\u0645\u064e\u0627\u0646\u064e \u0628\u0652\u0646\u0650 \u0639\u064e\u0641\u0651\u064e\u0627\u0646\u064e \u0631\u0636\u064a \u0627\u0644\u0644\u0647\u064f \u0639\u0646\u0647\u0645\u0627 : (( \u0623\u064e\u0646\u0651\u064e\u0647\u064f \u0631\u064e\u0623\u064e\u0649 \u0639\u064f\u062b\u0652\u0645\u064e\u0627\u0646\u064e \u062f\u064e\u0639\u064e\u0627 \u0628\u0650\u0648\u064e\u0636\u064f\u0648\u0621\u064d , \u0641\u064e\u0623\u064e\u0641\u0652\u0631\u064e\u063a\u064e \u0639\u064e\u0644\u064e\u0649 \u064a\u064e\u062f\u064e\u064a\u0652\u0647\u0650 \u0645\u0650\u0646\u0652 \u0625\u0646\u064e\u0627\u0626\u0650\u0647\u0650 , \u0641\u064e\u063a\u064e\u0633\u064e\u0644\u064e\u0647\u064f\u0645\u064e\u0627 \u062b\u064e\u0644\u0627\u062b\u064e \u0645\u064e\u0631\u0651\u064e\u0627\u062a\u064d \u060c \u062b\u064f\u0645\u0651\u064e \u0623\u064e\u062f\u0652\u062e\u064e\u0644\u064e \u064a\u064e\u0645\u0650\u064a\u0646\u064e\u0647\u064f \u0641\u0650\u064a \u0627\u0644\u0652\u0648\u064e\u0636\u064f\u0648\u0621\u0650 , \u062b\u064f\u0645\u0651\u064e \u062a\u064e\u0645\u064e\u0636\u0652\u0645\u064e\u0636\u064e \u0648\u064e\u0627\u0633\u0652\u062a\u064e\u0646\u0652\u0634\u064e\u0642\u064e \u0648\u064e\u0627\u0633\u0652\u062a\u064e\u0646\u0652\u062b\u064e\u0631\u064e \u060c \u062b\u064f\u0645\u0651\u064e \u063a\u064e\u0633\u064e\u0644\u064e \u0648\u064e\u062c\u0652\u0647\u064e\u0647\u064f \u062b\u064e\u0644\u0627\u062b\u0627\u064b , \u0648\u064e\u064a\u064e\u062f\u064e\u064a\u0652\u0647\u0650 \u0625\u0644\u064e\u0649 \u0627\u0644\u0652\u0645\u0650\u0631\u0652\u0641\u064e\u0642\u064e\u064a\u0652\u0646\u0650 \u062b\u064e\u0644\u0627\u062b\u064b\u0627 , \u062b\u064f\u0645\u0651\u064e \u0645\u064e\u0633\u064e\u062d\u064e \u0628\u0650\u0631\u064e\u0623\u0652\u0633\u0650\u0647\u0650 , \u062b\u064f\u0645\u0651\u064e \u063a\u064e\u0633\u064e\u0644\u064e \u0643\u0650\u0644\u0652\u062a\u064e\u0627 \u0631\u0650\u062c\u0652\u0644\u064e\u064a\u0652\u0647\u0650 \u062b\u064e\u0644\u0627\u062b\u064b\u0627 , \u062b\u064f\u0645\u0651\u064e \u0642\u064e\u0627\u0644\u064e : \u0631\u064e\u0623\u064e\u064a\u0652\u062a\u064f \u0627\u0644\u0646\u0651\u064e\u0628\u0650\u064a\u0651\u064e \uf072 \u064a\u064e\u062a\u064e\u0648\u064e\u0636\u0651\u064e\u0623\u064f \u0646\u064e\u062d\u0652\u0648\u064e \u0648\u064f\u0636\u064f\u0648\u0626\u0650\u064a \u0647\u064e\u0630\u064e\u0627 \u060c \u0648\u064e\u0642\u064e\u0627\u0644\u064e : (( \u0645\u064e\u0646\u0652 \u062a\u064e\u0648\u064e\u0636\u0651\u064e\u0623\u064e \u0646\u064e\u062d\u0652\u0648\u064e \u0648\u064f\u0636\u064f\u0648\u0626\u0650\u064a \u0647\u064e\u0630\u064e\u0627 , \u062b\u064f\u0645\u0651\u064e \u0635\u064e\u0644\u0651\u064e\u0649 \u0631\u064e\u0643\u0652\u0639\u064e\u062a\u064e\u064a\u0652\u0646\u0650 , \u0644\u0627 \u064a\u064f\u062d\u064e\u062f\u0651\u0650\u062b\u064f \u0641\u0650\u064a\u0647\u0650\u0645\u064e\u0627 \u0646\u064e\u0641\u0652\u0633\u064e\u0647\u064f \u063a\u064f\u0641\u0650\u0631\u064e \u0644\u064e\u0647\u064f \u0645\u064e\u0627 \u062a\u064e\u0642\u064e\u062f\u0651\u064e\u0645\u064e \u0645\u0650\u0646\u0652 \u0630\u064e\u0646\u0652\u0628\u0650\u0647\u0650 ))  ");

        // The loop runs over the Bosnian list's size and reads the Arabic list at the same index,
        // so a shorter Arabic list would throw IndexOutOfBoundsException.
        for (int i = 0; i < Hadisi.size(); i++) {
            Hadis item = new Hadis();
            item.setHadisNaBosanskom(Hadisi.get(i));
            item.setHadisNaArapskom(HadisiArapski.get(i));
            // The key is the list index, so the seven items get kljuc 0 through 6; the favorites
            // table later deletes and updates rows by this value.
            item.setKljuc(i);
            // Every fallback item gets the same chapter title and, below, the same two audio
            // links.
            item.setNaslov("1. POGLAVLJE O ČISTOĆI");
            item.setAudioLinkHadisa("http://islamskapredavanja.com/umdetulahkaam/01-hadis.mp3");
            item.setAudioLinkKomentara("http://islamskapredavanja.com/umdetulahkaam/01-komentar.mp3");
            listaHadisa.add(item);
        }
    }

    /**
     * Loads the records, installs the toolbar, places the card fragment on first creation, and
     * wires the info, favorites and search controls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // These lists must exist before the table is read or popunjavanje runs, because both paths
        // add to them.
        listaHadisa = new ArrayList<>();
        Hadisi = new ArrayList<>();
        HadisiArapski = new ArrayList<>();
        // The helper's name and version constants select the database; a readable handle is enough
        // because onCreate only queries.
        DBOpenHelper dbOpenHelper = new DBOpenHelper(getApplicationContext(), DBOpenHelper.DATABASE_NAME, null, DBOpenHelper.DATABASE_VERSION);
        db = dbOpenHelper.getReadableDatabase();

        // tableExists is true only when the table returns at least one row, so an empty table also
        // takes the built-in fallback.
        if (tableExists(db, "sviHadisi")) {

            cursor = db.rawQuery("SELECT * FROM sviHadisi", null);
            // The result of moveToFirst is not checked here; the getCount guard inside the loop
            // stops before anything is read from an empty cursor.
            cursor.moveToFirst();
            try {
                do {

                    if (cursor.getCount() == 0) break;

                    // Columns are looked up by name, so the order of columns in the table does not
                    // matter.
                    final int INDEX_KOLONE_NASLOV = cursor.getColumnIndex("naslov");
                    final int INDEX_KOLONE_HADIS_NA_ARAPSKOM = cursor.getColumnIndex("hadisNaArapskom");
                    final int INDEX_KOLONE_HADIS_NA_BOSANSKOM = cursor.getColumnIndex("hadisNaBosanskom");
                    final int INDEX_KOLONE_AUDIO_LINK_HADISA = cursor.getColumnIndex("audioLinkHadisa");
                    final int INDEX_KOLONE_AUDIO_LINK_KOMENTARA = cursor.getColumnIndex("audioLinkKomentara");
                    final int INDEX_KOLONE_KLJUC = cursor.getColumnIndex("kljuc");

                    String naslov = cursor.getString(INDEX_KOLONE_NASLOV);
                    String hadisNaArapskom = cursor.getString(INDEX_KOLONE_HADIS_NA_ARAPSKOM);
                    String hadisNaBosanskom = cursor.getString(INDEX_KOLONE_HADIS_NA_BOSANSKOM);
                    String audioLinkHadisa = cursor.getString(INDEX_KOLONE_AUDIO_LINK_HADISA);
                    String audioLinkKomentara = cursor.getString(INDEX_KOLONE_AUDIO_LINK_KOMENTARA);
                    int kljuc = cursor.getInt(INDEX_KOLONE_KLJUC);

                    // The constructor takes naslov, Arabic text, Bosnian text, the two audio links
                    // and the key, in that order, which differs from the lookup order above.
                    Hadis tmpHadis = new Hadis(naslov, hadisNaArapskom, hadisNaBosanskom, audioLinkHadisa, audioLinkKomentara, kljuc);
                    listaHadisa.add(tmpHadis);

                } while (cursor.moveToNext());
            } finally {
                // Closed in finally so both the cursor and the database are released even if a
                // getter throws.
                cursor.close();
                db.close();
            }
        } else {
            // Closed before the fallback, since popunjavanje needs no database.
            db.close();
            popunjavanje();
        }

        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        FragmentManager fm = getFragmentManager();

        // The card fragment is added only when the container is empty; after the activity is
        // recreated, the restored fragment stays and this freshly loaded list is not passed to it.
        if (fm.findFragmentById(R.id.fragmentContainer) == null) {
            Fragment fragment = new CardFragment();
            Bundle argumenti = new Bundle();
            // Hadis must implement Parcelable for putParcelableArrayList to accept this list.
            argumenti.putParcelableArrayList("listaHadisa", listaHadisa);
            fragment.setArguments(argumenti);
            // The tag sviHadisi marks the main list, and pretraga and favoriteKlik compare the
            // current fragment's tag to choose a table and an action. No back-stack entry is
            // added, so this screen sits at the bottom of the stack.
            fm.beginTransaction()
                    .replace(R.id.fragmentContainer, fragment, "sviHadisi")
                    .commit();
        }

        // The info icon toggles the info fragment through klikNaInfo.
        final ImageView infoImageView = findViewById(R.id.infoActionBar);
        infoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                klikNaInfo();
            }
        });

        // The favorite icon toggles the favorites list through favoriteKlik.
        final ImageView favorite = findViewById(R.id.favoriteActionBar);
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favoriteKlik();
            }
        });

        // The search icon toggles the search card: it is shown when GONE and hidden otherwise.
        final ImageView pretraga = findViewById(R.id.pretragaActionBar);
        pretraga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up on each click and declared final so the delayed Runnable below can
                // reach them.
                final CardView tmpCard = findViewById(R.id.pretragaCard);
                final ImageView searchDekoracija = findViewById(R.id.searchDekoracija);
                if (tmpCard.getVisibility() == View.GONE) {
                    // The decoration and the card are made visible before their entry animations
                    // start, so the animations have views to draw.
                    searchDekoracija.setVisibility(View.VISIBLE);
                    Animation.animacijaPretrage(searchDekoracija);
                    tmpCard.setVisibility(View.VISIBLE);
                    Animation.animateImage(pretraga);
                    Animation.animacijaPretrage(tmpCard);
                    EditText pretragaText = findViewById(R.id.pretragaText);
                    // Each opening starts with an empty field, and focus is requested so that
                    // SHOW_IMPLICIT can bring up the keyboard for it.
                    pretragaText.setText("");
                    pretragaText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(pretragaText, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    // The exit animations run first and the views become GONE only after 250 ms,
                    // so the card stays on screen while it animates out; the search button handler
                    // repeats the same step.
                    Animation.animacijaPretrageOff(searchDekoracija);
                    Animation.animacijaPretrageOff(tmpCard);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tmpCard.setVisibility(View.GONE);
                            searchDekoracija.setVisibility(View.GONE);
                        }
                    }, 250);
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The card's window token, since no view may hold focus.
                    inputManager.hideSoftInputFromWindow(tmpCard.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        // The search button runs the query and, on a match, scrolls to the found card and closes
        // the search card.
        Button dugmePretraga = findViewById(R.id.dugmePretraga);
        dugmePretraga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText pretragaText = findViewById(R.id.pretragaText);
                RecyclerView MyRecyclerView = findViewById(R.id.cardView);
                // pretraga returns a place counted from 1 in the shown table, or -1 when nothing
                // matches; on -1 the card stays open and the toast from pretraga is the only
                // feedback.
                int pozicija = pretraga(pretragaText.getText().toString());
                if (pozicija != -1) {
                    // The 1-based place becomes a 0-based adapter index: a match in place 3
                    // scrolls index 2 to the top with offset 0. A place of 0 leaves the scroll
                    // position unchanged.
                    if (pozicija != 0) {
                        LinearLayoutManager tmpLLM = (LinearLayoutManager) MyRecyclerView.getLayoutManager();
                        tmpLLM.scrollToPositionWithOffset(pozicija - 1, 0);
                    }
                    // Rebinds the cards after the scroll.
                    MyRecyclerView.getAdapter().notifyDataSetChanged();

                    // After a match the search card closes with the same delayed hide that the
                    // search icon uses.
                    final CardView tmpCard = findViewById(R.id.pretragaCard);
                    final ImageView searchDekoracija = findViewById(R.id.searchDekoracija);
                    Animation.animacijaPretrageOff(searchDekoracija);
                    Animation.animacijaPretrageOff(tmpCard);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tmpCard.setVisibility(View.GONE);
                            searchDekoracija.setVisibility(View.GONE);
                        }
                    }, 250);
                    // Hides the keyboard here as well, using the card's window token as the search
                    // icon handler does.
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(tmpCard.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    // Returns the place, counted from 1, of the first hadis whose title matches, or -1 if none does.
    int pretraga(String userInput) {
        // The full table is the default; the favorites table is searched only when the favorites
        // fragment, found by its tag, is in the container.
        String tabelaHadisa = "sviHadisi";
        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Each fragment this class places carries a tag (sviHadisi, omiljeniHadisi or
        // infoFragment), so getTag is compared against those fixed names.
        if (fragment.getTag().equals("omiljeniHadisi")) {
            tabelaHadisa = "listaOmiljenihHadisa";
        }
        // Starts at 1, so when tableExists finds no rows the method returns 1 and the caller
        // scrolls nowhere but still closes the card.
        int pozicija = 1;
        DBOpenHelper tmpDBOpenHelper = new DBOpenHelper(getApplicationContext(), DBOpenHelper.DATABASE_NAME, null, DBOpenHelper.DATABASE_VERSION);
        // Reassigns the shared handle; it is closed on both branches below before the method
        // returns.
        db = tmpDBOpenHelper.getReadableDatabase();
        if (tableExists(db, tabelaHadisa)) {
            // The input is bound as an argument and wrapped in %, so any substring of naslov
            // matches, and % or _ typed by the user still act as LIKE wildcards. Only the table
            // name, picked above from two fixed names, is concatenated into the SQL.
            cursor = db.rawQuery("SELECT * FROM " + tabelaHadisa + " WHERE naslov LIKE ?", new String[]{"%" + userInput + "%"});
            // When nothing matches, moveToFirst returns false and the getInt below throws; the
            // catch turns that into a toast and -1.
            cursor.moveToFirst();
            try {
                int index = cursor.getColumnIndex("_id");

                // Takes the _id of the first row returned. With _ids 1, 2, 5 and 7 and a match at
                // _id 5, the count below yields 3, which the button handler scrolls to as index 2.
                pozicija = cursor.getInt(index);
                // The list shows the table in _id order, and _ids may have gaps, so the place is
                // the number of rows up to this _id.
                pozicija = (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + tabelaHadisa + " WHERE _id <= ?",
                        new String[]{String.valueOf(pozicija)});
            } catch (Exception e) {
                // Any failure in the lookup, including no match, ends here with -1.
                Toast.makeText(this, "hadis nije tu", Toast.LENGTH_SHORT).show();
                pozicija = -1;
            } finally {
                // The finally closes both the cursor and the shared database on either path.
                cursor.close();
                db.close();
            }
        } else {
            db.close();
        }
        // Returns 1 when the table had no rows, -1 on any failure, and otherwise the count of rows
        // up to the matched _id.
        return pozicija;
    }

    /**
     * Reports whether a query on the table yields at least one row, so an empty table counts the
     * same as a missing one. A null name, or a null or closed database, gives false without
     * querying. The name is concatenated into the SQL, so callers pass only fixed table names.
     */
    boolean tableExists(SQLiteDatabase db, String tableName) {
        boolean odgovor = false;
        if (tableName == null || db == null || !db.isOpen()) {
            return false;
        } else {
            Cursor cursor = db.rawQuery("SELECT * FROM " + tableName, null);
            // If moveToFirst is false there are no rows: the cursor is closed and the answer stays
            // false.
            if (!cursor.moveToFirst()) {
                cursor.close();
            } else {
                int count = cursor.getCount();
                cursor.close();
                // After a successful moveToFirst the count is at least 1, so this branch sets the
                // answer to true.
                if (count > 0) {
                    odgovor = true;
                }
            }
        }

        return odgovor;
    }


    /**
     * Pops one screen through the base class, bypassing this class's onBackPressed and its icon
     * reset. If the screen then in the container is the info fragment, it pops once more, so the
     * user lands on the screen beneath it.
     */
    @Override
    public void favoritePrazan() {
        super.onBackPressed();
        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment.getTag().equals("infoFragment")) {
            super.onBackPressed();
        }
    }

    /**
     * Removes each favorite row whose kljuc equals the record's key; a failure shows a toast
     * instead of propagating to the caller.
     */
    @Override
    public void favoritesObrisiOmiljeniHadis(Hadis omiljeniHadis) {
        try {
            DBOpenHelper tmpDBOpenHelper = new DBOpenHelper(getApplicationContext(), DBOpenHelper.DATABASE_NAME, null, DBOpenHelper.DATABASE_VERSION);
            db = tmpDBOpenHelper.getWritableDatabase();
            // The key is an int concatenated into the where clause, so the clause is always a
            // plain numeric comparison.
            db.delete("listaOmiljenihHadisa", "kljuc=" + omiljeniHadis.getKljuc(), null);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "brisanje nije uspjelo", Toast.LENGTH_SHORT).show();
        } finally {
            // Closes the handle on both the success and failure paths.
            db.close();
        }
    }

    /**
     * Toggles the favorites screen: if it is already showing it pops back, otherwise it reads the
     * favorites table and pushes a FavoritesCardFragment when there is at least one row.
     */
    public void favoriteKlik() {
        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);
        // Already showing favorites, so pop back to the previous screen.
        if (fragment.getTag().equals("omiljeniHadisi")) {
            super.onBackPressed();
        } else {
            // From the info screen, pop it first so the favorites fragment replaces the screen
            // beneath it instead of stacking above info.
            if (fragment.getTag().equals("infoFragment")) {
                super.onBackPressed();
            }
            // Built fresh on each tap from the table, so it reflects the latest adds and deletes.
            ArrayList<Hadis> listaOmiljenihHadisa = new ArrayList<>();
            DBOpenHelper tmpDBOpenHelper = new DBOpenHelper(getApplicationContext(), DBOpenHelper.DATABASE_NAME, null, DBOpenHelper.DATABASE_VERSION);
            db = tmpDBOpenHelper.getReadableDatabase();

            // Reads the table with the same column-by-name loop that onCreate uses for sviHadisi.
            if (tableExists(db, "listaOmiljenihHadisa")) {
                cursor = db.rawQuery("SELECT * FROM listaOmiljenihHadisa", null);
                cursor.moveToFirst();
                try {
                    do {

                        if (cursor.getCount() == 0) break;

                        final int INDEX_KOLONE_NASLOV = cursor.getColumnIndex("naslov");
                        final int INDEX_KOLONE_HADIS_NA_ARAPSKOM = cursor.getColumnIndex("hadisNaArapskom");
                        final int INDEX_KOLONE_HADIS_NA_BOSANSKOM = cursor.getColumnIndex("hadisNaBosanskom");
                        final int INDEX_KOLONE_AUDIO_LINK_HADISA = cursor.getColumnIndex("audioLinkHadisa");
                        final int INDEX_KOLONE_AUDIO_LINK_KOMENTARA = cursor.getColumnIndex("audioLinkKomentara");
                        final int INDEX_KOLONE_KLJUC = cursor.getColumnIndex("kljuc");

                        String naslov = cursor.getString(INDEX_KOLONE_NASLOV);
                        String hadisNaArapskom = cursor.getString(INDEX_KOLONE_HADIS_NA_ARAPSKOM);
                        String hadisNaBosanskom = cursor.getString(INDEX_KOLONE_HADIS_NA_BOSANSKOM);
                        String audioLinkHadisa = cursor.getString(INDEX_KOLONE_AUDIO_LINK_HADISA);
                        String audioLinkKomentara = cursor.getString(INDEX_KOLONE_AUDIO_LINK_KOMENTARA);
                        int kljuc = cursor.getInt(INDEX_KOLONE_KLJUC);

                        Hadis tmpHadis = new Hadis(naslov, hadisNaArapskom, hadisNaBosanskom, audioLinkHadisa, audioLinkKomentara, kljuc);
                        listaOmiljenihHadisa.add(tmpHadis);

                    } while (cursor.moveToNext());
                } finally {
                    cursor.close();
                    db.close();
                }
            } else {
                db.close();
            }
            // An empty list pushes nothing and only shows a toast, so the current screen stays in
            // place.
            if (listaOmiljenihHadisa.size() != 0) {
                Fragment fragment1 = new FavoritesCardFragment();
                Bundle argumenti = new Bundle();
                argumenti.putParcelableArrayList("listaHadisa", listaOmiljenihHadisa);
                fragment1.setArguments(argumenti);

                // Added to the back stack under the tag omiljeniHadisi, so back or a second tap on
                // the favorite icon returns to the previous screen.
                fm.beginTransaction()
                        .replace(R.id.fragmentContainer, fragment1, "omiljeniHadisi")
                        .addToBackStack(null)
                        .commit();

            } else {
                Toast.makeText(getApplicationContext(), "nemate omiljenih hadisa", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores a record in the favorites table: it copies every field, including the key, into one
     * set of values, inserts a row, then updates the rows that share the key.
     */
    @Override
    public void postaviOmiljeniHadis(Hadis omiljeniHadis) {
        DBOpenHelper tmpDBOpenHelper = new DBOpenHelper(getApplicationContext(), DBOpenHelper.DATABASE_NAME, null, DBOpenHelper.DATABASE_VERSION);
        db = tmpDBOpenHelper.getWritableDatabase();

        int xKljuc = omiljeniHadis.getKljuc();

        ContentValues updateOmiljeniHadis = new ContentValues();
        updateOmiljeniHadis.put("naslov", omiljeniHadis.getNaslov());
        updateOmiljeniHadis.put("hadisNaArapskom", omiljeniHadis.getHadisNaArapskom());
        updateOmiljeniHadis.put("hadisNaBosanskom", omiljeniHadis.getHadisNaBosanskom());
        updateOmiljeniHadis.put("audioLinkHadisa", omiljeniHadis.getAudioLinkHadisa());
        updateOmiljeniHadis.put("audioLinkKomentara", omiljeniHadis.getAudioLinkKomentara());
        updateOmiljeniHadis.put("kljuc", xKljuc);
        // The insert runs while the values still lack _id, so SQLite assigns the row id; that
        // returned id, which is -1 if the insert fails, is then put into the values.
        updateOmiljeniHadis.put("_id", db.insert("listaOmiljenihHadisa", null, updateOmiljeniHadis));
        // The update writes all columns, including that _id, to each row whose kljuc equals the
        // record's key.
        db.update("listaOmiljenihHadisa", updateOmiljeniHadis,
                "kljuc=" + xKljuc, null);
        db.close();
    }

    /**
     * Performs the same delete as favoritesObrisiOmiljeniHadis but without a catch, so a database
     * error reaches the caller and the close below does not run.
     */
    @Override
    public void obrisiOmiljeniHadis(Hadis omiljeniHadis) {
        DBOpenHelper tmpDBOpenHelper = new DBOpenHelper(getApplicationContext(), DBOpenHelper.DATABASE_NAME, null, DBOpenHelper.DATABASE_VERSION);
        db = tmpDBOpenHelper.getWritableDatabase();
        db.delete("listaOmiljenihHadisa", "kljuc=" + omiljeniHadis.getKljuc(), null);
        db.close();
    }


    /**
     * Toggles the info screen: it pushes a FragmentInfo when another screen is showing and goes
     * back when info is already showing.
     */
    public void klikNaInfo() {
        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);

        if (!fragment.getTag().equals("infoFragment")) {
            Fragment fragment1 = new FragmentInfo();

            // The Fade is set as the enter transition before the replace, so it plays when the
            // info fragment appears.
            fragment1.setEnterTransition(new Fade());

            // Added to the back stack under the tag infoFragment, which favoritePrazan,
            // favoriteKlik and this method check.
            fm.beginTransaction()
                    .replace(R.id.fragmentContainer, fragment1, "infoFragment")
                    .addToBackStack(null)
                    .commit();
        } else {
            // Goes through this class's onBackPressed, which also makes the search and favorite
            // icons visible.
            onBackPressed();
        }
    }

    /**
     * Makes the search and favorite icons visible before the default back handling, which pops the
     * fragment back stack or finishes the activity when the stack is empty.
     */
    @Override
    public void onBackPressed() {
        ImageView pretragaButton = findViewById(R.id.pretragaActionBar);
        pretragaButton.setVisibility(View.VISIBLE);

        ImageView favoriteILIhome = findViewById(R.id.favoriteActionBar);
        favoriteILIhome.setVisibility(View.VISIBLE);
        super.onBackPressed();
    }

}

/*
 * Opens the local SQLite file and defines two tables with identical columns: sviHadisi, which
 * CardFragment rewrites with each downloaded list, and listaOmiljenihHadisa. Callers build their
 * statements from the public table and column constants. SQLiteOpenHelper calls onCreate on first
 * open and onUpgrade when DATABASE_VERSION is raised above the version stored in the file.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "hadisiv31.db";
    public static final String DATABASE_TABLE1 = "sviHadisi";
    public static final String DATABASE_TABLE2 = "listaOmiljenihHadisa";


    /**
     * CardFragment writes the item's kljuc into this column as well as into KLJUC.
     */
    public static final String HADIS_ID = "_id";
    public static final String NASLOV = "naslov";
    public static final String HADIS_NA_ARAPSKOM = "hadisNaArapskom";
    public static final String HADIS_NA_BOSANSKOM = "hadisNaBosanskom";
    public static final String AUDIO_LINK_HADISA = "audioLinkHadisa";
    public static final String AUDIO_LINK_KOMENTARA = "audioLinkKomentara";
    public static final String KLJUC = "kljuc";

    /**
     * Because _id is INTEGER PRIMARY KEY, it aliases SQLite's rowid, so each key can appear only
     * once per table. kljuc repeats the same key with TEXT affinity.
     */
    private static final String DATABASE_CREATE_TABLE1 = "CREATE TABLE "
            + DATABASE_TABLE1 + " (" + HADIS_ID
            + " INTEGER PRIMARY KEY, " + NASLOV
            + " TEXT, " + HADIS_NA_ARAPSKOM
            + " TEXT, " + HADIS_NA_BOSANSKOM
            + " TEXT, " + AUDIO_LINK_HADISA
            + " TEXT, " + AUDIO_LINK_KOMENTARA
            + " TEXT, " + KLJUC + " TEXT);";

    private static final String DATABASE_CREATE_TABLE2 = "CREATE TABLE "
            + DATABASE_TABLE2 + " (" + HADIS_ID
            + " INTEGER PRIMARY KEY, " + NASLOV
            + " TEXT, " + HADIS_NA_ARAPSKOM
            + " TEXT, " + HADIS_NA_BOSANSKOM
            + " TEXT, " + AUDIO_LINK_HADISA
            + " TEXT, " + AUDIO_LINK_KOMENTARA
            + " TEXT, " + KLJUC + " TEXT);";


    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The two tables are independent, so the order in which they are created does not matter.
        db.execSQL(DATABASE_CREATE_TABLE2);
        db.execSQL(DATABASE_CREATE_TABLE1);

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops both tables and recreates them empty, which discards every stored row
        // in both of them.
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE2);
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE1);
        onCreate(db);
    }


}

/*
 * Data holder for one item: a title, Arabic and Bosnian text, two audio link strings and an
 * integer key. It implements Parcelable so that lists of it can travel in Bundles; CardFragment
 * reads such lists from its arguments and from the service result. writeToParcel and the Parcel
 * constructor use the same order, five strings then the int. Changing one without the other would
 * put values into the wrong fields.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import android.os.Parcel;
import android.os.Parcelable;

public class Hadis implements Parcelable {
    /**
     * Android finds this static CREATOR field by name when unparcelling; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<Hadis> CREATOR = new Creator<Hadis>() {
        @Override
        public Hadis createFromParcel(Parcel in) {
            return new Hadis(in);
        }

        @Override
        public Hadis[] newArray(int size) {
            return new Hadis[size];
        }
    };
    private String naslov;
    private String hadisNaArapskom;
    private String hadisNaBosanskom;
    private String audioLinkHadisa;
    private String audioLinkKomentara;
    /**
     * CardFragment stores this key in both the _id and kljuc columns of sviHadisi.
     */
    private int kljuc;

    /**
     * This constructor leaves every string null and kljuc at 0. Null strings still survive a
     * parcel round trip, because writeString accepts null and readString returns it.
     */
    public Hadis() {
    }

    public Hadis(String xNaslov, String xHadisNaArapskom, String xHadisNaBosanskom, String xAudioLinkHadisa, String xAudioLinkKomentara, int xKljuc) {
        naslov = xNaslov;
        hadisNaArapskom = xHadisNaArapskom;
        hadisNaBosanskom = xHadisNaBosanskom;
        audioLinkHadisa = xAudioLinkHadisa;
        audioLinkKomentara = xAudioLinkKomentara;
        kljuc = xKljuc;
    }

    /**
     * The reads must follow writeToParcel's order exactly, since a Parcel carries no field names.
     */
    protected Hadis(Parcel in) {
        naslov = in.readString();
        hadisNaArapskom = in.readString();
        hadisNaBosanskom = in.readString();
        audioLinkHadisa = in.readString();
        audioLinkKomentara = in.readString();
        kljuc = in.readInt();
    }

    public String getNaslov() {
        return naslov;
    }

    public void setNaslov(String naslov) {
        this.naslov = naslov;
    }

    public String getHadisNaArapskom() {
        return hadisNaArapskom;
    }

    public void setHadisNaArapskom(String hadisNaArapskom) {
        this.hadisNaArapskom = hadisNaArapskom;
    }

    public String getHadisNaBosanskom() {
        return hadisNaBosanskom;
    }

    public void setHadisNaBosanskom(String hadisNaBosanskom) {
        this.hadisNaBosanskom = hadisNaBosanskom;
    }

    public String getAudioLinkHadisa() {
        return audioLinkHadisa;
    }

    public void setAudioLinkHadisa(String audioLinkHadisa) {
        this.audioLinkHadisa = audioLinkHadisa;
    }

    public String getAudioLinkKomentara() {
        return audioLinkKomentara;
    }

    public void setAudioLinkKomentara(String audioLinkKomentara) {
        this.audioLinkKomentara = audioLinkKomentara;
    }

    public int getKljuc() {
        return kljuc;
    }

    public void setKljuc(int kljuc) {
        this.kljuc = kljuc;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(naslov);
        dest.writeString(hadisNaArapskom);
        dest.writeString(hadisNaBosanskom);
        dest.writeString(audioLinkHadisa);
        dest.writeString(audioLinkKomentara);
        dest.writeInt(kljuc);
    }
}

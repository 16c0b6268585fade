/*
 * Downloads the full list of hadiths as JSON over HTTP on the IntentService worker thread and
 * returns it through the ResultReceiver passed in the intent's "receiver" extra. Each request
 * first sends STATUS_RUNNING. It then reads the whole response into a string, parses the
 * "server_response" array into Hadis objects in the shared tmpHadisi list, and finally sends
 * STATUS_FINISHED or STATUS_ERROR with that list in a Bundle under "hadisiSaServera". The list is
 * created once in onCreate and reused by every request, so each request empties it first.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HadisiIntentService extends IntentService {

    /**
     * Konstruktor klase
     * @param name String
     */
    public HadisiIntentService(String name) {
        super(name);
    }

    /**
     * Poziva super konstruktor klase
     */
    public HadisiIntentService() {
        // Passes null as the worker thread name; the system needs this no-argument constructor to
        // create the service from the manifest.
        super(null);
    }

    //varijable
    private ArrayList<Hadis> tmpHadisi;

    /**
     * Jedna od konstanti koja signalizira da intent (servis) radi u pozadini u novoj dretvi
     */
    public static final int STATUS_RUNNING = 0;

    /**
     * Jedna od konstanti koja signalizira da je intent (servis) zavrsio sa radom u pozadini u novoj dretvi
     */
    public static final int STATUS_FINISHED = 1;

    /**
     * Jedna od konstanti koja signalizira error u intent servisu
     */
    public static final int STATUS_ERROR = 2;

    /**
     * Poziva se kada se kreira ovaj servis
     */
    @Override
    public void onCreate() {
        super.onCreate();
        tmpHadisi = new ArrayList<Hadis>();
    }

    /**
     * Ovde se implementira rad koji ovaj servis treba da izvrsi, a to je da sa servera skine sve hadise
     * kao JSON i posalje ih nazad preko ResultReceivera. Servis radi u novoj dretvi
     * PARAMETRI:
     * @param intent Intent
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        //prihvati objekt koji je poslan u Intentu
        final ResultReceiver receiver = intent.getParcelableExtra("receiver");

        //putna varijabla u koju stavljaju hadise...
        Bundle bundle = new Bundle();

        //saljem status STATUS_RUNNING u metodu onReceiveResult
        receiver.send(STATUS_RUNNING, Bundle.EMPTY);

        //svaki zahtjev pocinje sa praznom listom, jer isti servis moze obraditi vise zahtjeva
        tmpHadisi.clear();
        // Starts as success, and only the catch blocks below change it, always to STATUS_ERROR.
        int status = STATUS_FINISHED;

        //link do php skripte koja vraca json objekt hadisa
        String linkPHP = "http://server.example/hadisi/api.php";

        try {

            URL url = new URL(linkPHP);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // getInputStream sends the request; a failed connection throws IOException, which ends
            // the request as STATUS_ERROR.
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());

            //konvertuje InputStream u string
            String rezultat = convertStreamToString(in);

            //kreiram jedan veliki JSON objekt. Zatim iz njega izvlacim niz koji predstavlja sve hadise
            JSONObject tmpJSONMaster = new JSONObject(rezultat);
            // The response must be an object whose "server_response" key holds an array; a missing
            // key or a non-array value throws JSONException and fails the whole request.
            JSONArray listaSvihHadisa = tmpJSONMaster.getJSONArray("server_response");

            //citam jedan po jedan objekat iz JSON niza, kreiram hadis i stavljam u ArrayList<Hadis>
            for (int i = 0; i < listaSvihHadisa.length(); i++) {

                //jedan json objekat iz niza server_response
                JSONObject tmpJSONObject = listaSvihHadisa.getJSONObject(i);

                //polja koja se parsiraju iz jsona
                String tmpNaslov = tmpJSONObject.getString("naslov");
                String tmpHadisNaArapskom = tmpJSONObject.getString("hadisNaArapskom");
                String tmpHadisNaBosanskom = tmpJSONObject.getString("hadisNaBosanskom");
                String tmpAudioLinkHadisa = tmpJSONObject.getString("audioLinkHadisa");
                String tmpAudioLinkKomentara = tmpJSONObject.getString("audioLinkKomentara");
                // Every field is read with getString, so a key missing from any element fails the
                // request; kljuc arrives as text and is parsed below, e.g. "17" becomes 17 while
                // "abc" throws NumberFormatException.
                String tmpKljuc = tmpJSONObject.getString("kljuc");

                //stvaram novi hadis i stavljam ga u ArrayList<Hadis>
                Hadis tmpHadis = new Hadis(tmpNaslov, tmpHadisNaArapskom, tmpHadisNaBosanskom, tmpAudioLinkHadisa, tmpAudioLinkKomentara, Integer.parseInt(tmpKljuc));
                // Items are added as they parse, so a failure partway leaves the earlier ones here
                // until the error branch clears them.
                tmpHadisi.add(tmpHadis);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            status = STATUS_ERROR;
        } catch (IOException e) {
            e.printStackTrace();
            status = STATUS_ERROR;
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            status = STATUS_ERROR;
        }

        //kod greske se ne salje nista od djelimicno skinutih hadisa
        if (status == STATUS_ERROR) {
            tmpHadisi.clear();
        }

        //pohranjujem pronadjene hadise sa servera u putnu varijablu
        bundle.putParcelableArrayList("hadisiSaServera", tmpHadisi);

        //saljem status STATUS_FINISHED (ili STATUS_ERROR) sa hadisima u onReceiveResult
        receiver.send(status, bundle);

    }

    //metoda koja pretvara Input Stream u String
    private String convertStreamToString(InputStream is) {
        // readLine strips line endings, so one newline is added after each line, e.g. lines "{"
        // and "}" give "{\n}\n"; the JSON parser ignores that whitespace. With no charset given,
        // the reader uses the platform default.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            // A read failure is only printed, and the text gathered so far is still returned; the
            // caller's JSON parse then decides whether that text is usable.
            e.printStackTrace();
        } finally {
            try {
                // Closed in finally so the stream is released whether or not reading succeeded;
                // the caller never closes it.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


}

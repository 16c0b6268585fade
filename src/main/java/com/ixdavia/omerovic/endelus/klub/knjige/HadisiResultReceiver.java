/*
 * Passes results from the service to whoever registers for them. The service calls send on this
 * ResultReceiver. The Handler given to the constructor decides which thread onReceiveResult runs
 * on, and the call is then forwarded to the Receiver set with setReceiver.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Klasa koja extenduje ResultReceiver. Samo prosljeđuje poziv iz HadisiIntentServisa postavljenom Receiveru
 * (u onReceiveResult se provjerava status)
 */
public class HadisiResultReceiver extends ResultReceiver {

    //konstruktor klase.. unutar kog se poziva superclass konstruktor ResultReceivera
    public HadisiResultReceiver(Handler handler) {
        super(handler);
    }

    //postavlja objekat kojem se prosljeđuju rezultati
    public void setReceiver(Receiver xtmpReceiver) {
        tmpReceiver = xtmpReceiver;
    }

    //objekat kojem se prosljeđuju rezultati iz servisa
    private Receiver tmpReceiver;

    /**
     * Prosljeđuje resultCode i resultData postavljenom Receiveru, ako postoji
     */
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Results that arrive before setReceiver is called, or after it is set to null, are
        // dropped without notice.
        if (tmpReceiver != null) {
            tmpReceiver.onReceiveResult(resultCode, resultData);
        }
    }

    /**
     * Interfejs koji implementira onaj ko prima rezultate iz servisa
     */
    public interface Receiver {
        /**
         * Metoda implementirana u activityju.. kontroliše šta će se hendlati
         */
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}

/*
 * Runs the park fetch off the main thread and hands the parsed Park to a callback. doInBackground
 * resets the shared Application with the language and with the park id passed as the first execute
 * argument, then scrapes waiting times; onPostExecute delivers the result on the UI thread.
 */
package alnodor.rbm.com.parkqapp;

import android.os.AsyncTask;

import com.jallera.alnodor.model.Application;
import com.jallera.alnodor.model.Language;
import com.jallera.alnodor.model.Park;

public class Server extends AsyncTask<String, Void, Park> {

    public AsyncResponse delegate = null;
    private Language language;

    public interface AsyncResponse {
        void processFinish(Park park);
    }

    public Server(Language language, AsyncResponse delegate){
        this.delegate = delegate;
        this.language = language;
    }

    @Override
    protected Park doInBackground(String... params) {
        Application.getInstance().init(this.language, params[0]);
        Park park = Application.getInstance().getSinglePark();
        park.getRidesWaitingTimes();
        return park;
    }

    @Override
    protected void onPostExecute(Park park) {
        delegate.processFinish(park);
    }
}

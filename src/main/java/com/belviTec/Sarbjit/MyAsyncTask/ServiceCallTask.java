package com.belviTec.Sarbjit.MyAsyncTask;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Shared request of the content service tasks: GET endpoint + "&" + the url-encoded parameters,
 * read the body, unwrap the quoted JSON and hand it to OnSuccess on the UI thread, or the error
 * text to OnFailure when the body is empty. Each subclass names its endpoint, parameters and
 * delegate.
 */
abstract class ServiceCallTask extends AsyncTask<Void, Integer, String> {
    String url;
    int method_identifier;
    List<NameValuePair> params = new ArrayList<NameValuePair>();
    /**
     * Filled only when the request fails, then read in onPostExecute.
     */
    StringBuilder errorString = new StringBuilder();

    /**
     * @param nameValues parameter names and values, alternating
     */
    ServiceCallTask(String url, int method_identifier, String... nameValues) {
        this.url = url;
        this.method_identifier = method_identifier;
        // nameValues must have an even length; an odd count throws ArrayIndexOutOfBoundsException
        // here.
        for (int i = 0; i < nameValues.length; i += 2) {
            params.add(new BasicNameValuePair(nameValues[i], nameValues[i + 1]));
        }
    }

    abstract void OnSuccess(String response, int method_identifier);

    abstract void OnFailure(String error, int method_identifier);

    @Override
    protected String doInBackground(Void... arg0) {
        // Runs off the UI thread; the result goes to onPostExecute.
        return MakeServiceRequest(url, params);
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        try {
            // An empty result means failure; a body of two quotes also unwraps to empty and gets
            // here, with no error text.
            if (response.length() > 0) {
                OnSuccess(response, method_identifier);
            } else {
                OnFailure(errorString.toString(), method_identifier);
            }
        } catch (Exception e) {
            // The delegate must be set before execute
            e.printStackTrace();
        }
    }

    private String MakeServiceRequest(String url, List<NameValuePair> params) {
        String response = "";
        try {
            HttpParams httpParameters = new BasicHttpParams();
            // Up to 60 s to connect and up to 60 s of silence while reading.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
            HttpConnectionParams.setSoTimeout(httpParameters, 60000);
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
            // The endpoints already end in "?"
            HttpGet httpGet = new HttpGet(url + "&" + URLEncodedUtils.format(params, "utf-8"));
            HttpEntity httpEntity = httpClient.execute(httpGet).getEntity();
            InputStream is = httpEntity.getContent();
            // Decoded as UTF-8 whatever charset the server declares.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets a newline, so a multi-line body keeps its inner line breaks;
                // only the last one is removed below.
                sb.append(line + "\n");
            }
            is.close();
            response = sb.toString();
            // Drop the enclosing quotes and the added newline, then unescape quotes before
            // backslashes
            response = response.substring(1, response.length() - 2);
            response = response.replace("\\\"", "\"");
            response = response.replace("\\\\", "\\");
        } catch (Exception e) {
            e.printStackTrace();
            errorString.append("Connection error:").append(e.toString());
            response = "";
        }
        return response;
    }
}

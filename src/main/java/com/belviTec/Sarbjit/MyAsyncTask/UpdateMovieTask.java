/*
 * Downloads one page of movies in the background: the constructor fixes the query pairs,
 * doInBackground sends them as a GET through MakeServiceRequest, and onPostExecute routes the
 * outcome to the delegate on the UI thread. MakeServiceRequest leaves its results in the shared
 * response and errorString fields, not in the task's return value, so onPostExecute decides
 * success only by whether response is non-empty. Progress steps from 10 to 97 are published along
 * the way and only logged. The delegate has to be assigned before execute is called.
 */
package com.belviTec.Sarbjit.MyAsyncTask;

import android.os.AsyncTask;
import android.util.Log;

import com.belviTec.Sarbjit.CallBackInterface.UpdateMovieResponse;
import com.belviTec.Sarbjit.Utility.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Fetches one page of movies with a GET request and hands the unwrapped body to
 * delegate_update_movie on the UI thread, or the error text to its OnError. The result type is
 * unused; the body travels through the response field instead.
 */
public class UpdateMovieTask extends AsyncTask<Void, Integer, String> {
    /**
     * This task's own stream and body, so a later task cannot overwrite them before this one's
     * onPostExecute runs.
     */
    InputStream is = null;
    String response = "";
    /**
     * Passed back unchanged in both callbacks so the receiver can tell which request answered.
     */
    int method_identifier = -1;
    /**
     * Echoed to OnNormalResultReceive so the caller knows which page the body belongs to.
     */
    int limit = 0, offset = 0;
    /**
     * Collects every failure message in order; a failed request and the failed read that follows
     * it both add text here.
     */
    StringBuilder errorString = new StringBuilder();
    /**
     * If left null, the call in onPostExecute throws and is only printed, so no callback reaches
     * the caller.
     */
    public UpdateMovieResponse delegate_update_movie = null;
    List<NameValuePair> params;
    public UpdateMovieTask(int limit, int Offset,int method_identifier) {
        this.method_identifier = method_identifier;
        this.limit = limit;
        this.offset = Offset;
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
        params.add(new BasicNameValuePair("Language", Constant.MOVIE_LANGUAGE));
        params.add(new BasicNameValuePair("limit", Integer.toString(limit)));
        // The pairs keep this order in the query, so limit 10 and Offset 20 end the query with
        // limit=10&Offset=20.
        params.add(new BasicNameValuePair("Offset", Integer.toString(Offset)));
    }

    @Override
    protected String doInBackground(Void... arg0) {
        publishProgress(10);
        // Cleared first so only text read during this run can make onPostExecute report success.
        response = "";
        // The returned body is ignored; the call fills response and errorString instead.
        MakeServiceRequest(Constant.GET_MOVIE_ENDPOINT, Constant.GET_METHOD, params);
        return null;
    }

    @Override
    protected void onPostExecute(final String file_url) {
        super.onPostExecute(file_url);
        try {
            // Any non-empty body counts as success, including a raw body left in place when the
            // trimming below threw; an empty one sends the collected errors instead.
            if (response.length() > 0)
                delegate_update_movie.OnNormalResultReceive(response, method_identifier, limit, offset);
            else
                delegate_update_movie.OnError(errorString.toString(), method_identifier);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Any method other than "POST" or "GET" leaves the stream null, so the read below fails.
     */
    private String MakeServiceRequest(String url, String method, List<NameValuePair> params) {

        // The GET branch catches all of its own exceptions, so these outer handlers see only
        // failures from the POST branch.
        try {


            if (method.equals("POST")) {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                // Sends params as a form-encoded body; this client is built without the 60 s
                // timeouts set for GET.
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                is = httpEntity.getContent();
            } else if (method.equals("GET")) {
                // adding URL parameter

                try {
                    publishProgress(22);
                    HttpParams httpParameters = new BasicHttpParams();
                    // Set the timeout in milliseconds until a connection is established.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    // Set the default socket timeout (SO_TIMEOUT)
                    // in milliseconds which is the timeout for waiting for data.

                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
                    publishProgress(40);
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);


                    // Making HTTP request

                    String paramString = URLEncodedUtils.format(params, "utf-8");

                    // The encoded pairs are joined with '&', so url has to carry a '?' query part
                    // already for them to be read as parameters.
                    String url1 = url + "&" + paramString;
                    HttpGet httpGet = new HttpGet(url1);
                    publishProgress(58);
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    // An error status carries an error page, not the answer
                    if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
                        throw new IOException(httpResponse.getStatusLine().toString());

                    HttpEntity httpEntity = httpResponse.getEntity();
                    publishProgress(65);
                    is = httpEntity.getContent();
                } catch (Exception e) {
                    // Failures here are recorded with a 'Connection error:' prefix and leave is
                    // null.
                    e.printStackTrace();
                    try {
                        errorString.append("Connection error:").append(e.toString());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }


            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            errorString.append(e.toString());
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            errorString.append(e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            errorString.append(e.toString());
        }

        // Runs even after a failed request; with is null the reader throws, that text is added to
        // errorString, and response stays empty.
        try {
            publishProgress(88);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder sb = new StringBuilder();

            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            response = sb.toString();
            // Drop the first character and the last two, then unescape quotes and backslashes
            response = response.substring(1, response.length() - 2);
            response = response.replace("\\\"", "\"");
            response = response.replace("\\\\", "\\");
        } catch (Exception e) {
            e.printStackTrace();
            errorString.append(e.toString());
        }
        publishProgress(97);
        return response;

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        try {
            // values[0] is the single percentage that each publishProgress call sends.
            Log.d("#############", "Process: " + values[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

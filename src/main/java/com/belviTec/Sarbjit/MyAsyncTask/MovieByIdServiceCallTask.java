/*
 * Fetches one movie by id from a web service on a background thread and passes the body to a
 * callback. doInBackground clears response and calls MakeServiceRequest. That method sends a GET
 * with the id added to the endpoint, reads the body into the response field and strips its outer
 * wrapping. onPostExecute then picks the success or error callback by whether response is empty.
 * Failures from each step are appended to errorString rather than thrown.
 */
package com.belviTec.Sarbjit.MyAsyncTask;

import android.os.AsyncTask;
import android.util.Log;

import com.belviTec.Sarbjit.CallBackInterface.MovieByIdServiceResponse;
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

public class MovieByIdServiceCallTask extends AsyncTask<Void,Integer,String>
{
    /**
     * This lookup's own stream and result, so lookups started one after the other keep their
     * own.
     */
    InputStream is = null;
    String response = "";
    List<NameValuePair> params;
    int method_identifier = -1;
    StringBuilder errorString;

    // Call Back
    public MovieByIdServiceResponse delegate = null;

    /**
     * Only the id is sent, so with movieId "42" the GET adds id=42 to the endpoint.
     */
    public MovieByIdServiceCallTask(String movieId)
    {
        // initialize global objects
        errorString = new StringBuilder();
        this.method_identifier = method_identifier;
        // define params request
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", movieId));
    }

    @Override
    protected String doInBackground(Void... params)
    {
        publishProgress(10);
        // Clears the result so the length check in onPostExecute sees an empty body after a
        // failure.
        response = "";
        // The returned string is ignored; onPostExecute reads the response field that
        // MakeServiceRequest fills.
        MakeServiceRequest(Constant.GET_MOVIE_BY_MOVIE_ID_ENDPOINT, Constant.GET_METHOD, this.params);
        return null;
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);
        try
        {
            // A non-empty response counts as success even when errorString also holds text.
            // delegate must be set before execute, because the catch below calls it too.
            if (response.length() > 0) {
                delegate.OnProcessSuccess(response, method_identifier);
            } else {
                delegate.OnProcessError(errorString.toString(), method_identifier);
            }
        }
        catch (Exception ex)
        {
            delegate.OnProcessError(errorString.toString(), method_identifier);
        }
    }

    /**
     * Only "POST" and "GET" send anything. Any other method leaves is null, so the read block
     * fails and records the error. The POST path sets no timeouts and checks no status.
     */
    private String MakeServiceRequest(String url, String method,
                                      List<NameValuePair> params)
    {
        try
        {
            // check for request method
            if(method.equals("POST"))
            {
                // request method is POST
                // defining default http client
                DefaultHttpClient httpClient = new DefaultHttpClient();

                HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(params));

                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                is = httpEntity.getContent();
            }
            else if(method.equals("GET"))
            {
                // request method is GET
                try {

                    publishProgress(22);
                    // Localized Connection time out
                    HttpParams httpParameters = new BasicHttpParams();
                    // Both limits are in milliseconds, so connecting and each wait for data may
                    // take up to a minute.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters,
                            timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    publishProgress(40);
                    DefaultHttpClient httpClient = new DefaultHttpClient(
                            httpParameters);

                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    // Joins with '&', so the endpoint is expected to hold a query string already.
                    url += "&" + paramString;
                    HttpGet httpGet = new HttpGet(url);
                    publishProgress(58);

                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    // An error status carries an error page, not the answer
                    if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
                        throw new IOException(httpResponse.getStatusLine().toString());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    publishProgress(65);
                    is = httpEntity.getContent();

                } catch (Exception e) {
                    // Catching here keeps these failures from the outer handlers, so they get the
                    // "Connection error:" prefix and is stays null.
                    e.printStackTrace();
                    try {
                        errorString.append("Connection error:" + e.toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            errorString.append(e.toString());
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            errorString.append(e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            errorString.append(e.toString());
        }

        try
        {
            publishProgress(88);
            // When no stream was obtained, is is null and the reader throws. The catch below
            // records that, and response keeps the empty value doInBackground set.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            response = sb.toString();
            // Drops the first character and the last two, the closing one plus the appended
            // newline. A quoted body "abc" is read as "abc"\n, length 6, and substring(1, 4) gives
            // abc.
            response = response.substring(1, response.length() - 2);
            // Quotes are unescaped before doubled backslashes, so an escaped quote and a stored \\
            // each become one character.
            response = response.replace("\\\"", "\"");
            response = response.replace("\\\\", "\\");

        } catch (Exception e) {
            e.printStackTrace();
            errorString.append(e.toString());
        }
        publishProgress(97);
        return response;
    }// end of MakeServiceRequest


    /*----- function to handle progress of url call -----*/
    @Override
    protected void onProgressUpdate(Integer... values)
    {
        super.onProgressUpdate(values);
        try {
            // Progress is only logged. A full GET reports 10, 22, 40, 58, 65, 88 and 97 in order.
            // A failed request skips the steps before 88 but still reports 88 and 97.
            Log.d("#############", "Process: " +values[0]);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}

package com.belviTec.Sarbjit.MyAsyncTask;

import android.os.AsyncTask;
import android.util.Log;

import com.belviTec.Sarbjit.CallBackInterface.ShuffleSongServiceResponse;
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
 * AsyncTask for calling service related to get shuffle songs
 */
public class ShuffleSongServiceCallTask extends AsyncTask<Void, Integer, String> {
    /**
     * This task's own stream, so overlapping tasks do not overwrite each other's.
     */
    InputStream is = null;
    /**
     * This task's result, read in onPostExecute; doInBackground clears it before each request.
     */
    String response = "";
    /**
     * Must be set before execute, since it is called without a null check.
     */
    public ShuffleSongServiceResponse delegate=null;
    StringBuilder errorString=new StringBuilder();

    /**
     * Stores the parameter to ShuffleSongServiceCallTask
     */
    public ShuffleSongServiceCallTask() {
        // Every request value comes from Constant, so each call sends the same query.
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("Year", Constant.SHUFFLE_SONG_YEAR));
        params.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
        params.add(new BasicNameValuePair("Language", Constant.MOVIE_LANGUAGE));
        params.add(new BasicNameValuePair("Limit", Constant.SHUFFLE_SONG_DATA_LIMIT));
    }
    /**
     * List containing parameter passed to server
     */
    List<NameValuePair> params;


    /**
     * Performs service call in background
     */
    @Override
    protected String doInBackground(Void... params) {
        publishProgress(10);
        // Clearing first makes a failed request report OnError with no data.
        response="";
        // The result is delivered through the response field, not the return value.
        MakeServiceRequest(Constant.GET_SHUFFLE_SONG, Constant.GET_METHOD, this.params);
        return null;
    }

    /**
     * Called when response received from server
     * @param response information received from server
     */
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        try {
            // Qualified with this because the parameter shadows the field and is always null.
            if (this.response.length() > 0) {
                delegate.OnResponse(this.response);
            }else {
                delegate.OnError(errorString.toString());
            }
        }catch (Exception e){
            // Also reached if OnResponse throws, so both callbacks can fire for one response.
            delegate.OnError(errorString.toString());
        }
    }

    /**
     * Makes service call to server
     * @param url url for service call
     * @param method type of method  POST or GET
     * @param params parameter list passed to server
     * @return shuffle song information as JSON string
     */
    private String MakeServiceRequest(String url, String method,List<NameValuePair> params) {
        // Making HTTP request
        try {
            // check for request method
            if(method.equals("POST")){
                // request method is POST
                // defaultHttpClient
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                is = httpEntity.getContent();
            }else if(method.equals("GET")){
                // request method is GET
                try {
                    //Connection Parameter
                    publishProgress(22);
                    HttpParams httpParameters = new BasicHttpParams();
                    // One-minute (60000 ms) connect and read timeouts.
                    int timeoutConnection = 1*60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    int timeoutSocket = 1*60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    //HTTP call
                    publishProgress(40);
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                    String paramsSting = URLEncodedUtils.format(params, "utf-8");
                    // Appended with "&", so GET_SHUFFLE_SONG must already hold a query string.
                    String concatenatedUrl=url+"&"+paramsSting;
                    HttpGet httpGet = new HttpGet(concatenatedUrl);
                    publishProgress(58);
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    // An error status carries an error page, not the answer
                    if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
                        throw new IOException(httpResponse.getStatusLine().toString());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    publishProgress(65);
                    is = httpEntity.getContent();
                }catch (Exception e){
                    // The stream stays null, so the read below fails on it, and that exception
                    // is appended as well.
                    e.printStackTrace();
                    try {
                        errorString.append("Connection error:");
                        errorString.append(e.toString());
                    }catch (Exception e1){
                        e1.printStackTrace();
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

        // Runs regardless of request success; errors from a null stream land in errorString.
        try {
            publishProgress(88);
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;
            // Read Server Response
            while ((line = reader.readLine()) != null) {
                // Append server response in string
                sb.append(line + "\n");
            }
            is.close();
            response = sb.toString();
            // Strip the enclosing quotes and unescape the quoted JSON
            response=response.substring(1,response.length()-2);

            // The order matters: quotes are unescaped before backslashes.
            response = response.replace("\\\"", "\"");
            response = response.replace("\\\\", "\\");

        } catch (Exception e) {
            e.printStackTrace();
            errorString.append(e.toString());
        }
        publishProgress(97);
        return  response;
    }

    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        try {
            // Only the first value is logged; the try block covers an empty array.
            Log.d("#############", "Process: " + values[0]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}

package com.belviTec.Sarbjit.MyAsyncTask;

import android.os.AsyncTask;
import android.util.Log;

import com.belviTec.Sarbjit.CallBackInterface.SongSearchServiceResponse;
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
 * AsyncTask that calls service for searching songs with given song name
 */
public class SongSearchServiceCallTask extends AsyncTask<Void, Integer, String> {
    /**
     * This search's own stream; searches run back to back do not overwrite each other's.
     */
    InputStream is = null;
    /**
     * This search's result, read by onPostExecute; doInBackground clears it before each request.
     */
    String response = "";
    /**
     * Must be assigned before execute; onPostExecute uses it without a null check.
     */
    public SongSearchServiceResponse songSearchServiceResponse=null;
    int method_identifier=-1;
    StringBuilder errorString=new StringBuilder();



    /**
     * stores the parameter for service call
     */
    public SongSearchServiceCallTask(String songName, String limit, String offset, int method_identifier) {
        // Passed back to the callback so the caller can match the response to its request.
        this.method_identifier=method_identifier;
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("searchTerm", songName));
        params.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
        params.add(new BasicNameValuePair("Language", Constant.MOVIE_LANGUAGE));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", offset));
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
        response = "";
        // The return value is unused; the result travels through the response field.
        MakeServiceRequest(Constant.GET_SONG_BY_SONG_NAME, Constant.GET_METHOD, this.params);
        return null;
    }
    /**
     * Makes service call to server
     * @param url url for service call
     * @param method type of method  POST or GET
     * @param params parameter list passed to server
     * @return song list information as JSON string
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
                    HttpParams httpParameters = new BasicHttpParams();
                    // Connect and socket timeouts are one minute each (60000 ms).
                    int timeoutConnection = 1*60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    int timeoutSocket = 1*60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    //HTTP call
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                    String paramsSting = URLEncodedUtils.format(params, "utf-8");
                    // The endpoint constant must already contain "?", because parameters are
                    // appended with "&".
                    String concatenatedUrl=url+"&"+paramsSting;
                    HttpGet httpGet = new HttpGet(concatenatedUrl);
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    // An error status carries an error page, not the answer
                    if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
                        throw new IOException(httpResponse.getStatusLine().toString());
                    publishProgress(40);
                    HttpEntity httpEntity = httpResponse.getEntity();

                    publishProgress(65);
                    is = httpEntity.getContent();
                }catch (Exception e){
                    // The stream stays null, so the read below fails on it.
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

        // Executed even after a request error; a null stream throws here, and the error text is
        // recorded.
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

            // Escaped quotes are restored before escaped backslashes; the reverse order
            // mis-handles a backslash that precedes a quote.
            response = response.replace("\\\"", "\"");
            response = response.replace("\\\\", "\\");

        } catch (Exception e) {
            e.printStackTrace();
            errorString.append(e.toString());
        }
        publishProgress(97);
        return  response;
    }

    /**
     * Called when response received from server
     * @param data information received from server
     */
    protected void onPostExecute(String data) {
        super.onPostExecute(data);
        try {
            // Success depends only on the response being non-empty, not on errorString.
            if (response.length() > 0) {
                songSearchServiceResponse.OnTrueResult(response, method_identifier);
            }else {
                songSearchServiceResponse.OnErrorOccur(errorString.toString(), method_identifier);
            }
        }catch (Exception e){
            // Also runs if OnTrueResult throws, so both callbacks may be invoked.
            songSearchServiceResponse.OnErrorOccur(errorString.toString(),method_identifier);
        }
    }
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        try {
            Log.d("#############", "Process: " + values[0]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

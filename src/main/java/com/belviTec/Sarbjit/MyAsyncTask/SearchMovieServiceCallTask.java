package com.belviTec.Sarbjit.MyAsyncTask;

import android.os.AsyncTask;
import android.util.Log;

import com.belviTec.Sarbjit.CallBackInterface.SearchMovieServiceResponse;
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
 * AsyncTask for calling service related to search movie from name
 */
public class SearchMovieServiceCallTask extends AsyncTask<Void, Integer, String> {
    /**
     * The stream and response belong to this task, so two searches in quick succession each keep
     * their own result.
     */
    InputStream is = null;
    /**
     * Holds this task's parsed response; onPostExecute reads this field, not the value
     * doInBackground returns, which is always null.
     */
    String response = "";
    /**
     * Must be set before execute, since onPostExecute calls it without a null check.
     */
    public SearchMovieServiceResponse delegate=null;
    int method_identifier=-1;
    StringBuilder errorString=new StringBuilder();


    /**
     * Stores the parameter to searchMovieServiceCallTask
     */
    public SearchMovieServiceCallTask(String MovieName,String limit,String offset,int method_identifier) {
        // The identifier is passed back unchanged to the delegate so the caller can tell which
        // request finished.
        this.method_identifier=method_identifier;
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("searchTerm", MovieName));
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
        // The return value is discarded; the result reaches onPostExecute only through the
        // response field.
        MakeServiceRequest(Constant.GET_MOVIE_BY_MOVIE_NAME, Constant.GET_METHOD, this.params);
        return null;
    }
    /**
     * Makes service call to server
     * @param url url for service call
     * @param method type of method  POST or GET
     * @param params parameter list passed to server
     * @return movie  information as JSON string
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
                    // 1*60000 ms is one minute for establishing the connection.
                    int timeoutConnection = 1*60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    int timeoutSocket = 1*60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    //HTTP call
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                    // Parameters are appended with "&", so the configured URL must already contain
                    // a "?" and a query part.
                    String paramsSting = URLEncodedUtils.format(params, "utf-8");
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
                    // On failure the stream stays null, so the read below fails on null.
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

        // This block runs even after a request error; a null stream makes the reader throw, and
        // that exception is recorded in errorString.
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
            // Each line is re-joined with "\n", so the body always ends with a newline before
            // trimming.
            response = sb.toString();
            // Strip the enclosing quotes and unescape the quoted JSON
            response=response.substring(1,response.length()-2);

            // Quotes are unescaped before backslashes; the reverse order would turn an escaped
            // backslash followed by a quote into a bare quote.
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
            // A non-empty response counts as success even if errorString also has content.
            if (response.length() > 0) {
                delegate.OnProcessFinish(response, method_identifier);
            }else {
                delegate.OnError(errorString.toString(), method_identifier);
            }
        }catch (Exception e){
            // Reached when the delegate's success callback throws, so one response can trigger
            // both callbacks.
            delegate.OnError(errorString.toString(),method_identifier);
        }
    }
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        try {
            // Logs only the first progress value; the try block guards against an empty array.
            Log.d("_Search_Movie_Service_", "Process: " + values[0]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

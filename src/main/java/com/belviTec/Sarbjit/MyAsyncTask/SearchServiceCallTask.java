package com.belviTec.Sarbjit.MyAsyncTask;

import android.os.AsyncTask;
import android.util.Log;

import com.belviTec.Sarbjit.CallBackInterface.SearchServiceResponse;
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
 * AsyncTask for calling service related to search for search result for given actor name or crew name
 */
public class SearchServiceCallTask extends AsyncTask<Void, Integer, String> {
    /**
     * Each task's own stream, so tasks run back to back do not overwrite each other's.
     */
    InputStream is = null;
    /**
     * This task's result, read by onPostExecute; doInBackground clears it before each request.
     */
    String response = "";
    /**
     * Must be assigned before execute; onPostExecute dereferences it without a null check.
     */
    public SearchServiceResponse delegate=null;
    StringBuilder errorString=new StringBuilder();

    int method_identifier;
    /**
     * The caller provides the endpoint, so one task serves both actor and crew searches.
     */
    String url="";


    /**
     * Stores the parameter to SearchServiceCallTask
     */
    public SearchServiceCallTask(String searchTerm, String url,String limit,String offset,int method_identifier) {
        this.method_identifier=method_identifier;
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("searchTerm", searchTerm));
        params.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
        params.add(new BasicNameValuePair("Language", Constant.MOVIE_LANGUAGE));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", offset));
        // The URL must already contain a query, because parameters are joined with "&".
        this.url=url;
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
        response = "";
        // The result is passed through the response field instead of the return value.
        MakeServiceRequest(this.url, Constant.GET_METHOD, this.params);
        return null;
    }

    /**
     * Called on the progress is updated
     */
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        try {
            Log.d("#############", "Process: " + values[0]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called when response received from server
     * @param response information received from server
     */
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        try {
            // Qualified with this because the parameter shadows the field; the parameter is
            // always null.
            if (this.response.length() > 0) {
                delegate.OnProcessFinish(this.response, method_identifier);
            }else {
                delegate.OnError(errorString.toString(), method_identifier);
            }
        }catch (Exception e){
            // Also runs when OnProcessFinish itself throws, so the delegate may receive both
            // callbacks.
            delegate.OnError(errorString.toString(), method_identifier);
        }
    }


    /**
     * Makes service call to server
     * @param url url for service call
     * @param method type of method  POST or GET
     * @param params parameter list passed to server
     * @return search result information as JSON string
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
                    // Connection and socket timeouts are both one minute (60000 ms).
                    int timeoutConnection = 1*60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    int timeoutSocket = 1*60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    //HTTP call
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                    String paramsSting = URLEncodedUtils.format(params, "utf-8");
                    // Joins with "&", not "?", so a URL without an existing query yields a
                    // malformed request.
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
                    // The stream stays null here, so the read step fails on it.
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

        // Runs after any request failure too; a null stream throws here, and the exception text is
        // added to errorString.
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

            // Unescape quotes first, then backslashes; swapping the order would corrupt a literal
            // backslash that precedes a quote.
            response = response.replace("\\\"", "\"");
            response = response.replace("\\\\", "\\");

        } catch (Exception e) {
            e.printStackTrace();
            errorString.append(e.toString());
        }
        publishProgress(97);
        return  response;
    }

}

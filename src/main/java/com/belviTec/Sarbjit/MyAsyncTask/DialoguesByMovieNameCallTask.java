package com.belviTec.Sarbjit.MyAsyncTask;

import android.os.AsyncTask;
import android.util.Log;

import com.belviTec.Sarbjit.CallBackInterface.DialoguesByMovieNameResponse;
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
 * Fetches dialogues for a movie name from the service and passes the raw text to the delegate,
 * with method_identifier passed back so the caller can tell requests apart.
 */
public class DialoguesByMovieNameCallTask extends AsyncTask<Void,Integer,String>
{

    /**
     * is and response belong to this task, so a task started before this one's onPostExecute
     * runs keeps its own. doInBackground clears response before each request.
     */
    InputStream is = null;
    String response = "";
    List<NameValuePair> params;
    int method_identifier = -1;
    StringBuilder errorString;

    // Call Back
    public DialoguesByMovieNameResponse delegate = null;

    /**
     * Five parameters are always sent, and limit and offset are passed as strings; values come
     * from the caller and from Constant.
     */
    public DialoguesByMovieNameCallTask(String MovieName, String limit, String offset, int method_identifier)
    {
        // initialize global objects
        errorString = new StringBuilder();
        this.method_identifier = method_identifier;
        // define params request
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("MovieName", MovieName));
        params.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
        params.add(new BasicNameValuePair("Language", Constant.MOVIE_LANGUAGE));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", offset));
    }

    /**
     * Returns the trimmed body, and it is also stored in the response field. On a connection
     * failure or an error status it stays empty, as doInBackground cleared it. A null stream
     * throws in the read block, which adds the error to errorString. Any method other than POST
     * or GET sends nothing.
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

                    // Localized Connection time out
                    HttpParams httpParameters = new BasicHttpParams();
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters,
                            timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    DefaultHttpClient httpClient = new DefaultHttpClient(
                            httpParameters);

                    // The query is appended with "&", so url must already contain a "?" and at
                    // least one parameter.
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    url += "&" + paramString;
                    HttpGet httpGet = new HttpGet(url);

                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    // An error status carries an error page, not the answer
                    if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
                        throw new IOException(httpResponse.getStatusLine().toString());
                    publishProgress(40);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    publishProgress(65);
                    is = httpEntity.getContent();

                } catch (Exception e) {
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
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            response = sb.toString();
            // This cuts one leading and two trailing characters. For a body `"abc"` plus the added
            // newline (6 chars), substring(1, 4) gives `abc`, dropping the surrounding quotes. A
            // body shorter than 2 characters throws, which is caught below.
            response = response.substring(1, response.length() - 2);
            // Quotes are unescaped before backslashes, so `\\"` becomes `\"`; reversing the two
            // steps changes the result.
            response = response.replace("\\\"", "\"");
            response = response.replace("\\\\", "\\");

        } catch (Exception e) {
            e.printStackTrace();
            errorString.append(e.toString());
        }
        publishProgress(97);
        return response;
    }// end of MakeServiceRequest

    @Override
    protected String doInBackground(Void... params)
    {
        response = "";
        // The return value is ignored; onPostExecute reads the response field instead.
        MakeServiceRequest(Constant.GET_DIALOGUES_BY_MOVIE_NAME, Constant.GET_METHOD, this.params);
        return null;
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);
        try
        {
            // A non-empty response counts as success even when errorString also holds text.
            if (response.length() > 0) {
                delegate.OnResultOutput(response, method_identifier);
            } else {
                delegate.OnErrorCome(errorString.toString(), method_identifier);
            }
        }
        catch (Exception ex)
        {
            // Reached when delegate is null; the delegate is called again here, so the same
            // exception is then thrown out of onPostExecute.
            delegate.OnErrorCome(errorString.toString(), method_identifier);
        }
    }

    /*----- function to handle progress of url call -----*/
    @Override
    protected void onProgressUpdate(Integer... values)
    {
        super.onProgressUpdate(values);
        try {
            Log.d("#############", "Process: " +values[0]);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}

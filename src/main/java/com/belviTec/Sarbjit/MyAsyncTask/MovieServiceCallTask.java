/*
 * Builds a GET on GET_MOVIE_ENDPOINT with MovieType, Language, limit and Offset in that order;
 * limit and offset are sent as the given strings, unchecked. The caller's method_identifier
 * returns in OnProcessFinish or OnError.
 */
package com.belviTec.Sarbjit.MyAsyncTask;

import com.belviTec.Sarbjit.CallBackInterface.MovieServiceResponse;
import com.belviTec.Sarbjit.Utility.Constant;

/**
 * Fetches one page of films of the set type and language.
 */
public class MovieServiceCallTask extends ServiceCallTask {
    public MovieServiceResponse delegate = null;

    public MovieServiceCallTask(String limit, String offset, int method_identifier) {
        super(Constant.GET_MOVIE_ENDPOINT, method_identifier, "MovieType", Constant.MOVIE_TYPE, "Language", Constant.MOVIE_LANGUAGE, "limit", limit, "Offset", offset);
    }

    @Override
    void OnSuccess(String response, int method_identifier) {
        delegate.OnProcessFinish(response, method_identifier);
    }

    @Override
    void OnFailure(String error, int method_identifier) {
        delegate.OnError(error, method_identifier);
    }
}

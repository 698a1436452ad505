/*
 * Uses the same endpoint and parameters as MovieServiceCallTask: type, language, limit and Offset.
 * Only the callback interface differs, so calendar screens receive pages through OnResultReceive
 * and OnFailure along with the caller's method_identifier.
 */
package com.belviTec.Sarbjit.MyAsyncTask;

import com.belviTec.Sarbjit.CallBackInterface.MovieCalenderServiceResponse;
import com.belviTec.Sarbjit.Utility.Constant;

/**
 * Fetches one page of films for the release calendar.
 */
public class MovieCalanderServiceCallTask extends ServiceCallTask {
    public MovieCalenderServiceResponse delegate = null;

    public MovieCalanderServiceCallTask(String limit, String offset, int method_identifier) {
        super(Constant.GET_MOVIE_ENDPOINT, method_identifier, "MovieType", Constant.MOVIE_TYPE, "Language", Constant.MOVIE_LANGUAGE, "limit", limit, "Offset", offset);
    }

    @Override
    void OnSuccess(String response, int method_identifier) {
        delegate.OnResultReceive(response, method_identifier);
    }

    @Override
    void OnFailure(String error, int method_identifier) {
        delegate.OnFailure(error, method_identifier);
    }
}

/*
 * Requests a page of popular songs for Constant's type and language, sending limit and Offset as
 * given. The caller's method_identifier is handed back with the unwrapped JSON to OnResult, or
 * with the error text to OnFailure.
 */
package com.belviTec.Sarbjit.MyAsyncTask;

import com.belviTec.Sarbjit.CallBackInterface.PopularSongServiceResponse;
import com.belviTec.Sarbjit.Utility.Constant;

/**
 * Fetches one page of popular songs.
 */
public class PopularSongServiceCallTask extends ServiceCallTask {
    public PopularSongServiceResponse delegate = null;

    public PopularSongServiceCallTask(String limit, String offset, int method_identifier) {
        super(Constant.GET_POPULAR_SONG, method_identifier, "MovieType", Constant.MOVIE_TYPE, "Language", Constant.MOVIE_LANGUAGE, "limit", limit, "Offset", offset);
    }

    @Override
    void OnSuccess(String response, int method_identifier) {
        delegate.OnResult(response, method_identifier);
    }

    @Override
    void OnFailure(String error, int method_identifier) {
        delegate.OnFailure(error, method_identifier);
    }
}

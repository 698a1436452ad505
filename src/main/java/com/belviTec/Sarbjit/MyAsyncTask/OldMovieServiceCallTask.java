/*
 * Filters by a date range instead of type and language. FromDate and ToDate come from Constant and
 * are read when the task is constructed, so a change to them affects only tasks built afterwards.
 * Paging and the identifier work as in the other list tasks.
 */
package com.belviTec.Sarbjit.MyAsyncTask;

import com.belviTec.Sarbjit.CallBackInterface.OldMovieServiceResponse;
import com.belviTec.Sarbjit.Utility.Constant;

/**
 * Fetches one page of films released between Constant.FROM_DATE and Constant.TO_DATE.
 */
public class OldMovieServiceCallTask extends ServiceCallTask {
    public OldMovieServiceResponse delegate = null;

    public OldMovieServiceCallTask(String limit, String offset, int method_identifier) {
        super(Constant.GET_MOVIE_BY_DATE_ENDPOINT, method_identifier, "FromDate", Constant.FROM_DATE, "ToDate", Constant.TO_DATE,
                "limit", limit, "Offset", offset);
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

/*
 * Sends Day and Month as given, with limit and Offset and no type or language. The identifier is
 * fixed at 0 and is not passed on, so delegate receives only the unwrapped JSON in OnResponse or
 * the error text in OnErrorReceive.
 */
package com.belviTec.Sarbjit.MyAsyncTask;

import com.belviTec.Sarbjit.CallBackInterface.TodayReleaseMovieServiceResponse;
import com.belviTec.Sarbjit.Utility.Constant;

/**
 * Fetches the films released on this day and month in earlier years.
 */
public class TodayReleaseMovieServiceCallTask extends ServiceCallTask {
    public TodayReleaseMovieServiceResponse delegate = null;

    public TodayReleaseMovieServiceCallTask(String day, String month, String limit, String offset) {
        super(Constant.GET_TODAY_RELEASE_MOVIE, 0, "Day", day, "Month", month, "limit", limit, "Offset", offset);
    }

    @Override
    void OnSuccess(String response, int method_identifier) {
        delegate.OnResponse(response);
    }

    @Override
    void OnFailure(String error, int method_identifier) {
        delegate.OnErrorReceive(error);
    }
}

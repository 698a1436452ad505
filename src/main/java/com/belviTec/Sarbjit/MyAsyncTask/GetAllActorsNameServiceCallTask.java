/*
 * Requests the actor names for Constant's type and language and sends no limit or Offset. The
 * identifier is 0 and is passed with the body to delegate's OnResultCome, or with the error text
 * to OnErrorThrow.
 */
package com.belviTec.Sarbjit.MyAsyncTask;

import com.belviTec.Sarbjit.CallBackInterface.NameSearchServiceResponse;
import com.belviTec.Sarbjit.Utility.Constant;

/**
 * Fetches the names of all actors, for the search hints.
 */
public class GetAllActorsNameServiceCallTask extends ServiceCallTask {
    public NameSearchServiceResponse delegate = null;

    public GetAllActorsNameServiceCallTask() {
        super(Constant.GET_ALL_ACTOR_NAME, 0, "MovieType", Constant.MOVIE_TYPE, "Language", Constant.MOVIE_LANGUAGE);
    }

    @Override
    void OnSuccess(String response, int method_identifier) {
        delegate.OnResultCome(response, method_identifier);
    }

    @Override
    void OnFailure(String error, int method_identifier) {
        delegate.OnErrorThrow(error, method_identifier);
    }
}

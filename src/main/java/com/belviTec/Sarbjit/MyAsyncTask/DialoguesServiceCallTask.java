/*
 * Sends only MovieId, with no type, language or paging. The identifier is always 0 here and is
 * dropped, so delegate gets just the unwrapped JSON text in OnResultOk or the error text in
 * OnErrorResult.
 */
package com.belviTec.Sarbjit.MyAsyncTask;

import com.belviTec.Sarbjit.CallBackInterface.DialoguesServiceResponse;
import com.belviTec.Sarbjit.Utility.Constant;

/**
 * Fetches the dialogues of one film.
 */
public class DialoguesServiceCallTask extends ServiceCallTask {
    public DialoguesServiceResponse delegate = null;

    public DialoguesServiceCallTask(String movieId) {
        super(Constant.GET_DIALOGUES_BY_MOVIE_ID, 0, "MovieId", movieId);
    }

    @Override
    void OnSuccess(String response, int method_identifier) {
        delegate.OnResultOk(response);
    }

    @Override
    void OnFailure(String error, int method_identifier) {
        delegate.OnErrorResult(error);
    }
}

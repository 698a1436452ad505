/*
 * Requests every dialogue category for the type and language set in Constant, through
 * ServiceCallTask's GET. The unwrapped body or the error text goes to delegate, and
 * method_identifier is fixed at 0.
 */
package com.belviTec.Sarbjit.MyAsyncTask;

import com.belviTec.Sarbjit.CallBackInterface.DialoguesCategoryServiceResponse;
import com.belviTec.Sarbjit.Utility.Constant;

/**
 * Fetches every dialogue category.
 */
public class AllDialoguesCategoryServiceCallTask extends ServiceCallTask {
    public DialoguesCategoryServiceResponse delegate = null;

    public AllDialoguesCategoryServiceCallTask() {
        super(Constant.GET_ALL_DIALOGUES_CATEGORY, 0, "MovieType", Constant.MOVIE_TYPE, "Language", Constant.MOVIE_LANGUAGE);
    }

    @Override
    void OnSuccess(String response, int method_identifier) {
        delegate.OnResultOk(response, method_identifier);
    }

    @Override
    void OnFailure(String error, int method_identifier) {
        delegate.OnError(error, method_identifier);
    }
}

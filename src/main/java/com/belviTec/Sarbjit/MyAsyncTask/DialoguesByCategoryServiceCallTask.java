/*
 * Same request shape as the actor search, but the category is sent under Category. Results share
 * the DialoguesByActorResponse callbacks OnResult and OnErrorOccur and carry the caller's
 * method_identifier, so one listener can serve both searches and tell their replies apart.
 */
package com.belviTec.Sarbjit.MyAsyncTask;

import com.belviTec.Sarbjit.CallBackInterface.DialoguesByActorResponse;
import com.belviTec.Sarbjit.Utility.Constant;

/**
 * Fetches one page of dialogues of one category.
 */
public class DialoguesByCategoryServiceCallTask extends ServiceCallTask {
    public DialoguesByActorResponse delegate = null;

    public DialoguesByCategoryServiceCallTask(String category, String limit, String offset, int method_identifier) {
        super(Constant.GET_DIALOGUES_BY_CATEGORY, method_identifier, "Category", category, "MovieType", Constant.MOVIE_TYPE, "Language", Constant.MOVIE_LANGUAGE, "limit", limit, "Offset", offset);
    }

    @Override
    void OnSuccess(String response, int method_identifier) {
        delegate.OnResult(response, method_identifier);
    }

    @Override
    void OnFailure(String error, int method_identifier) {
        delegate.OnErrorOccur(error, method_identifier);
    }
}

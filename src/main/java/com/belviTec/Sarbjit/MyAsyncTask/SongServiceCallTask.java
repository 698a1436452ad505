/*
 * Sends only MovieId for the song list. The identifier is 0 and is dropped, so delegate_song gets
 * just the unwrapped JSON text in OnProcessFinish or the error text in OnError.
 */
package com.belviTec.Sarbjit.MyAsyncTask;

import com.belviTec.Sarbjit.CallBackInterface.SongServiceResponse;
import com.belviTec.Sarbjit.Utility.Constant;

/**
 * Fetches the songs of one film.
 */
public class SongServiceCallTask extends ServiceCallTask {
    public SongServiceResponse delegate_song = null;

    public SongServiceCallTask(String movieId) {
        super(Constant.GET_SONG_BY_MOVIE_ID_ENDPOINT, 0, "MovieId", movieId);
    }

    @Override
    void OnSuccess(String response, int method_identifier) {
        delegate_song.OnProcessFinish(response);
    }

    @Override
    void OnFailure(String error, int method_identifier) {
        delegate_song.OnError(error);
    }
}

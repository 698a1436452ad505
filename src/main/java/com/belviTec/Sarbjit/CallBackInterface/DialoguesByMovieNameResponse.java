package com.belviTec.Sarbjit.CallBackInterface;

/**
 * Success and failure callbacks for a movie-name dialogue request, carrying an index.
 */
public interface DialoguesByMovieNameResponse {
    void OnResultOutput(String result,int index);
    void OnErrorCome(String error,int index);
}

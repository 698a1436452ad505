package com.belviTec.Sarbjit.CallBackInterface;

/**
 * Success and failure callbacks for a movie-name dialogue request, each carrying a code.
 */
public interface DialoguesByMovieNameResponse {
    void OnResultOutput(String result,int code);
    void OnErrorCome(String error,int code);
}

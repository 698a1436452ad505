/*
 * Finish and error callbacks for a movie search, each carrying a code.
 */
package com.belviTec.Sarbjit.CallBackInterface;

public interface SearchMovieServiceResponse {
    void OnProcessFinish(String output, int code);

    void OnError(String error,int code);
}

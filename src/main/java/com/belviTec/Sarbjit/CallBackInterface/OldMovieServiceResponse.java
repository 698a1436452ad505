/*
 * Finish and error callbacks for an old-movie request, each with a code.
 */
package com.belviTec.Sarbjit.CallBackInterface;

public interface OldMovieServiceResponse {
    void OnProcessFinish(String output, int code);

    void OnError(String error,int code);
}

/*
 * Finish and error callbacks for a movie request, each carrying a code.
 */
package com.belviTec.Sarbjit.CallBackInterface;

public interface MovieServiceResponse {
    void OnProcessFinish(String output, int code);

    void OnError(String error,int code);
}

/*
 * Finish and error callbacks for a search request, each carrying a code.
 */
package com.belviTec.Sarbjit.CallBackInterface;

public interface SearchServiceResponse {
    void OnProcessFinish(String output, int code);

    void OnError(String error,int code);
}

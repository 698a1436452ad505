/*
 * Result and failure callbacks for a popular-song request, each with a code.
 */
package com.belviTec.Sarbjit.CallBackInterface;

public interface PopularSongServiceResponse {
    void OnResult(String result,int code);
    void OnFailure(String error,int code);
}

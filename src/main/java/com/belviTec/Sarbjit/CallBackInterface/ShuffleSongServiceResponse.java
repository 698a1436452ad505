/*
 * Response and error callbacks for a shuffled-song request, text only, no code.
 */
package com.belviTec.Sarbjit.CallBackInterface;

public interface ShuffleSongServiceResponse {
    void OnResponse(String result);
    void OnError(String error);
}

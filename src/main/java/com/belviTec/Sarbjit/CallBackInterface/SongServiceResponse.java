/*
 * Finish and error callbacks for a song request, passing text only.
 */
package com.belviTec.Sarbjit.CallBackInterface;

public interface SongServiceResponse {
    void OnProcessFinish(String output);

    void OnError(String error);
}

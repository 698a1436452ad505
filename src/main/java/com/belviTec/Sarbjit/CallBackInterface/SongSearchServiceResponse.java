/*
 * Result and error callbacks for a song search, each carrying a code.
 */
package com.belviTec.Sarbjit.CallBackInterface;

public interface SongSearchServiceResponse {
    void OnTrueResult(String result,int code);
    void OnErrorOccur(String error,int code);
}

/*
 * Response and error callbacks for a release-listing request, text only, no code.
 */
package com.belviTec.Sarbjit.CallBackInterface;

public interface TodayReleaseMovieServiceResponse {

    void OnResponse(String response);
    void OnErrorReceive(String error);
}

package com.belviTec.Sarbjit.CallBackInterface;

public interface UpdateMovieResponse {
    /**
     * Returns the result with its code and the limit and offset of the page it holds.
     */
    void OnNormalResultReceive(String result , int code, int limit , int offset);

    /**
     * Called instead when the request fails, with the error text and the code.
     */
    void OnError(String error,int code);
}

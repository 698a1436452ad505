package com.belviTec.Sarbjit.CallBackInterface;

public interface UpdateMovieResponse {
    /**
     * Returns the result with its code, operator type and movie id.
     */
    void OnNormalResultReceive(String result , int code, int operator_type , int movie_id);

    /**
     * Called instead when the request fails, with the error text and the code.
     */
    void OnError(String error,int code);
}

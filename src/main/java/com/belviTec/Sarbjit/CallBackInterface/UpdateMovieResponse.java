package com.belviTec.Sarbjit.CallBackInterface;

public interface UpdateMovieResponse {
    /**
     * Single callback that returns the result with its code, operator type and movie id.
     */
    void OnNormalResultReceive(String result , int code, int operator_type , int movie_id);
}

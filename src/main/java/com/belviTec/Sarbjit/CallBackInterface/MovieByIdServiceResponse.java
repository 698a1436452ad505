package com.belviTec.Sarbjit.CallBackInterface;

/**
 * Success and failure callbacks for a movie-by-id request, both carrying an index.
 */
public interface MovieByIdServiceResponse {
    void OnProcessSuccess(String result,int index);
    void OnProcessError(String error,int index);
}

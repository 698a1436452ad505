package com.belviTec.Sarbjit.CallBackInterface;

/**
 * Success and failure callbacks for a movie-by-id request, both carrying a code.
 */
public interface MovieByIdServiceResponse {
    void OnProcessSuccess(String result,int code);
    void OnProcessError(String error,int code);
}

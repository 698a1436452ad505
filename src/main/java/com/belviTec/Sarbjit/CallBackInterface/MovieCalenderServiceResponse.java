package com.belviTec.Sarbjit.CallBackInterface;

/**
 * Result and failure callbacks for a film-calendar request, each carrying a code.
 */
public interface MovieCalenderServiceResponse {
    void OnResultReceive(String result,int code);
    void OnFailure(String errorMessage,int code);
}

package com.belviTec.Sarbjit.CallBackInterface;

/**
 * Result carries a code and failure an index, so the two ints may differ in meaning.
 */
public interface MovieCalenderServiceResponse {
    void OnResultReceive(String result,int code);
    void OnFailure(String errorMessage,int index);
}

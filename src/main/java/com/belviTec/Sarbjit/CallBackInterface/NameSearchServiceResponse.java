/*
 * Result and error callbacks for a name search, each with a code.
 */
package com.belviTec.Sarbjit.CallBackInterface;

public interface NameSearchServiceResponse {
    void OnResultCome(String result,int code);
    void OnErrorThrow(String error,int code);
}

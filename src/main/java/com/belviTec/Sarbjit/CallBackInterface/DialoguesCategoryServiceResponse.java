/*
 * Success and failure callbacks for a dialogue-category request, each with a code.
 */
package com.belviTec.Sarbjit.CallBackInterface;

public interface DialoguesCategoryServiceResponse {
    void OnResultOk(String result,int code);
    void OnError(String error,int code);
}

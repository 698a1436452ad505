/*
 * Success and failure callbacks for a dialogue request, carrying text only.
 */
package com.belviTec.Sarbjit.CallBackInterface;

public interface DialoguesServiceResponse {
    void OnResultOk(String result);
    void OnErrorResult(String error);
}

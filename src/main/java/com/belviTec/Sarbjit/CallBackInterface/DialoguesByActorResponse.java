package com.belviTec.Sarbjit.CallBackInterface;

/**
 * Success and failure callbacks for an actor dialogue request, both carrying a code.
 */
public interface DialoguesByActorResponse {
    void OnResult(String result,int code);
    void OnErrorOccur(String error,int code);
}

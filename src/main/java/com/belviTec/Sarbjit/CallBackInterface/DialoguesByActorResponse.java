package com.belviTec.Sarbjit.CallBackInterface;

/**
 * Success and failure callbacks for an actor dialogue request, both carrying an index.
 */
public interface DialoguesByActorResponse {
    void OnResult(String result,int index);
    void OnErrorOccur(String error,int index);
}

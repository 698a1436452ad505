/*
 * Single callback that hands back a string when processing finishes.
 */
package com.belviTec.Sarbjit.CallBackInterface;

public interface ExceptionMailResponse {
    void OnProcessFinish(String data);
}

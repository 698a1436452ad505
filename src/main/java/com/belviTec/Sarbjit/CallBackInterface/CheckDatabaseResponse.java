/*
 * Callback with no arguments, fired when a database check finishes.
 */
package com.belviTec.Sarbjit.CallBackInterface;

public interface CheckDatabaseResponse {
    void OnTaskComplete();
}

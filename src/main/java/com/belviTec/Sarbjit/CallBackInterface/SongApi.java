/*
 * Interface with no methods; implementing it adds no behaviour.
 */
package com.belviTec.Sarbjit.CallBackInterface;

public interface SongApi {
}

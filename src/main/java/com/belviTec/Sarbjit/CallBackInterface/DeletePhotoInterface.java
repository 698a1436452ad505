/*
 * Callback carrying the list position to refresh after a photo delete.
 */
package com.belviTec.Sarbjit.CallBackInterface;

public interface DeletePhotoInterface {
    void UpdateRecyclerView(int position);
}

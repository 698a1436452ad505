package com.belviTec.Sarbjit.GetterSetter;

/**
 * One stored search hint: the name shown and the type it was saved under (Movie, Actor, ...).
 */
public class RecentSearch {
    /**
     * Public fields, set directly; only ItemName also has a getter.
     */
    public String ItemName;
    public String ItemType;

    public String getItemName() {
        return ItemName;
    }
}

/*
 * Read-only accessors over public Id and Time fields that callers assign directly.
 */
package com.belviTec.Sarbjit.GetterSetter;

public class SettingGetterSetter {
    public int Id;
    public String Time;

    public String getTime() {
        return Time;
    }

    public int getId() {
        return Id;
    }
}

package com.belviTec.Sarbjit.GetterSetter;

/**
 * One entry of a folder listing in the track picker: its name, full path and whether it is a folder.
 */
public class FileModel {
    private String name;
    private String path;
    private boolean isfolder;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isfolder() {
        return isfolder;
    }

    /**
     * Nothing ties this flag to path; whoever builds the entry sets it from the listed file.
     */
    public void setIsfolder(boolean isfolder) {
        this.isfolder = isfolder;
    }
}

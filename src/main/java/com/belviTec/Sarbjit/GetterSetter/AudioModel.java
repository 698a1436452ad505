/*
 * Plain holder pairing an audio title with its path; both package-visible fields stay null until
 * their setters run.
 */
package com.belviTec.Sarbjit.GetterSetter;

public class AudioModel {
    String AudioTitle;
    String AudioPath;

    public String getAudioTitle() {
        return AudioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        AudioTitle = audioTitle;
    }

    public String getAudioPath() {
        return AudioPath;
    }

    public void setAudioPath(String audioPath) {
        AudioPath = audioPath;
    }
}

/*
 * Holds one song record, made up of two int ids and eleven string fields, and makes it Parcelable
 * so it can be passed between Android components. The fields are public and are also reachable
 * through getters and setters. writeToParcel and CREATOR.createFromParcel form a matched pair that
 * must keep the same field order and types. The field Langugae is spelled this way throughout,
 * including in its accessors.
 */
package com.belviTec.Sarbjit.GetterSetter;

import android.os.Parcel;
import android.os.Parcelable;

public class Song implements Parcelable {
    public String SongName;
    public String Lyrics;
    public String Release_date;
    public String Artist;
    /**
     * SId and MId are the only numeric fields; everything else, dates included, is stored as a
     * string.
     */
    public int SId;
    public int MId;
    public String Modified_date;
    public String Update_date;
    public String Song_modify_date;
    public String Actors;
    public String Movie_name;
    public String Langugae;
    public String Music;

    public String getLyrics() {
        return Lyrics;
    }

    public void setLyrics(String lyrics) {
        Lyrics = lyrics;
    }

    public String getSongName() {
        return SongName;
    }

    public void setSongName(String songName) {
        SongName = songName;
    }

    public String getRelease_date() {
        return Release_date;
    }

    public void setRelease_date(String release_date) {
        Release_date = release_date;
    }

    public String getArtist() {
        return Artist;
    }

    public void setArtist(String artist) {
        Artist = artist;
    }

    public int getSId() {
        return SId;
    }

    public void setSId(int SId) {
        this.SId = SId;
    }

    public int getMId() {
        return MId;
    }

    public void setMId(int MId) {
        this.MId = MId;
    }

    public String getModified_date() {
        return Modified_date;
    }

    public void setModified_date(String modified_date) {
        Modified_date = modified_date;
    }

    public String getUpdate_date() {
        return Update_date;
    }

    public void setUpdate_date(String update_date) {
        Update_date = update_date;
    }

    public String getSong_modify_date() {
        return Song_modify_date;
    }

    public void setSong_modify_date(String song_modify_date) {
        Song_modify_date = song_modify_date;
    }

    public String getMovie_name() {
        return Movie_name;
    }

    public void setMovie_name(String movie_name) {
        Movie_name = movie_name;
    }

    public String getActors() {
        return Actors;
    }

    public void setActors(String actors) {
        Actors = actors;
    }

    public String getLangugae() {
        return Langugae;
    }

    public void setLangugae(String langugae) {
        Langugae = langugae;
    }

    public String getMusic() {
        return Music;
    }

    public void setMusic(String music) {
        Music = music;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is four strings (SongName, Lyrics, Release_date, Artist), then two ints (SId,
        // MId), then seven strings ending with Music. Reordering or adding a field here without
        // changing createFromParcel identically would put values in the wrong fields, or mismatch
        // int and string reads.
        dest.writeString(SongName);
        dest.writeString(Lyrics);
        dest.writeString(Release_date);
        dest.writeString(Artist);

        // The ints sit between two groups of strings, so the reader must switch from readString to
        // readInt after exactly four strings.
        dest.writeInt(SId);
        dest.writeInt(MId);

        dest.writeString(Modified_date);
        dest.writeString(Update_date);
        dest.writeString(Song_modify_date);
        dest.writeString(Actors);
        dest.writeString(Movie_name);
        dest.writeString(Langugae);
        dest.writeString(Music);
    }
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            // Built with the implicit no-arg constructor and filled by direct field assignment, in
            // the order writeToParcel wrote the values.
            Song song = new Song();
            song.SongName = in.readString();
            song.Lyrics = in.readString();
            song.Release_date = in.readString();
            song.Artist = in.readString();
            // The fifth and sixth values are read as ints because writeToParcel wrote SId and MId
            // at those positions.
            song.SId = in.readInt();
            song.MId = in.readInt();
            song.Modified_date = in.readString();
            song.Update_date = in.readString();
            song.Song_modify_date = in.readString();
            song.Actors = in.readString();
            song.Movie_name = in.readString();
            song.Langugae = in.readString();
            // Music is the thirteenth and final value, matching the last write.
            song.Music = in.readString();
            return song;
        }

        @Override
        public Song[] newArray(int size) {
            // Returns an array of the requested size with every element null.
            return new Song[size];
        }
    };

}

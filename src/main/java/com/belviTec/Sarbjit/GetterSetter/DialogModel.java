/*
 * Carries one dialog record, made up of two int ids and ten string fields, and lets it travel
 * between Android components as a Parcelable. The fields are public and also have getters and
 * setters. writeToParcel and CREATOR.createFromParcel form a matched pair: the reader must consume
 * values in exactly the order and types the writer produced. Count and ReleaseDate are kept as
 * strings, not numbers or dates.
 */
package com.belviTec.Sarbjit.GetterSetter;

import android.os.Parcel;
import android.os.Parcelable;

public class DialogModel implements Parcelable {

    public int Dia_Id;
    public int MovieId;
    public String MovieName;
    public String MovieType;
    public String Language;
    public String Dia_Hindi;
    public String Dia_English;
    public String Star;
    public String Category;
    public String ReleaseDate;
    public String Count;
    public String DialogUpdateDate;

    public int getDia_Id() {
        return Dia_Id;
    }

    public void setDia_Id(int dia_Id) {
        Dia_Id = dia_Id;
    }

    public int getMovieId() {
        return MovieId;
    }

    public void setMovieId(int movieId) {
        MovieId = movieId;
    }

    public String getMovieName() {
        return MovieName;
    }

    public void setMovieName(String movieName) {
        MovieName = movieName;
    }

    public String getMovieType() {
        return MovieType;
    }

    public void setMovieType(String movieType) {
        MovieType = movieType;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public String getDia_Hindi() {
        return Dia_Hindi;
    }

    public void setDia_Hindi(String dia_Hindi) {
        Dia_Hindi = dia_Hindi;
    }

    public String getDia_English() {
        return Dia_English;
    }

    public void setDia_English(String dia_English) {
        Dia_English = dia_English;
    }

    public String getStar() {
        return Star;
    }

    public void setStar(String star) {
        Star = star;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getReleaseDate() {
        return ReleaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        ReleaseDate = releaseDate;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getDialogUpdateDate() {
        return DialogUpdateDate;
    }

    public void setDialogUpdateDate(String dialogUpdateDate) {
        DialogUpdateDate = dialogUpdateDate;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is two ints (Dia_Id, MovieId) followed by ten strings; createFromParcel
        // reads in the same sequence, so adding, removing or reordering a field in only one of the
        // two methods shifts every later value into the wrong field. writeString accepts null, and
        // readString restores it as null.
        dest.writeInt(Dia_Id);
        dest.writeInt(MovieId);
        dest.writeString(MovieName);
        dest.writeString(MovieType);
        dest.writeString(Language);
        dest.writeString(Dia_Hindi);
        dest.writeString(Dia_English);
        dest.writeString(Star);
        dest.writeString(Category);
        dest.writeString(ReleaseDate);
        dest.writeString(Count);
        dest.writeString(DialogUpdateDate);
    }
    /**
     * Android calls createFromParcel to rebuild instances and newArray to size arrays of them.
     */
    public static final Parcelable.Creator<DialogModel> CREATOR = new Parcelable.Creator<DialogModel>(){

        @Override
        public DialogModel createFromParcel(Parcel in) {

            // Built with the implicit no-arg constructor, then filled by direct field assignment.
            DialogModel dailog = new DialogModel();

            // Reads mirror writeToParcel: for example, the third value read is MovieName because
            // the third value written was MovieName.
            dailog.Dia_Id = in.readInt();
            dailog.MovieId = in.readInt();

            dailog.MovieName = in.readString();
            dailog.MovieType = in.readString();

            dailog.Language = in.readString();
            dailog.Dia_Hindi = in.readString();
            dailog.Dia_English = in.readString();
            dailog.Star = in.readString();
            dailog.Category = in.readString();
            dailog.ReleaseDate = in.readString();
            dailog.Count = in.readString();
            dailog.DialogUpdateDate = in.readString();
            return dailog;
        }

        @Override
        public DialogModel[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new DialogModel[size];
        }
    };
}

/*
 * Carries one film between components inside an Android Parcel. The fields are public and set
 * directly, as createFromParcel does, and the getters only read them back. writeToParcel and
 * CREATOR.createFromParcel match values by position alone, since a Parcel stores no field names.
 */
package com.belviTec.Sarbjit.GetterSetter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Movie record passed as a Parcelable. writeToParcel and CREATOR keep one order: the int id, then
 * the nineteen strings as declared.
 */
public class Movie implements Parcelable {
    /**
     * The only non-string field, written and read first with writeInt and readInt.
     */
    public int MovieId;
    public String MovieName;
    public String Release_date;
    public String Actors_Actresses;
    public String Update_date;
    public String Modified_date;
    public String Description;
    public String Diector;
    public String Language;
    public String Country;
    public String Awards;
    public String Writer;
    public String Rated;
    public String Runtime;
    public String Gener;
    public String Metascore;
    public String ImdbRating;
    public String ImdbVotes;
    public String WikiLink;
    /**
     * Last in both the write and the read order; a new field appended after it must be appended to
     * createFromParcel as well.
     */
    public String Dialogues_uapdate_date;

    public int getMovieId() {
        return MovieId;
    }

    public String getMovieName() {
        return MovieName;
    }

    public String getRelease_date() {
        return Release_date;
    }

    public String getActors_Actresses() {
        return Actors_Actresses;
    }

    public String getUpdate_date() {
        return Update_date;
    }

    public String getModified_date() {
        return Modified_date;
    }

    public String getDescription() {
        return Description;
    }

    public String getDiector() {
        return Diector;
    }

    public String getLanguage() {
        return Language;
    }

    public String getCountry() {
        return Country;
    }

    public String getAwards() {
        return Awards;
    }

    public String getWriter() {
        return Writer;
    }

    public String getRated() {
        return Rated;
    }

    public String getRuntime() {
        return Runtime;
    }

    public String getGener() {
        return Gener;
    }

    public String getMetascore() {
        return Metascore;
    }

    public String getImdbRating() {
        return ImdbRating;
    }

    public String getImdbVotes() {
        return ImdbVotes;
    }

    public String getWikiLink() {
        return WikiLink;
    }

    public String getDialogues_uapdate_date() {
        return Dialogues_uapdate_date;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings go through writeString, which keeps null, so an unset field comes back null rather
     * than empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order needs the same change in createFromParcel. For example, if the
        // MovieName write were removed, MovieName would receive the release date and each later
        // field the value meant for the one after it.
        dest.writeInt(MovieId);
        dest.writeString(MovieName);
        dest.writeString(Release_date);
        dest.writeString(Actors_Actresses);
        dest.writeString(Update_date);
        dest.writeString(Modified_date);
        dest.writeString(Description);
        dest.writeString(Diector);
        dest.writeString(Language);
        dest.writeString(Country);
        dest.writeString(Awards);
        dest.writeString(Writer);
        dest.writeString(Rated);
        dest.writeString(Runtime);
        dest.writeString(Gener);
        dest.writeString(Metascore);
        dest.writeString(ImdbRating);
        dest.writeString(ImdbVotes);
        dest.writeString(WikiLink);
        dest.writeString(Dialogues_uapdate_date);
    }

    /**
     * Parcel and Bundle readers use this to rebuild Movie objects; Parcelable requires the name
     * CREATOR and its public static final form.
     */
    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            // Built with the implicit no-argument constructor and filled field by field in the
            // write order.
            Movie movie = new Movie();
            movie.MovieId = in.readInt();
            movie.MovieName = in.readString();
            movie.Release_date = in.readString();
            movie.Actors_Actresses = in.readString();
            movie.Update_date = in.readString();
            movie.Modified_date = in.readString();
            movie.Description = in.readString();
            movie.Diector = in.readString();
            movie.Language = in.readString();
            movie.Country = in.readString();
            movie.Awards = in.readString();
            movie.Writer = in.readString();
            movie.Rated = in.readString();
            movie.Runtime = in.readString();
            movie.Gener = in.readString();
            movie.Metascore = in.readString();
            movie.ImdbRating = in.readString();
            movie.ImdbVotes = in.readString();
            movie.WikiLink = in.readString();
            movie.Dialogues_uapdate_date = in.readString();
            return movie;
        }

        @Override
        public Movie[] newArray(int size) {
            // Returns an array of nulls that the reader then fills; it is used when a Movie[] is
            // unparcelled.
            return new Movie[size];
        }
    };
}

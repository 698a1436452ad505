package com.belviTec.Sarbjit.MyAsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.belviTec.Sarbjit.CallBackInterface.CheckDatabaseResponse;
import com.belviTec.Sarbjit.CustomClass.SaveSharedPreference;
import com.belviTec.Sarbjit.DataBaseAndStorage.MySQLiteHelper;

/**
 * Background task that brings the on-device schema up to date: a missing table is created whole,
 * and a table that exists gets any missing columns added one by one. Columns are only ever added,
 * never dropped or retyped.
 */
public class DataBaseCheckTask extends AsyncTask<Void,Void,Void>
{
    // define global objects
    MySQLiteHelper helper;
    Context context;
    // Set when the pass stops on an error, so it is not marked done
    boolean checkFailed = false;

    /**
     * The helper is built from the given context, and the same context is kept for the shared
     * preference write in onPostExecute.
     */
    public DataBaseCheckTask(Context context)
    {
        helper = new MySQLiteHelper(context);
        this.context = context;
    }// end of main constructor

    // define all table field name
    Object[] MovieTblColumnName = {"id", "mid", "mrelesedate", "mname", "mactors","mupdatedate", "mlocaldate","mdescription", "mderctor",
            "mlanguage", "mcountry", "mawards", "mwriter", "mrated", "mruntime" , "mgener", "mmetascore", "mimdbrating" , "mimdbvotes", "mwikilink", "mdialogupdatedate" };

    /**
     * Each type list runs parallel to its name list: entry i here is the type of column i there,
     * so both arrays must keep the same length and order.
     */
    Object[] MovieTblColumnType = {"integer primary key", "integer unique", "varchar", "varchar", "varchar","varchar",
            "varchar","varchar", "varchar", "varchar", "varchar" , "varchar", "varchar", "varchar", "varchar", "varchar", "varchar" ,"varchar", "varchar", "varchar", "varchar"};


    /**
     * The search and old movie tables reuse the movie types through tbl_type_object, so these name
     * lists must stay identical in length and order to MovieTblColumnName.
     */
    Object[] SearchMovieTblColumnName = {"id", "mid", "mrelesedate", "mname", "mactors","mupdatedate", "mlocaldate","mdescription", "mderctor",
            "mlanguage", "mcountry", "mawards", "mwriter", "mrated", "mruntime" , "mgener", "mmetascore", "mimdbrating" , "mimdbvotes", "mwikilink", "mdialogupdatedate" };

    Object[] OldMovieTblColumnName = {"id", "mid", "mrelesedate", "mname", "mactors","mupdatedate", "mlocaldate","mdescription", "mderctor",
            "mlanguage", "mcountry", "mawards", "mwriter", "mrated", "mruntime" , "mgener", "mmetascore", "mimdbrating" , "mimdbvotes", "mwikilink", "mdialogupdatedate" };



    Object[] SongTblColumnName = {"sid", "smid", "srelesedate", "sname", "sartist","slyrics", "slocaldate","supdatedate", "ssongmodifydate",
            "sactorname","slanguage","smusic","smoviename"};
    /**
     * Shared by the song, popular song and shuffle song tables, so all three song name lists must
     * match it entry for entry.
     */
    Object[] SongTblColumnType = {"integer primary key", "integer", "varchar", "varchar", "varchar" ,"varchar", "varchar", "varchar","varchar",
            "varchar","varchar","varchar","varchar"};


    /**
     * Paired with SongTblColumnType, so it must keep the same order and count as
     * SongTblColumnName.
     */
    Object[] PopularSongTblColumnName = {"sid", "smid", "srelesedate", "sname", "sartist","slyrics", "slocaldate","supdatedate", "ssongmodifydate",
            "sactorname","slanguage","smusic","smoviename"};

    Object[] ShuffleSongTblColumnName = {"sid", "smid", "srelesedate", "sname", "sartist","slyrics", "slocaldate","supdatedate", "ssongmodifydate",
            "sactorname","slanguage","smusic","smoviename"};


    /**
     * Two columns, matched one to one with SettingTblColumnType.
     */
    Object[] SettingTblColumnName = {"STID", "STTIME"};
    Object[] SettingTblColumnType = {"integer primary key", "varchar"};

    /**
     * Eleven names, matched one to one with the eleven FavouriteTblColumnType entries; fsid is the
     * unique column.
     */
    Object[] FavouriteTblColumnName = {"fid", "fsid", "fsmid", "fsname", "fsrelesedate","fslanguage","fsmusic","fsactors","fsartist","fslyrics","fsmoviename"};
    Object[] FavouriteTblColumnType = {"integer primary key", "integer unique", "integer", "varchar", "varchar", "varchar" ,
            "varchar", "varchar", "varchar","varchar","varchar"};

    /**
     * PSID is declared unique, so one player row per PSID.
     */
    Object[] PlayerTblColumnName = {"PID", "PSID", "PSNAME", "PSPATH", "PSURL"};
    Object[] PlayerTblColumnType = { "integer primary key", "integer unique", "varchar", "varchar", "varchar"};

    Object[] RecentSearchTblColumnName = {"RSID", "rsitemname", "rsitemtype"};
    Object[] RecentSearchTblColumnType = { "integer primary key", "varchar", "varchar"};

    /**
     * DialogTblColumnType has a varchar at the DCATEGORY and D_RELEASE_DATE positions, so swapping
     * those two names still yields varchar columns.
     */
    Object[] DialogTblColumnName = {"DID", "DMID", "DMNAME", "DHINDI", "DENGLISH","DSTAR", "DUPDATEDATE","DCATEGORY","D_RELEASE_DATE"};
    Object[] DialogTblColumnType = {"integer primary key", "integer", "varchar", "varchar", "varchar" ,
            "varchar", "varchar", "varchar","varchar"};

    // define all table name with field
    Object[][] tbl_name_object = {   MovieTblColumnName, SearchMovieTblColumnName, OldMovieTblColumnName, SongTblColumnName, PopularSongTblColumnName, ShuffleSongTblColumnName,
            SettingTblColumnName, FavouriteTblColumnName, PlayerTblColumnName, RecentSearchTblColumnName, DialogTblColumnName};

    // define all table type with type
    Object[][] tbl_type_object = {  MovieTblColumnType, MovieTblColumnType, MovieTblColumnType, SongTblColumnType, SongTblColumnType, SongTblColumnType, SettingTblColumnType,
            FavouriteTblColumnType, PlayerTblColumnType, RecentSearchTblColumnType, DialogTblColumnType};

    // list of all tables
    String[] TableName = {"TBL_MOVIE", "TBL_SEARCH_MOVIE", "TBL_OLD_MOVIE", "TBL_SONG", "TBL_POPULAR_SONG", "TBL_SHUFFLE_SONG",
            "TBL_SETTING", "TBL_FAVOURITE", "TBL_PLAYER", "TBL_RECENT_SEARCH", "TBL_DIALOGUES"};

    // list of all tables query
    String[] CreateTableQuery = {"create table " + "TBL_MOVIE" + "( id integer primary key, mid " + "integer unique" + " , mrelesedate varchar, mname varchar, mactors varchar, mupdatedate varchar, mlocaldate varchar, mdescription varchar, mderctor varchar, mlanguage varchar, mcountry varchar, mawards varchar, mwriter varchar, mrated varchar, mruntime varchar, mgener varchar, mmetascore varchar, mimdbrating varchar, mimdbvotes varchar, mdialogupdatedate varchar, mwikilink varchar" + " );",
            "create table " + "TBL_SEARCH_MOVIE" + "( id integer primary key, mid " + "integer unique" + " , mrelesedate varchar, mname varchar, mactors varchar, mupdatedate varchar, mlocaldate varchar, mdescription varchar, mderctor varchar, mlanguage varchar, mcountry varchar, mawards varchar, mwriter varchar, mrated varchar, mruntime varchar, mgener varchar, mmetascore varchar, mimdbrating varchar, mimdbvotes varchar, mdialogupdatedate varchar, mwikilink varchar" + " );",
            "create table " + "TBL_OLD_MOVIE" + "( id integer primary key, mid " + "integer unique" + " , mrelesedate varchar, mname varchar, mactors varchar, mupdatedate varchar, mlocaldate varchar, mdescription varchar, mderctor varchar, mlanguage varchar, mcountry varchar, mawards varchar, mwriter varchar, mrated varchar, mruntime varchar, mgener varchar, mmetascore varchar, mimdbrating varchar, mimdbvotes varchar, mdialogupdatedate varchar, mwikilink varchar" + " );",

            "create table " + "TBL_SONG" + "( sid integer primary key, smid " + "integer" + ", sname varchar, srelesedate varchar, sartist varchar, slyrics varchar, slocaldate varchar, supdatedate varchar, ssongmodifydate varchar, slanguage varchar, smusic varchar, sactorname varchar, smoviename varchar" + " );",
            "create table " + "TBL_POPULAR_SONG" + "( sid integer primary key, smid " + "integer" + ", sname varchar, srelesedate varchar, sartist varchar, slyrics varchar, slocaldate varchar, supdatedate varchar, ssongmodifydate varchar, slanguage varchar, smusic varchar, sactorname varchar, smoviename varchar" + " );",
            "create table " + "TBL_SHUFFLE_SONG" + "( sid integer primary key, smid " + "integer" + ", sname varchar, srelesedate varchar, sartist varchar, slyrics varchar, slocaldate varchar, supdatedate varchar, ssongmodifydate varchar, slanguage varchar, smusic varchar, sactorname varchar, smoviename varchar" + " );",

            "create table " + "TBL_SETTING" + "( STID integer primary key, STTIME varchar " + " );",

            "create table " + "TBL_FAVOURITE" + "(fid integer primary key, " + " fsid integer unique" + ", fsmid integer, fsname varchar, fsrelesedate varchar, fslanguage varchar, fsmusic varchar, fsactors varchar, fsartist varchar, fslyrics varchar, fsmoviename varchar" + ");",

            "create table " + "TBL_PLAYER" + "(PID integer primary key, PSID integer unique, PSNAME varchar, " + " PSPATH varchar" + ",  PSURL varchar" + " );",

            "create table " + "TBL_RECENT_SEARCH " + "( RSID integer primary key, rsitemname varchar " +  ", rsitemtype varchar" + " );",

            "create table " + "TBL_DIALOGUES" + "(DID integer primary key, DMID integer, DMNAME varchar, DHINDI varchar, DENGLISH varchar, DSTAR varchar, DUPDATEDATE varchar, D_RELEASE_DATE varchar, DCATEGORY varchar );"};

    // Call Back
    public CheckDatabaseResponse delegate=null;

    /**
     * tbl_name_object, tbl_type_object, TableName and CreateTableQuery are all indexed by the same
     * value, so a table added to one array must be added at the same position in all four. A
     * shorter TableName or CreateTableQuery throws an index error partway through, leaving earlier
     * tables updated and later ones untouched.
     */
    @Override
    protected Void doInBackground(Void... params)
    {
        // Any failure, including one from a single table or field, stops the whole pass and is
        // only printed, so later tables are skipped; onPostExecute then leaves the check to be
        // run again on a later start.
        try
        {
            // check table is exists or not
            // check all fields exist or not in existing tables

            // loop through table
            for(int tbl = 0 ; tbl < tbl_name_object.length ; tbl++)
            {
                // check table exists or not
                if(helper.IsTableExists(TableName[tbl]))
                {
                    // table is exist
                    // check field exist in table or not

                    // loop through field
                    for(int fld = 0 ; fld < tbl_name_object[tbl].length ; fld++)
                    {
                        // check field exist or not


                        if(!helper.IsFieldExist(TableName[tbl], tbl_name_object[tbl][fld].toString()))
                        {
                            // field is not exists
                            // call create field with type
                            helper.CreateField(TableName[tbl], tbl_name_object[tbl][fld].toString() , tbl_type_object[tbl][fld].toString());
                        }
                    }
                }
                else
                {
                    // table is not exist
                    helper.CreateTable(CreateTableQuery[tbl]);
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            checkFailed = true;
        }
        // The result type is Void, so nothing is passed to onPostExecute; a failure is kept in
        // checkFailed.
        return null;
    }

    /**
     * Runs on the UI thread after doInBackground, even if doInBackground caught an exception.
     */
    @Override
    protected void onPostExecute(Void aVoid)
    {
        // The flag is set only when the pass did not fail, so a failed pass is retried on a later
        // start; the caller goes on either way. delegate must be set before execute, or the null
        // delegate throws here on the UI thread.
        super.onPostExecute(aVoid);
        /*----- set shared preferncee value for once in life time need to check tables and fields -----*/
        if (!checkFailed)
            SaveSharedPreference.SetIsCheckDb(context, true);
        /*----- Call back to Activity -----*/
        delegate.OnTaskComplete();
    }
}// end of class

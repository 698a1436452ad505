package com.belviTec.Sarbjit.Activity;

/**
 * Songs of one actor: the drawer opens it with extra "Type" = "actor", which
 * SingerSongsSearchActivity serves.
 */
public class ActorSongSearchActivity extends SingerSongsSearchActivity {
}

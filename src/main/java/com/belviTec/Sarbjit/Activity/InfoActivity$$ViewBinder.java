/*
 * Wires the InfoActivity layout into that activity's fields and click handlers. bind looks up each
 * view by resource id in the source, casts it to the field's type and assigns it to the target. It
 * then attaches click listeners to the song-list and close views that call setSongActivity and
 * setback. unbind clears the same view fields so the target stops holding them. bind must run
 * after the activity's layout is set, because every lookup is required.
 */
package com.belviTec.Sarbjit.Activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviTec.Sarbjit.R;

/**
 * T is bounded to InfoActivity so the binder can write that class's package-private view fields
 * and call its click methods directly.
 */
public class InfoActivity$$ViewBinder<T extends com.belviTec.Sarbjit.Activity.InfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted description in its message, when the id is absent
    // from the source, so a layout missing any of these views stops binding there instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_movie_name, "field 'tv_movie_name'");
    // castView converts the found view to the field's declared type, such as TextView, and reports
    // the field by name if the view has a different type.
    target.tv_movie_name = finder.castView(view, R.id.tv_movie_name, "field 'tv_movie_name'");
    view = finder.findRequiredView(source, R.id.tv_relese_date, "field 'tv_relese_date'");
    target.tv_relese_date = finder.castView(view, R.id.tv_relese_date, "field 'tv_relese_date'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.tv_director, "field 'tv_director'");
    target.tv_director = finder.castView(view, R.id.tv_director, "field 'tv_director'");
    view = finder.findRequiredView(source, R.id.tv_actors, "field 'tv_actors'");
    target.tv_actors = finder.castView(view, R.id.tv_actors, "field 'tv_actors'");
    view = finder.findRequiredView(source, R.id.tv_language, "field 'tv_language'");
    target.tv_language = finder.castView(view, R.id.tv_language, "field 'tv_language'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'tv_country'");
    target.tv_country = finder.castView(view, R.id.tv_country, "field 'tv_country'");
    view = finder.findRequiredView(source, R.id.tv_awards, "field 'tv_awards'");
    target.tv_awards = finder.castView(view, R.id.tv_awards, "field 'tv_awards'");
    view = finder.findRequiredView(source, R.id.tv_writer, "field 'tv_writer'");
    target.tv_writer = finder.castView(view, R.id.tv_writer, "field 'tv_writer'");
    view = finder.findRequiredView(source, R.id.tv_rated, "field 'tv_rated'");
    target.tv_rated = finder.castView(view, R.id.tv_rated, "field 'tv_rated'");
    view = finder.findRequiredView(source, R.id.tv_runtime, "field 'tv_runtime'");
    target.tv_runtime = finder.castView(view, R.id.tv_runtime, "field 'tv_runtime'");
    view = finder.findRequiredView(source, R.id.tv_genre, "field 'tv_genre'");
    target.tv_genre = finder.castView(view, R.id.tv_genre, "field 'tv_genre'");
    view = finder.findRequiredView(source, R.id.tv_metascore, "field 'tv_metascore'");
    target.tv_metascore = finder.castView(view, R.id.tv_metascore, "field 'tv_metascore'");
    view = finder.findRequiredView(source, R.id.tv_imdb_rating, "field 'tv_imdb_rating'");
    target.tv_imdb_rating = finder.castView(view, R.id.tv_imdb_rating, "field 'tv_imdb_rating'");
    view = finder.findRequiredView(source, R.id.tv_imdb_votes, "field 'tv_imdb_votes'");
    target.tv_imdb_votes = finder.castView(view, R.id.tv_imdb_votes, "field 'tv_imdb_votes'");
    // These two rows are the containers whose visibility InfoActivity switches on when an IMDb
    // value is usable.
    view = finder.findRequiredView(source, R.id.ll_imdb_rating, "field 'll_imdb_rating'");
    target.ll_imdb_rating = finder.castView(view, R.id.ll_imdb_rating, "field 'll_imdb_rating'");
    view = finder.findRequiredView(source, R.id.ll_imdb_votes, "field 'll_imdb_votes'");
    target.ll_imdb_votes = finder.castView(view, R.id.ll_imdb_votes, "field 'll_imdb_votes'");
    view = finder.findRequiredView(source, R.id.ll_fab_dialogues, "field 'll_fab_dialogues'");
    target.ll_fab_dialogues = finder.castView(view, R.id.ll_fab_dialogues, "field 'll_fab_dialogues'");
    // The dialogues button is kept as a field because InfoActivity sets its click listener itself
    // rather than through a bound method.
    view = finder.findRequiredView(source, R.id.fab_dialogues, "field 'fab_dialogues'");
    target.fab_dialogues = finder.castView(view, R.id.fab_dialogues, "field 'fab_dialogues'");
    // This view is only looked up to attach a listener, so nothing is stored on the target and the
    // description names the method instead of a field.
    view = finder.findRequiredView(source, R.id.fab_song_list, "method 'setSongActivity'");
    // DebouncingOnClickListener ignores a click that comes in right after another, so a quick
    // double tap does not start SongListActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSongActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close_info, "method 'setback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setback();
      }
    });
  }

  /**
   * unbind clears only the stored fields; the listeners set on the song-list and close views stay
   * attached to those views.
   */
  @Override
  public void unbind(T target) {
    target.tv_movie_name = null;
    target.tv_relese_date = null;
    target.tv_description = null;
    target.tv_director = null;
    target.tv_actors = null;
    target.tv_language = null;
    target.tv_country = null;
    target.tv_awards = null;
    target.tv_writer = null;
    target.tv_rated = null;
    target.tv_runtime = null;
    target.tv_genre = null;
    target.tv_metascore = null;
    target.tv_imdb_rating = null;
    target.tv_imdb_votes = null;
    target.ll_imdb_rating = null;
    target.ll_imdb_votes = null;
    target.ll_fab_dialogues = null;
    target.fab_dialogues = null;
  }
}

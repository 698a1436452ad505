/*
 * Copies references from the inflated activity layout into the matching fields of
 * InfoScrollingActivity, then clears them again. bind looks up each view by resource id in the
 * source through the Finder, casts it to the field's declared type and stores it on the target. It
 * also attaches the click handler for the song-list button and gathers the two five-star rows into
 * ordered lists. unbind sets every field that bind filled back to null. bind must run after the
 * layout has been set, because every lookup here is required and a missing id stops the binding.
 */
package com.belviTec.Sarbjit.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviTec.Sarbjit.R;

public class InfoScrollingActivity$$ViewBinder<T extends InfoScrollingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The assignments below write straight into the target's fields, so those fields must not be
   * private. When the activity binds itself in onCreate, source is the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is not in the layout, the Finder throws an error that
    // quotes the description string. Renaming a field or an id therefore means changing the layout
    // and this binding together.
    view = finder.findRequiredView(source, R.id.tv_sub_header_text, "field 'tv_sub_header_text'");
    // castView converts the view to the field's declared type. A view of an incompatible class
    // fails here, and the error carries the same description.
    target.tv_sub_header_text = finder.castView(view, R.id.tv_sub_header_text, "field 'tv_sub_header_text'");
    view = finder.findRequiredView(source, R.id.collaps_toolbar_layout, "field 'collaps_toolbar'");
    target.collaps_toolbar = finder.castView(view, R.id.collaps_toolbar_layout, "field 'collaps_toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_scroll_activity, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar_scroll_activity, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_overview, "field 'tv_overview'");
    target.tv_overview = finder.castView(view, R.id.tv_overview, "field 'tv_overview'");
    view = finder.findRequiredView(source, R.id.tv_runtime, "field 'tv_runtime'");
    target.tv_runtime = finder.castView(view, R.id.tv_runtime, "field 'tv_runtime'");
    view = finder.findRequiredView(source, R.id.tv_director, "field 'tv_director'");
    target.tv_director = finder.castView(view, R.id.tv_director, "field 'tv_director'");
    view = finder.findRequiredView(source, R.id.tv_no_actors, "field 'tv_no_actors'");
    target.tv_no_actors = finder.castView(view, R.id.tv_no_actors, "field 'tv_no_actors'");
    view = finder.findRequiredView(source, R.id.tv_language, "field 'tv_language'");
    target.tv_language = finder.castView(view, R.id.tv_language, "field 'tv_language'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'tv_country'");
    target.tv_country = finder.castView(view, R.id.tv_country, "field 'tv_country'");
    view = finder.findRequiredView(source, R.id.tv_awards, "field 'tv_awards'");
    target.tv_awards = finder.castView(view, R.id.tv_awards, "field 'tv_awards'");
    view = finder.findRequiredView(source, R.id.tv_writer, "field 'tv_writer'");
    target.tv_writer = finder.castView(view, R.id.tv_writer, "field 'tv_writer'");
    view = finder.findRequiredView(source, R.id.tv_release_date, "field 'tv_release_date'");
    target.tv_release_date = finder.castView(view, R.id.tv_release_date, "field 'tv_release_date'");
    view = finder.findRequiredView(source, R.id.tv_genre, "field 'tv_genre'");
    target.tv_genre = finder.castView(view, R.id.tv_genre, "field 'tv_genre'");
    view = finder.findRequiredView(source, R.id.tv_metascore, "field 'tv_metascore'");
    target.tv_metascore = finder.castView(view, R.id.tv_metascore, "field 'tv_metascore'");
    view = finder.findRequiredView(source, R.id.tv_imdb_rating, "field 'tv_imdb_rating'");
    target.tv_imdb_rating = finder.castView(view, R.id.tv_imdb_rating, "field 'tv_imdb_rating'");
    view = finder.findRequiredView(source, R.id.tv_imdb_votes, "field 'tv_imdb_votes'");
    target.tv_imdb_votes = finder.castView(view, R.id.tv_imdb_votes, "field 'tv_imdb_votes'");
    view = finder.findRequiredView(source, R.id.ll_rating, "field 'll_rating'");
    target.ll_rating = finder.castView(view, R.id.ll_rating, "field 'll_rating'");
    view = finder.findRequiredView(source, R.id.tv_no_rating, "field 'tv_no_rating'");
    target.tv_no_rating = finder.castView(view, R.id.tv_no_rating, "field 'tv_no_rating'");
    view = finder.findRequiredView(source, R.id.lv_actors, "field 'lv_actors'");
    target.lv_actors = finder.castView(view, R.id.lv_actors, "field 'lv_actors'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_info_scrolling, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_info_scrolling, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fab_dialogues, "field 'fab_dialogues'");
    target.fab_dialogues = finder.castView(view, R.id.fab_dialogues, "field 'fab_dialogues'");
    // The song-list button gets no field. Its view is fetched only to attach the click handler,
    // which is why the description names the method it calls.
    view = finder.findRequiredView(source, R.id.fab_song_list, "method 'setSongActivity'");
    // ButterKnife's debouncing listener drops taps that arrive before the main thread has handled
    // the previous one. This keeps a fast double tap from starting the song screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setSongActivity();
      }
    });
    // The five stars are listed first to fifth. fillColorInStar indexes this list by star
    // position, so this order decides which star fills first.
    target.ratingStars = ButterKnife.Finder.listOf(
        finder.<android.widget.ImageView>findRequiredView(source, R.id.firstStar, "field 'ratingStars'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.secondStar, "field 'ratingStars'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.thirdStar, "field 'ratingStars'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.fourthStar, "field 'ratingStars'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.fifthStar, "field 'ratingStars'")
    );
    // This row uses the same order and length as ratingStars. fillColorInStar walks both lists
    // with one counter, so they must stay the same size.
    target.rating_red_star = ButterKnife.Finder.listOf(
        finder.<android.widget.ImageView>findRequiredView(source, R.id.firstStarRed, "field 'rating_red_star'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.secondStarRed, "field 'rating_red_star'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.thirdStarRed, "field 'rating_red_star'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.fourthStarRed, "field 'rating_red_star'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.fifthStarRed, "field 'rating_red_star'")
    );
  }

  /**
   * Only fields are cleared here. The click listener set on the song-list button stays attached to
   * its view.
   */
  @Override public void unbind(T target) {
    target.tv_sub_header_text = null;
    target.collaps_toolbar = null;
    target.toolbar = null;
    target.tv_overview = null;
    target.tv_runtime = null;
    target.tv_director = null;
    target.tv_no_actors = null;
    target.tv_language = null;
    target.tv_country = null;
    target.tv_awards = null;
    target.tv_writer = null;
    target.tv_release_date = null;
    target.tv_genre = null;
    target.tv_metascore = null;
    target.tv_imdb_rating = null;
    target.tv_imdb_votes = null;
    target.ll_rating = null;
    target.tv_no_rating = null;
    target.lv_actors = null;
    target.swipeRefreshLayout = null;
    target.fab_dialogues = null;
    target.ratingStars = null;
    target.rating_red_star = null;
  }
}

/*
 * Holds typed references to the views of the visual_youtube layout: a root LinearLayout, a
 * blocking view, progress and status text, a skip button and a YouTubePlayerView. inflate creates
 * the layout and passes it to bind. bind looks up each required child by id, then either builds
 * the binding or throws, naming the first id it could not find. Callers then reach the views
 * through the final fields and getRoot.
 */
package com.evtavo.hdmeasure.databinding;

import com.evtavo.hdmeasure.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class VisualYoutubeBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View blockingView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  public VisualYoutubeBinding(@NonNull LinearLayout rootView, @NonNull View blockingView,
      @NonNull TextView progressText, @NonNull Button skipButton, @NonNull TextView statusText,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.blockingView = blockingView;
    this.progressText = progressText;
    this.skipButton = skipButton;
    this.statusText = statusText;
    this.youtubePlayerView = youtubePlayerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisualYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so bind always receives the
    // layout's own root. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.visual_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisualYoutubeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after any break the id of the missing view is
    // still held for the error message.
    missingId: {
      id = R.id.blocking_view;
      View blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new VisualYoutubeBinding((LinearLayout) rootView, blockingView, progressText,
          skipButton, statusText, youtubePlayerView);
    }
    // Turns the numeric id into its resource name, so the exception names the view rather than
    // printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

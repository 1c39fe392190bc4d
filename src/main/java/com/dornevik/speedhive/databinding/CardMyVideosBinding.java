/*
 * Gives typed access to the card_my_videos layout: a CardView root holding add and view-all
 * buttons, a title, an empty-state layout, a preview area with a thumbnail and a play view, two
 * images and an included divider. inflate builds the layout from the inflater, may add it to a
 * parent, and hands the root to bind; bind can also be called directly on a root inflated
 * elsewhere. bind resolves each child by id in field order and wraps the divider in its own
 * ListViewDividerBinding. It stops at the first missing id with a NullPointerException that names
 * that id. Every public field is final and is set once in the private constructor.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class CardMyVideosBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button addVideo;

  @NonNull
  public final CardView cardMyVideos;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * This is not a raw view: the divider child is wrapped in a nested binding, so callers reach it
   * through that binding rather than as a plain View.
   */
  @NonNull
  public final ListViewDividerBinding listDividerVideos;

  @NonNull
  public final TextView myVideosTitle;

  @NonNull
  public final LinearLayout noVideo;

  /**
   * This is held as a plain View, since bind asks for no more specific type for this id.
   */
  @NonNull
  public final View playVideo;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final Button viewAllVideos;

  @NonNull
  public final ConstraintLayout youtubePreview;

  private CardMyVideosBinding(@NonNull CardView rootView, @NonNull Button addVideo,
      @NonNull CardView cardMyVideos, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ListViewDividerBinding listDividerVideos, @NonNull TextView myVideosTitle,
      @NonNull LinearLayout noVideo, @NonNull View playVideo, @NonNull ImageView thumbnail,
      @NonNull Button viewAllVideos, @NonNull ConstraintLayout youtubePreview) {
    this.rootView = rootView;
    this.addVideo = addVideo;
    this.cardMyVideos = cardMyVideos;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.listDividerVideos = listDividerVideos;
    this.myVideosTitle = myVideosTitle;
    this.noVideo = noVideo;
    this.playVideo = playVideo;
    this.thumbnail = thumbnail;
    this.viewAllVideos = viewAllVideos;
    this.youtubePreview = youtubePreview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMyVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMyVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the root take layout params from it,
    // while the addView below stays under the caller's control. The parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.card_my_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMyVideosBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in {@code id} for the error message.
    int id;
    missingId: {
      id = R.id.addVideo;
      Button addVideo = ViewBindings.findChildViewById(rootView, id);
      if (addVideo == null) {
        break missingId;
      }

      // The card is the root view itself, cast rather than searched for, and it is stored twice:
      // as the root and as cardMyVideos.
      CardView cardMyVideos = (CardView) rootView;

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.listDividerVideos;
      View listDividerVideos = ViewBindings.findChildViewById(rootView, id);
      if (listDividerVideos == null) {
        break missingId;
      }
      // The divider found under listDividerVideos is bound before the next lookup, so a failure
      // inside that nested bind would surface before the remaining ids are checked.
      ListViewDividerBinding listDividerVideosBinding = ListViewDividerBinding.bind(listDividerVideos);

      id = R.id.myVideosTitle;
      TextView myVideosTitle = ViewBindings.findChildViewById(rootView, id);
      if (myVideosTitle == null) {
        break missingId;
      }

      id = R.id.noVideo;
      LinearLayout noVideo = ViewBindings.findChildViewById(rootView, id);
      if (noVideo == null) {
        break missingId;
      }

      id = R.id.playVideo;
      View playVideo = ViewBindings.findChildViewById(rootView, id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.viewAllVideos;
      Button viewAllVideos = ViewBindings.findChildViewById(rootView, id);
      if (viewAllVideos == null) {
        break missingId;
      }

      id = R.id.youtubePreview;
      ConstraintLayout youtubePreview = ViewBindings.findChildViewById(rootView, id);
      if (youtubePreview == null) {
        break missingId;
      }

      return new CardMyVideosBinding((CardView) rootView, addVideo, cardMyVideos, imageView2,
          imageView3, listDividerVideosBinding, myVideosTitle, noVideo, playVideo, thumbnail,
          viewAllVideos, youtubePreview);
    }
    // This is reached only through a break, and id then holds the id whose lookup returned null.
    // For example, a layout without thumbnail yields a message ending in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

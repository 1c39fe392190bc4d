/*
 * Holds typed references to a friends card layout: the CardView root, which also serves as
 * cardViewFriends, an included list divider wrapped in its own binding, a tab layout, a view-all
 * button and a view pager. Both inflate overloads reach bind, which resolves each child by id in
 * that order. It builds the binding only when all are found, or throws a NullPointerException with
 * the resource name of the first missing id.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dornevik.speedhive.R;

public final class CardFriendsBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewFriends;

  /**
   * A nested binding rather than a View; the divider's views are reached through it.
   */
  @NonNull
  public final ListViewDividerBinding listDivider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Button viewAll;

  @NonNull
  public final ViewPager viewPager;

  private CardFriendsBinding(@NonNull CardView rootView, @NonNull CardView cardViewFriends,
      @NonNull ListViewDividerBinding listDivider, @NonNull TabLayout tabLayout,
      @NonNull Button viewAll, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cardViewFriends = cardViewFriends;
    this.listDivider = listDivider;
    this.tabLayout = tabLayout;
    this.viewAll = viewAll;
    this.viewPager = viewPager;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root when asked; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.card_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFriendsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast first and reused as cardViewFriends; a root that is not a CardView throws
      // ClassCastException before any lookup.
      CardView cardViewFriends = (CardView) rootView;

      id = R.id.listDivider;
      // Found as a plain View and then wrapped by ListViewDividerBinding.bind, before tabLayout is
      // looked up.
      View listDivider = rootView.findViewById(id);
      if (listDivider == null) {
        break missingId;
      }
      ListViewDividerBinding binding_listDivider = ListViewDividerBinding.bind(listDivider);

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewAll;
      Button viewAll = rootView.findViewById(id);
      if (viewAll == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView and cardViewFriends receive the same object.
      return new CardFriendsBinding((CardView) rootView, cardViewFriends, binding_listDivider,
          tabLayout, viewAll, viewPager);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

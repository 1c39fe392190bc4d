package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.R;

/**
 * A view binding class for the layout {@code generic_scroll_list_item_extra.xml}.
 */
public final class GenericScrollListItemExtraBinding {
  /**
   * The root view of this binding, a {@link LinearLayout}.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding field for the {@code column4_text} view.
   */
  @NonNull
  public final TextView column4Text;

  /**
   * The binding field for the {@code column5_text} view.
   */
  @NonNull
  public final TextView column5Text;

  /**
   * The binding field for the {@code column6_text} view.
   */
  @NonNull
  public final TextView column6Text;

  /**
   * The binding field for the {@code column7_text} view.
   */
  @NonNull
  public final TextView column7Text;

  /**
   * The binding field for the {@code name_text} view.
   */
  @NonNull
  public final TextView nameText;

  /**
   * The binding field for the {@code start_number_text} view.
   */
  @NonNull
  public final TextView startNumberText;

  /**
   * The binding field for the {@code x2ImageView} view.
   */
  @NonNull
  public final ImageView x2ImageView;

  /**
   * Returns the same object as getRootView, typed as View.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * All seven child views are required. bind never calls this with a null view.
   */
  private GenericScrollListItemExtraBinding(@NonNull LinearLayout rootView,
      @NonNull TextView column4Text, @NonNull TextView column5Text, @NonNull TextView column6Text,
      @NonNull TextView column7Text, @NonNull TextView nameText, @NonNull TextView startNumberText,
      @NonNull ImageView x2ImageView) {
    this.rootView = rootView;
    this.column4Text = column4Text;
    this.column5Text = column5Text;
    this.column6Text = column6Text;
    this.column7Text = column7Text;
    this.nameText = nameText;
    this.startNumberText = startNumberText;
    this.x2ImageView = x2ImageView;
  }

  /**
   * Gets the root view of this binding.
   *
   * @return The root view of this binding.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link GenericScrollListItemExtraBinding}.
   *
   * <p>This version of the method {@code inflate} simply
   * calls {@code inflate(layoutInflater, null, false)}.</p>
   *
   * @param layoutInflater
   *     The {@link LayoutInflater} used to inflate views in the
   *     layout.
   *
   * @return a new instance of {@link GenericScrollListItemExtraBinding}
   */
  @NonNull
  public static GenericScrollListItemExtraBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates a new instance of {@link GenericScrollListItemExtraBinding}.
   *
   * <p>This method will execute the
   * {@link LayoutInflater#inflate(int,ViewGroup,boolean)} method of the
   * specified {@link LayoutInflater} with a given resource id of
   * {@code generic_scroll_list_item_extra.xml}.</p>
   *
   * @param layoutInflater
   *     The {@link LayoutInflater} used to inflate the layout.
   * @param parent
   *     This value can be null.
   *
   * @param attachToParent
   *     If true, the inflated layout is added to the parent.
   * @return a new instance of {@link GenericScrollListItemExtraBinding}
   */
  @NonNull
  public static GenericScrollListItemExtraBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the item's own LinearLayout root.
    // Attaching happens below only when asked.
    View root = layoutInflater.inflate(R.layout.generic_scroll_list_item_extra, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified view to a new instance of
   * this class.
   *
   * <p>This method uses the following lookup ID to resolve
   * the different view fields of
   * this class:</p>
   * <ul>
   *   <li>{@code column4_text}</li>
   *   <li>{@code column5_text}</li>
   *   <li>{@code column6_text}</li>
   *   <li>{@code column7_text}</li>
   *   <li>{@code name_text}</li>
   *   <li>{@code start_number_text}</li>
   *   <li>{@code x2ImageView}</li>
   * </ul>
   *
   * @param rootView
   *     The root view to bind to.
   *
   * @return a new instance of {@link GenericScrollListItemExtraBinding}
   *
   * @throws NullPointerException
   *     Thrown if a required view could not be found. The exception
   *     message names the missing view's ID.
   */
  @NonNull
  public static GenericScrollListItemExtraBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the ID that failed.
    int id;
    // Any missing view jumps out of this block. The views are checked in the listed order,
    // column4_text first and x2ImageView last, and only the first missing one is reported.
    missingId: {
      id = R.id.column4_text;
      TextView column4Text = rootView.findViewById(id);
      if (column4Text == null) {
        break missingId;
      }

      id = R.id.column5_text;
      TextView column5Text = rootView.findViewById(id);
      if (column5Text == null) {
        break missingId;
      }

      id = R.id.column6_text;
      TextView column6Text = rootView.findViewById(id);
      if (column6Text == null) {
        break missingId;
      }

      id = R.id.column7_text;
      TextView column7Text = rootView.findViewById(id);
      if (column7Text == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.start_number_text;
      TextView startNumberText = rootView.findViewById(id);
      if (startNumberText == null) {
        break missingId;
      }

      id = R.id.x2ImageView;
      ImageView x2ImageView = rootView.findViewById(id);
      if (x2ImageView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of any other type throws ClassCastException even
      // when every child was found.
      return new GenericScrollListItemExtraBinding((LinearLayout) rootView, column4Text, column5Text,
          column6Text, column7Text, nameText, startNumberText, x2ImageView);
    }
    // Turns the numeric ID into its resource name so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

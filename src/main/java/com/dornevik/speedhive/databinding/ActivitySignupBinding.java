/*
 * Holds typed references to the views of the sign-up screen layout, so callers reach them without
 * their own lookups. A caller either inflates the layout through one of the two inflate methods or
 * hands an already inflated root to bind. Both paths end in bind, which looks up every child by id
 * and only then calls the private constructor. The result keeps the CoordinatorLayout root for
 * getRoot and thirteen child views as public final fields. If any one lookup fails, no binding is
 * made and a NullPointerException names the missing id.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dornevik.speedhive.R;

public final class ActivitySignupBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwitchCompat agreeSwitch;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatEditText emailText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final AppCompatEditText firstnameText;

  @NonNull
  public final AppCompatEditText lastnameText;

  @NonNull
  public final SwitchCompat newsletterSwitch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView signUpMessage;

  @NonNull
  public final Button signupButton;

  @NonNull
  public final TextView specialErrorText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivitySignupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwitchCompat agreeSwitch, @NonNull TextView agreeText, @NonNull AppBarLayout appBar,
      @NonNull AppCompatEditText emailText, @NonNull TextView errorText,
      @NonNull AppCompatEditText firstnameText, @NonNull AppCompatEditText lastnameText,
      @NonNull SwitchCompat newsletterSwitch, @NonNull ProgressBar progressBar,
      @NonNull TextView signUpMessage, @NonNull Button signupButton,
      @NonNull TextView specialErrorText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.agreeSwitch = agreeSwitch;
    this.agreeText = agreeText;
    this.appBar = appBar;
    this.emailText = emailText;
    this.errorText = errorText;
    this.firstnameText = firstnameText;
    this.lastnameText = lastnameText;
    this.newsletterSwitch = newsletterSwitch;
    this.progressBar = progressBar;
    this.signUpMessage = signUpMessage;
    this.signupButton = signupButton;
    this.specialErrorText = specialErrorText;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller places the returned root itself.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, and attaching happens through
    // addView afterwards. When attachToParent is true, parent must be non-null, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown while the root
    // is already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out to the error code below it, and only the path
    // where all lookups succeed returns from inside.
    missingId: {
      // id is set before each lookup, so after a break it holds exactly the id that failed. For
      // example, if agree_switch is found but agree_text is not, id equals R.id.agree_text and the
      // message names that resource, not a later one.
      id = R.id.agree_switch;
      SwitchCompat agreeSwitch = rootView.findViewById(id);
      if (agreeSwitch == null) {
        break missingId;
      }

      id = R.id.agree_text;
      TextView agreeText = rootView.findViewById(id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.email_text;
      AppCompatEditText emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.firstname_text;
      AppCompatEditText firstnameText = rootView.findViewById(id);
      if (firstnameText == null) {
        break missingId;
      }

      id = R.id.lastname_text;
      AppCompatEditText lastnameText = rootView.findViewById(id);
      if (lastnameText == null) {
        break missingId;
      }

      id = R.id.newsletter_switch;
      SwitchCompat newsletterSwitch = rootView.findViewById(id);
      if (newsletterSwitch == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sign_up_message;
      TextView signUpMessage = rootView.findViewById(id);
      if (signUpMessage == null) {
        break missingId;
      }

      id = R.id.signup_button;
      Button signupButton = rootView.findViewById(id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.special_error_text;
      TextView specialErrorText = rootView.findViewById(id);
      if (specialErrorText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root must be a CoordinatorLayout, or
      // the cast throws ClassCastException.
      return new ActivitySignupBinding((CoordinatorLayout) rootView, agreeSwitch, agreeText,
          appBar, emailText, errorText, firstnameText, lastnameText, newsletterSwitch, progressBar,
          signUpMessage, signupButton, specialErrorText, toolbar);
    }
    // Runs only after a break; getResourceName turns the numeric id into the resource's full name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

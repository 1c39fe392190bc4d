/*
 * Builds error-style AlertDialogs from one layout inflated through data binding when the builder
 * is created. Each setter fills a part of that layout (title, message, icon, two buttons, custom
 * content), makes that part visible and returns the builder, so calls can be chained in any order
 * before create. create wraps the layout root in an AlertDialog and wires each button to call its
 * stored listener with a fixed code and then dismiss the dialog. show calls create, shows the
 * dialog and then attaches an optional dismiss callback.
 */
package com.dornevik.speedhive.fragments

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.FragmentErrorDialogBinding

class SpeedHiveErrorDialogBuilder(private val context: Context) {
    //region Dependencies
    private val databinding: FragmentErrorDialogBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.fragment_error_dialog,
        null,
        false,
    )
    //endregion

    //region Private variables
    private var cancelable: Boolean = false
    /**
     * Code passed to the flat button's listener; the raised button passes 0.
     */
    private val BUTTON_FLAT: Int = 1
    private var BUTTON_RAISED: Int = 0
    /**
     * Either listener may stay null; its button then only dismisses the dialog.
     */
    private var flatButtonListener: DialogInterface.OnClickListener? = null
    private var raisedButtonListener: DialogInterface.OnClickListener? = null
    //endregion

    fun setTitle(title: String): SpeedHiveErrorDialogBuilder {
        databinding.tvAlertTitle.text = title
        databinding.tvAlertTitle.visibility = View.VISIBLE
        return this
    }

    fun setTitle(@StringRes resId: Int): SpeedHiveErrorDialogBuilder {
        // The string resource is resolved by the TextView itself, which also makes the title
        // visible.
        databinding.tvAlertTitle.setText(resId)
        databinding.tvAlertTitle.visibility = View.VISIBLE
        return this
    }

    fun setMessage(title: String): SpeedHiveErrorDialogBuilder {
        databinding.tvAlertMessage.text = title
        databinding.tvAlertMessage.visibility = View.VISIBLE
        return this
    }

    fun setMessage(@StringRes resId: Int): SpeedHiveErrorDialogBuilder {
        databinding.tvAlertMessage.setText(resId)
        databinding.tvAlertMessage.visibility = View.VISIBLE
        return this
    }

    fun setIcon(drawable: Drawable): SpeedHiveErrorDialogBuilder {
        databinding.ivAlertIcon.setImageDrawable(drawable)
        databinding.ivAlertIcon.visibility = View.VISIBLE
        return this
    }

    fun setIcon(@DrawableRes resId: Int): SpeedHiveErrorDialogBuilder {
        databinding.ivAlertIcon.setImageResource(resId)
        databinding.ivAlertIcon.visibility = View.VISIBLE
        return this
    }

    fun setFlatButton(text: CharSequence, flatButtonListener: DialogInterface.OnClickListener?): SpeedHiveErrorDialogBuilder {
        // The text and the listener are only stored here; the listener is attached to the click in
        // create.
        databinding.btnAlertFlat.text = text
        databinding.btnAlertFlat.visibility = View.VISIBLE
        this.flatButtonListener = flatButtonListener
        return this
    }

    fun setFlatButton(@StringRes resId: Int, listener: DialogInterface.OnClickListener?): SpeedHiveErrorDialogBuilder {
        // Resolves the string with the builder's context and then uses the text overload.
        return setFlatButton(context.getString(resId), listener)
    }

    fun setRaisedButton(text: CharSequence, raisedButtonListener: DialogInterface.OnClickListener?): SpeedHiveErrorDialogBuilder {
        databinding.btnAlertRaised.text = text
        databinding.btnAlertRaised.visibility = View.VISIBLE
        this.raisedButtonListener = raisedButtonListener
        return this
    }

    fun setRaisedButton(@StringRes resId: Int, listener: DialogInterface.OnClickListener?): SpeedHiveErrorDialogBuilder {
        return setRaisedButton(context.getString(resId), listener)
    }

    fun setView(view: View): SpeedHiveErrorDialogBuilder {
        // Removes earlier children, so calling setView again replaces the content instead of
        // stacking views.
        databinding.containerAlertContent.visibility = View.VISIBLE
        databinding.containerAlertContent.removeAllViews()
        databinding.containerAlertContent.addView(view)
        return this
    }

    fun inflate(block: (inflater: LayoutInflater) -> View): SpeedHiveErrorDialogBuilder {
        // The block gets an inflater for the builder's context, and its returned view goes through
        // setView.
        val inflater = LayoutInflater.from(context)
        setView(block(inflater))
        return this
    }

    fun setCancelable(cancelable: Boolean): SpeedHiveErrorDialogBuilder {
        // Defaults to false, so unless set, back presses and taps outside do not close the dialog.
        this.cancelable = cancelable
        return this
    }

    fun create(): AlertDialog {
        // The bound layout's root becomes the whole dialog content, styled with AlertDialog_Error.
        val dialog = AlertDialog.Builder(context, R.style.AlertDialog_Error)
            .setView(databinding.root)
            .setCancelable(cancelable)
            .create()

        // The listener runs before dismiss, and the dialog closes even when no listener was set.
        databinding.btnAlertRaised.setOnClickListener {
            raisedButtonListener?.onClick(dialog, BUTTON_RAISED)
            dialog.dismiss()
        }

        databinding.btnAlertFlat.setOnClickListener {
            flatButtonListener?.onClick(dialog, BUTTON_FLAT)
            dialog.dismiss()
        }

        return dialog
    }

    fun show(onDismiss: (() -> Unit)? = null): AlertDialog {
        val dialog = create()
        dialog.show()
        // Set after show; it fires on any dismissal, including the button clicks wired in create,
        // and does nothing when onDismiss is null.
        dialog.setOnDismissListener { onDismiss?.invoke() }
        return dialog
    }
}

/*
 * Shows a dialog that asks for an X2 Link PIN code and cannot be cancelled by the user.
 * Confirming, by the OK button or the keyboard's Done action, parses the entered text as an
 * integer and stores it in user preferences. It then tells the link service to refresh its PIN
 * timestamp and closes. Cancel tells the service to cancel the PIN request and closes.
 */
package com.dornevik.speedhive.features.bluetooth.x2link.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.services.bluetooth.x2link.X2LinkService;

public class X2LinkPinCodeFragment extends DialogFragment {
    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment X2LinkPinCodeFragment.
     */
    public static X2LinkPinCodeFragment newInstance() {
        // The bundle stays empty because the dialog reads no arguments.
        Bundle args = new Bundle();
        X2LinkPinCodeFragment fragment = new X2LinkPinCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_x2link_pin_code, container, false);

        // With setCancelable(false), the back key and outside touches do not close the dialog. It
        // closes only through ok(), cancel() or a dismiss from outside.
        setCancelable(false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view == null)
            return;

        TextView pinView = (TextView) view.findViewById(R.id.pin);
        if (pinView != null) {
            pinView.requestFocus();
            // Only IME_ACTION_DONE is consumed. Other editor actions return false and keep their
            // default handling.
            pinView.setOnEditorActionListener((v, actionId, event) -> {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ok();
                    handled = true;
                }
                return handled;
            });

            // Asks the window to show the soft keyboard, so together with the focus request above
            // the user can type at once.
            if (getDialog() != null && getDialog().getWindow() != null)
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        Button okButton = (Button) view.findViewById(R.id.ok);
        if (okButton != null)
            okButton.setOnClickListener((v) -> ok());

        Button cancelButton = (Button) view.findViewById(R.id.cancel);
        if (cancelButton != null)
            cancelButton.setOnClickListener((v) -> cancel());
    }

    private void ok() {
        View view = getView();
        if (view != null) {
            TextView pinView = (TextView) view.findViewById(R.id.pin);
            if (pinView != null) {

                // If the text is not a whole number, for example when it is empty, the exception
                // is swallowed and 0 is stored as the PIN.
                int pinCode = 0;
                try {
                    pinCode = Integer.parseInt(pinView.getText().toString());
                } catch (NumberFormatException nfe) {

                }

                String.valueOf(pinCode);

                UserPreferencesHelper.setX2PinCode(getContext(), pinCode);
            }
        }

        // Runs even when the view or the PIN field is missing, in which case no PIN is stored.
        X2LinkService.getInstance().refreshPinCodeTimeStamp();

        dismiss();
    }

    private void cancel() {
        // The service is notified before the dialog closes.
        X2LinkService.getInstance().cancelPinCode();
        dismiss();
    }
}

/*
 * Drives a data-bound overlay that shows either a loading indicator or an error image, text and
 * optional action button, and reports button taps as an event stream. Callers use
 * showErrorMessage, showLoadingIndicator and hide; each show call hides everything first, then
 * setErrorMessage maps the enum to a drawable, a string and button visibility through private
 * setters that each fire notifyPropertyChanged. The last message shown is kept so onClick can emit
 * it on errorButtonClicked.
 */
package com.dornevik.speedhive.viewmodels;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

import io.reactivex.subjects.PublishSubject;

public class ErrorViewModel extends ViewModel {

    /**
     * Each value is mapped to an image, text and button choice in setErrorMessage; NO_CONNECTION
     * has no case there and gets the default connection-error look.
     */
    public enum ErrorMessage {
        NO_ERROR,
        NO_CONNECTION,
        NO_DATA,
        NO_EVENTS_FOUND,
        RETRY,
        NO_FOLLOWERS_FOUND_PRIVATE_PROFILE,
        NO_FOLLOWERS_FOUND_MY_PROFILE,
        NO_FOLLOWERS_FOUND_PUBLIC_PROFILE,
        NOT_FOLLOWING_PUBLIC_PROFILE,
        NO_PROFILE_FOUND,
        NO_VIDEOS,
        NO_DATA_FILTERS,
        BLUETOOTH_NOT_AVAILABLE,
        BLUETOOTH_DISABLED,
        LOCATION_DISABLED,
        LOCATION_PERMISSION_MISSING,
        BLUETOOTH_CANNOT_START
    }

    /**
     * A PublishSubject delivers only to subscribers present at emission time, so listeners must
     * subscribe before the button can be tapped.
     */
    public PublishSubject errorButtonClicked = PublishSubject.create();

    /**
     * Initial values match the connection-error look, but every show flag starts false, so nothing
     * is visible until showErrorMessage or showLoadingIndicator runs. Field initializers run after
     * the superclass constructor, so appContext is read only then.
     */
    private int _errorImageResourceId = R.drawable.icon_no_connection;
    private String _errorText = appContext.getString(R.string.connection_error_text);
    private String _errorButtonText = appContext.getString(R.string.error_retry);
    /**
     * Starts as RETRY, so onClick before any showErrorMessage emits RETRY.
     */
    private ErrorMessage _errorMessage = ErrorMessage.RETRY;
    private boolean _showError = false;
    private boolean _showErrorButton = false;
    private boolean _showLoadingIndicator = false;


    public ErrorViewModel(ActivityComponent activityComponent) {
        super(activityComponent, null);
    }

    /**
     * True while either the error or the loading indicator is showing; it has no field of its own,
     * so setShowError and setShowLoadingIndicator both also notify BR.show.
     */
    public boolean getShow() {
        return _showError || _showLoadingIndicator;
    }

    public boolean getShowError() {
        return _showError;
    }

    public boolean getShowLoadingIndicator() {
        return _showLoadingIndicator;
    }

    public boolean getShowErrorButton() {
        return _showErrorButton;
    }

    public int getErrorImageResourceId() {
        return _errorImageResourceId;
    }

    public String getErrorText() {
        return _errorText;
    }

    public String getErrorButtonText() {
        return _errorButtonText;
    }

    private void setErrorImageResourceId(int value) {
        _errorImageResourceId = value;
        this.notifyPropertyChanged(BR.errorImageResourceId);
    }

    private void setErrorText(String value) {
        _errorText = value;
        this.notifyPropertyChanged(BR.errorText);
    }

    private void setShowError(boolean value) {
        _showError = value;
        this.notifyPropertyChanged(BR.showError);
        this.notifyPropertyChanged(BR.show);
    }

    private void setShowErrorButton(boolean value) {
        _showErrorButton = value;
        this.notifyPropertyChanged(BR.showErrorButton);
    }

    private void setErrorButtonText(String value) {
        _errorButtonText = value;
        this.notifyPropertyChanged(BR.errorButtonText);
    }

    private void setShowLoadingIndicator(boolean value) {
        _showLoadingIndicator = value;
        this.notifyPropertyChanged(BR.showLoadingIndicator);
        this.notifyPropertyChanged(BR.show);
    }

    /**
     * resourceId starts as the location-disabled icon, which only LOCATION_DISABLED and
     * LOCATION_PERMISSION_MISSING keep; showRetry starts true, which only BLUETOOTH_NOT_AVAILABLE,
     * BLUETOOTH_DISABLED, LOCATION_DISABLED, LOCATION_PERMISSION_MISSING and
     * NO_FOLLOWERS_FOUND_MY_PROFILE keep.
     */
    private void setErrorMessage(ErrorMessage errorMessage) {
        _errorMessage = errorMessage;

        int resourceId = R.drawable.icon_location_disabled;
        String errorText;
        boolean showRetry = true;

        // Switching on a null enum throws NullPointerException, after _errorMessage has already
        // been overwritten.
        switch (errorMessage) {
            // Empty text and a transparent drawable mean the overlay shows nothing even while
            // showError is true.
            case NO_ERROR:
                errorText = "";
                resourceId = R.drawable.transparent;
                showRetry = false;
                break;
            case NO_DATA:
                errorText = appContext.getString(R.string.no_data_error_text);
                resourceId = R.drawable.icon_no_data;
                showRetry = false;
                break;
            case NO_EVENTS_FOUND:
                errorText = appContext.getString(R.string.search_event_results_error_text);
                resourceId = R.drawable.no_search;
                showRetry = false;
                break;
            case RETRY:
                errorText = appContext.getString(R.string.error_retry);
                resourceId = R.drawable.no_results;
                showRetry = false;
                break;
            case BLUETOOTH_NOT_AVAILABLE:
                errorText = appContext.getString(R.string.error_bluetooth_not_available);
                resourceId = R.drawable.icon_bluetooth_disabled;
                break;
            case BLUETOOTH_DISABLED:
                errorText = appContext.getString(R.string.error_bluetooth_disabled);
                resourceId = R.drawable.icon_bluetooth_disabled;
                break;
            case LOCATION_DISABLED:
                errorText = appContext.getString(R.string.error_location_disabled);
                break;
            case LOCATION_PERMISSION_MISSING:
                errorText = appContext.getString(R.string.error_location_permission_missing);
                break;
            case BLUETOOTH_CANNOT_START:
                errorText = appContext.getString(R.string.error_bluetooth_cannot_start);
                resourceId = R.drawable.icon_bluetooth_disabled;
                showRetry = false;
                break;
            case NO_FOLLOWERS_FOUND_PRIVATE_PROFILE:
                errorText = appContext.getString(R.string.profile_private_following_not_allowed_message);
                resourceId = R.drawable.lock;
                showRetry = false;
                break;
            case NO_FOLLOWERS_FOUND_MY_PROFILE:
                errorText = appContext.getString(R.string.search_friends_error_text);
                resourceId = R.drawable.no_search;
                break;
            case NO_FOLLOWERS_FOUND_PUBLIC_PROFILE:
                errorText = appContext.getString(R.string.no_followers);
                resourceId = R.drawable.transparent;
                showRetry = false;
                break;
            case NOT_FOLLOWING_PUBLIC_PROFILE:
                errorText = appContext.getString(R.string.not_following);
                resourceId = R.drawable.transparent;
                showRetry = false;
                break;
            case NO_PROFILE_FOUND:
                errorText = appContext.getString(R.string.search_profile_error_text);
                resourceId = R.drawable.no_search;
                showRetry = false;
                break;
            case NO_VIDEOS:
                errorText = appContext.getString(R.string.no_videos_yet);
                resourceId = R.drawable.transparent;
                showRetry = false;
                break;
            case NO_DATA_FILTERS:
                errorText = appContext.getString(R.string.no_data_filters);
                resourceId = R.drawable.no_results;
                showRetry = false;
                break;
            // Reached only by NO_CONNECTION, the one value without its own case.
            default:
                errorText = appContext.getString(R.string.connection_error_text);
                resourceId = R.drawable.icon_no_connection;
                showRetry = false;
                break;
        }

        setErrorImageResourceId(resourceId);
        setErrorText(errorText);
        setShowErrorButton(showRetry);

        // Button text is updated only when the button will be shown, so a hidden button keeps the
        // text of an earlier message.
        if (showRetry) {
            setErrorButton(errorMessage);
        }
    }

    /**
     * The three Bluetooth messages share one label, and any message not listed gets the fixed text
     * ACTION.
     */
    private void setErrorButton(ErrorMessage errorMessage) {

        String buttonTitle;

        switch (errorMessage)
        {
            case RETRY:
                buttonTitle = "RETRY";
                break;
            case BLUETOOTH_NOT_AVAILABLE:
            case BLUETOOTH_DISABLED:
            case BLUETOOTH_CANNOT_START:
                buttonTitle = appContext.getString(R.string.enable_bluetooth);
                break;
            case LOCATION_DISABLED:
                buttonTitle = appContext.getString(R.string.enable_gps);
                break;
            case LOCATION_PERMISSION_MISSING:
                buttonTitle = appContext.getString(R.string.enable_gps_permission);
                break;
            case NO_FOLLOWERS_FOUND_MY_PROFILE:
                buttonTitle = appContext.getString(R.string.search_racers);
                break;
            default:
                buttonTitle = "ACTION";
                break;
        }

        setErrorButtonText(buttonTitle);
    }

    /**
     * Clears each flag only if it is set, so no change notification fires for parts already
     * hidden.
     */
    public void hide() {
        if (_showError) {
            setShowError(false);
        }
        if (_showLoadingIndicator) {
            setShowLoadingIndicator(false);
        }
        if (_showErrorButton) {
            setShowErrorButton(false);
        }
    }

    /**
     * Hiding first removes a loading indicator, and the content is filled in before showError
     * turns true.
     */
    public void showErrorMessage(ErrorMessage errorMessage){
        hide();
        setErrorMessage(errorMessage);
        setShowError(true);
    }

    /**
     * Hiding first means the error and the loading indicator are not both shown through these
     * public methods.
     */
    public void showLoadingIndicator(){
        hide();
        setShowLoadingIndicator(true);
    }

    /**
     * Emits the last message passed to showErrorMessage, so subscribers can decide what the tap
     * means, for example enabling Bluetooth after BLUETOOTH_DISABLED.
     */
    public void onClick(){
        errorButtonClicked.onNext(_errorMessage);
    }
}

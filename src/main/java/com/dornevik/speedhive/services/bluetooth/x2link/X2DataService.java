/*
 * Holds the latest decoded state of each X2 device in one process-wide instance and turns it into
 * lists for display. X2CanResponseParser writes into the public device fields, and the list
 * builders read them together with the request state of X2LinkService. getX2ProductsData returns
 * five product entries, and getX2DiagnosticData returns a flat list of headers and rows. clearData
 * swaps in new model objects, and delayConnectionTimeOutDuringChallengeRequest refreshes
 * lastUpdated on devices that are still loading.
 */
package com.dornevik.speedhive.services.bluetooth.x2link;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.SpeedhiveApplication;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.helpers.ExpirationDateHelper;
import com.dornevik.speedhive.services.bluetooth.x2link.models.DiagnosticData;
import com.dornevik.speedhive.services.bluetooth.x2link.models.DisplayData;
import com.dornevik.speedhive.services.bluetooth.x2link.models.LicenseData;
import com.dornevik.speedhive.services.bluetooth.x2link.models.RaceLinkData;
import com.dornevik.speedhive.services.bluetooth.x2link.models.TransponderData;
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2CanDevice;
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2DiagnosticModel;
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2ProductsModel;
import com.dornevik.speedhive.viewmodels.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class X2DataService {
    /**
     * These fields are public and replaced by clearData, so a reference kept across a clear still
     * points at the old object.
     */
    public TransponderData transponder;
    public RaceLinkData raceLink;
    /**
     * Unlike the other three fields, these two use plain DiagnosticData with no device-specific
     * subtype.
     */
    public DiagnosticData raceKey;
    public DiagnosticData bluetoothModule;
    public DisplayData display;

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE once, when getInstance first loads
     * LazyHolder, and class initialization makes that creation happen only once across threads.
     */
    private static class LazyHolder {
        static final X2DataService INSTANCE = new X2DataService();
    }

    public static X2DataService getInstance() {
        return LazyHolder.INSTANCE;
    }

    private X2DataService() {
        transponder = new TransponderData();
        raceLink = new RaceLinkData();
        raceKey = new DiagnosticData();
        bluetoothModule = new DiagnosticData();
        display = new DisplayData();
    }

    /**
     * Replaces the five models rather than resetting them, so each field returns to its class
     * defaults while the singleton stays the same object.
     */
    public void clearData() {
        transponder = new TransponderData();
        raceLink = new RaceLinkData();
        raceKey = new DiagnosticData();
        bluetoothModule = new DiagnosticData();
        display = new DisplayData();
    }

    /**
     * RaceLinkData, TransponderData and DisplayData are returned through their DiagnosticData
     * type. Any other device kind gets a new DiagnosticData that is not stored, so values set on
     * it are lost.
     */
    public DiagnosticData getDiagnosticData(X2CanDevice x2CanDevice) {
        switch (x2CanDevice) {
            case TRANSPONDER:
                return X2DataService.getInstance().transponder;
            case RACE_LINK:
                return X2DataService.getInstance().raceLink;
            case RACE_KEY:
                return X2DataService.getInstance().raceKey;
            case BLUETOOTH_MODULE:
                return X2DataService.getInstance().bluetoothModule;
            case DISPLAY:
                return X2DataService.getInstance().display;
        }
        return new DiagnosticData();
    }

    /**
     * Builds the product list in a fixed order: DataMount, transponder, RaceKey, RaceLink,
     * display. A serial or transponder number of 0 counts as not yet received.
     */
    public ArrayList<X2ProductsModel> getX2ProductsData() {

        ArrayList<X2ProductsModel> data = new ArrayList<>();

        X2ProductsModel x2DataMount = new X2ProductsModel();
        x2DataMount.image = R.drawable.x2datamount;
        x2DataMount.title = "X2 DataMount";

        // Example: serial 4711 gives the subtitle "#4711", and serial 0 gives an empty string.
        String serialNumber = getInstance().bluetoothModule.getSerialNumber() != 0 ? String.format("#%s", getInstance().bluetoothModule.getSerialNumber()) : "";
        x2DataMount.subtitle = serialNumber;

        x2DataMount.connectionState = getInstance().bluetoothModule.getConnectionState();

        data.add(x2DataMount);

        X2ProductsModel x2Transponder = new X2ProductsModel();
        x2Transponder.image = R.drawable.x2_flex_kart_dp;
        x2Transponder.connectionState = getInstance().transponder.getConnectionState();

        serialNumber = getInstance().transponder.getTransponderNumber() != 0 ? String.format("X2 Transponder #%s", getInstance().transponder.getTransponderNumber()) : "X2 Transponder";
        x2Transponder.title = serialNumber;

        // The license subtitle is only built while the transponder is connected. An ended license
        // shows the entry as ISSUES even though the link is up.
        if (getInstance().transponder.getConnectionState() == DiagnosticData.ConnectionState.CONNECTED) {
            LicenseData license = getInstance().transponder.getLicenseData();

            ExpirationDateHelper.ExpirationDate endDate = ExpirationDateHelper.getSubscriptionExpirationDateString(license.getLicenseEndDate(), SpeedhiveApplication.getAppContext().getResources());
            x2Transponder.subtitle = endDate.message;

            if (endDate.ended) {
                x2Transponder.connectionState = DiagnosticData.ConnectionState.ISSUES;
            }
        }

        data.add(x2Transponder);

        X2ProductsModel x2RaceKey = new X2ProductsModel();
        x2RaceKey.image = R.drawable.x2_racekey;
        x2RaceKey.title = "X2 RaceKey";

        serialNumber = getInstance().raceKey.getSerialNumber() != 0 ? String.format("#%s", getInstance().raceKey.getSerialNumber()) : "";
        x2RaceKey.subtitle = serialNumber;

        x2RaceKey.connectionState = getInstance().raceKey.getConnectionState();

        data.add(x2RaceKey);

        X2ProductsModel x2RaceLink = new X2ProductsModel();
        x2RaceLink.image = R.drawable.x2_racelink;
        x2RaceLink.connectionState = getInstance().raceLink.getConnectionState();

        serialNumber = getInstance().raceLink.getSerialNumber() != 0 ? String.format("RaceLink #%s", getInstance().raceLink.getSerialNumber()) : "RaceLink";
        x2RaceLink.title = serialNumber;

        // During the three setup states the subtitle is blank, and a state without a case leaves
        // it unset.
        switch (X2LinkService.getInstance().getRequestState()) {
            case LICENSES_REQUEST:
            case CHALLENGE_REQUEST:
            case INITIAL_REQUESTS:
                x2RaceLink.subtitle = "";
                break;
            case PING_REQUESTS:
            case ALL_REQUESTS:
                if (getInstance().raceLink.getConnectionState() == DiagnosticData.ConnectionState.CONNECTED) {
                    //find earliest license end date and show that date
                    ExpirationDateHelper.ExpirationDate closestEndDate = null;
                    // Finds the license that ends soonest and skips the TRANSPONDER type. Example:
                    // end dates of 50 and 100 ms give the 50 ms entry. On equal dates the entry
                    // met first in HashMap iteration is kept, since only a strictly earlier date
                    // replaces it.
                    Iterator it = getInstance().raceLink.getLicenseData().entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry pair = (Map.Entry) it.next();

                        // transponder licenses are skipped
                        if (pair.getKey() == LicenseData.LicenseType.TRANSPONDER) {
                            continue;
                        }
                        ExpirationDateHelper.ExpirationDate endDate = ExpirationDateHelper.getSubscriptionExpirationDateString(((LicenseData) pair.getValue()).getLicenseEndDate(), SpeedhiveApplication.getAppContext().getResources());

                        if (closestEndDate != null) {
                            if (endDate.endDate.getTime() < closestEndDate.endDate.getTime()) {
                                closestEndDate = endDate;
                            }
                        } else {
                            closestEndDate = endDate;
                        }
                    }

                    // An empty map, or one holding only a TRANSPONDER license, leaves
                    // closestEndDate null and marks a connected RaceLink as ISSUES.
                    if (closestEndDate != null) {
                        x2RaceLink.subtitle = closestEndDate.message;
                    } else {
                        x2RaceLink.subtitle = "Unable to retrieve license";

                        x2RaceLink.connectionState = DiagnosticData.ConnectionState.ISSUES;
                    }
                }
                break;
        }

        data.add(x2RaceLink);

        X2ProductsModel x2Display = new X2ProductsModel();
        x2Display.image = R.drawable.display_icon;
        x2Display.title = "Display";

        // Uses the same state split as the RaceLink entry. An UNKNOWN vendor leaves the subtitle
        // unset, and so does a request state without a case.
        switch (X2LinkService.getInstance().getRequestState()) {
            case LICENSES_REQUEST:
            case CHALLENGE_REQUEST:
            case INITIAL_REQUESTS:
                x2Display.subtitle = "";
                break;
            case PING_REQUESTS:
            case ALL_REQUESTS:
                if (getInstance().display.getVendor() != DisplayData.Vendor.UNKNOWN) {
                    x2Display.subtitle = getInstance().display.getVendor().name();
                }
                break;
        }
        // The display's connection state is set after the switch and copied as stored, with no
        // license check that could turn it into ISSUES.
        x2Display.connectionState = getInstance().display.getConnectionState();

        data.add(x2Display);

        return data;
    }

    /**
     * Resets the last update time of loading devices during the challenge request.
     */
    void delayConnectionTimeOutDuringChallengeRequest() {
        Date date = new Date();
        // No offset is added, so each LOADING device gets lastUpdated equal to the current time,
        // and devices in any other state are left alone.
        long currentTimePlus = date.getTime();

        if (getInstance().transponder.getConnectionState() == DiagnosticData.ConnectionState.LOADING) {
            getInstance().transponder.setLastUpdated(currentTimePlus);
        }
        if (getInstance().raceLink.getConnectionState() == DiagnosticData.ConnectionState.LOADING) {
            getInstance().raceLink.setLastUpdated(currentTimePlus);
        }
        if (getInstance().raceKey.getConnectionState() == DiagnosticData.ConnectionState.LOADING) {
            getInstance().raceKey.setLastUpdated(currentTimePlus);
        }
        if (getInstance().bluetoothModule.getConnectionState() == DiagnosticData.ConnectionState.LOADING) {
            getInstance().bluetoothModule.setLastUpdated(currentTimePlus);
        }
        if (getInstance().display.getConnectionState() == DiagnosticData.ConnectionState.LOADING) {
            getInstance().display.setLastUpdated(currentTimePlus);
        }
    }

    /**
     * Builds a flat list mixing Header and X2DiagnosticModel rows. The Licenses section appears
     * only when raceLink holds at least one license, and it lists every type by name, TRANSPONDER
     * included, with its short end date.
     */
    public ArrayList<Object> getX2DiagnosticData() {

        ArrayList<Object> data = new ArrayList<>();

        HashMap<LicenseData.LicenseType, LicenseData> licenseData = getInstance().raceLink.getLicenseData();
        if (licenseData.size() > 0) {
            data.add(new Header("Licenses"));

            Iterator it = licenseData.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();

                data.add(new X2DiagnosticModel(((LicenseData.LicenseType) pair.getKey()).name(), DateHelper.getShortDate(((LicenseData) pair.getValue()).getLicenseEndDate())));
            }
        }

        // The transponder uses the shared seven-row block and then gets three transponder-only
        // rows, which land under the Transponder header before the next block starts.
        data.addAll(getDiagnosticData("Transponder", getInstance().transponder));

        data.add(new X2DiagnosticModel("Transponder Number", getInstance().transponder.getTransponderNumber()));
        data.add(new X2DiagnosticModel("License Status", getInstance().transponder.getLicenseStatus()));
        data.add(new X2DiagnosticModel("Battery Status", getInstance().transponder.getBatteryStatus()));

        data.addAll(getDiagnosticData("Bluetooth Module", getInstance().bluetoothModule));
        data.addAll(getDiagnosticData("Race Key", getInstance().raceKey));
        data.addAll(getDiagnosticData("Race Link", getInstance().raceLink));

        // The display gets no shared block: only connection state, status and vendor are listed,
        // each by its enum name.
        data.add(new Header("Display"));
        data.add(new X2DiagnosticModel("Connection Status", getInstance().display.getConnectionState().name()));
        data.add(new X2DiagnosticModel("Status", getInstance().display.getStatus().name()));
        data.add(new X2DiagnosticModel("Vendor", getInstance().display.getVendor().name()));
        return data;
    }

    /**
     * Returns a header followed by seven rows in this fixed order, for any DiagnosticData passed
     * in.
     */
    private ArrayList<Object> getDiagnosticData(String title, DiagnosticData diagnosticData) {

        ArrayList<Object> data = new ArrayList<>();

        data.add(new Header(title));

        data.add(new X2DiagnosticModel("Connection Status", diagnosticData.getConnectionState().name()));
        data.add(new X2DiagnosticModel("Serial Number", diagnosticData.getSerialNumber()));
        data.add(new X2DiagnosticModel("Batch Id", diagnosticData.getBatchId()));
        data.add(new X2DiagnosticModel("Product Id", diagnosticData.getProductId()));
        // The stored seconds come back as milliseconds and are wrapped in a Date for DateHelper's
        // short date format.
        data.add(new X2DiagnosticModel("Production Date", DateHelper.getShortDate(new Date(diagnosticData.getProductionDateMillis()))));
        data.add(new X2DiagnosticModel("Hardware Revision", diagnosticData.getHardwareRevision()));
        data.add(new X2DiagnosticModel("Firmware Version", diagnosticData.getFirmwareVersion()));
        return data;
    }
}

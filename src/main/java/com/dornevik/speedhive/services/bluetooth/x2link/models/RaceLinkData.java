/*
 * Collects the license blocks that the race link reports and decodes them into license entries
 * keyed by license type. Each block is stored under its block offset. checkLicenseDataComplete
 * compares the number of stored blocks with the count expected from numberOfLicenseItems.
 * convertRawLicense lays every stored block into one little-endian buffer at offset times four, so
 * any block not yet stored reads as zeros. It then adds the connected transponder's own license,
 * followed by any additional transponder entries read from fixed positions in the buffer.
 * clearLicenses resets all of this state before a new retrieval.
 */
package com.dornevik.speedhive.services.bluetooth.x2link.models;

import com.dornevik.speedhive.services.bluetooth.x2link.X2CanResponseParser;
import com.dornevik.speedhive.services.bluetooth.x2link.X2DataService;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class RaceLinkData extends DiagnosticData {
    private int numberOfLicenseItems = 0;
    /**
     * Sorted by block offset, so blocks are laid out in ascending order. A repeated offset
     * replaces the earlier block, so the map size counts distinct offsets.
     */
    private TreeMap<Integer, byte[]> licenseBlockData = new TreeMap<>();
    private boolean numberOfLicensesRetrieved = false;

    /**
     * Keyed by license type, so a later entry with the same type replaces an earlier one.
     */
    private HashMap<LicenseData.LicenseType, LicenseData> licenseData = new HashMap<LicenseData.LicenseType, LicenseData>();

    public int getNumberOfLicenseItems() {
        return numberOfLicenseItems;
    }

    public void setNumberOfLicenseItems(int numberOfLicenseItems) {
        this.numberOfLicenseItems = numberOfLicenseItems;
    }

    public void clearLicenses() {
        this.numberOfLicenseItems = 0;
        this.licenseBlockData.clear();
        this.numberOfLicensesRetrieved = false;
        this.licenseData.clear();
    }

    public int calculatedMaxOffset() {
        // Highest block offset expected. For 2 license items this is 2*4+7 = 15, so offsets 0
        // through 15 form the full set.
        return (numberOfLicenseItems * 4) + 7;
    }

    // store a piece of the license data, using the license block offset and message as key/value
    public void setLicensePart(int offset, byte[] message) {
        licenseBlockData.put(offset, message);
        final String tag = String.format("%s-license",X2CanResponseParser.class.getSimpleName());
        String.format("offset: %s, message: %s", offset, message);
    }

    // if the number of received blocks matches the calculated max offset, we have all the data for the license
    public boolean checkLicenseDataComplete() {
        // The set is complete when the number of distinct offsets equals max offset plus one,
        // which is 16 blocks for 2 items. Only the count is checked, not which offsets arrived.
        return licenseBlockData.size() - 1 == calculatedMaxOffset();
    }

    private ByteBuffer getLicenseByteBuffer()
    {
        // One four-byte slot per offset from 0 to the max offset. For 2 items that gives 15*4+4 =
        // 64 bytes.
        ByteBuffer licenseBuffer = ByteBuffer.allocate((calculatedMaxOffset() * 4)+4).order(ByteOrder.LITTLE_ENDIAN);

        for (Map.Entry<Integer, byte[]> entry : licenseBlockData.entrySet()) {
            int offset = entry.getKey();
            byte[] data = entry.getValue();

            // Skips null blocks, negative offsets and blocks that would run past the buffer end.
            // The long multiplication keeps a large offset from overflowing int before the
            // comparison.
            if (data == null || offset < 0 || (long) offset * 4 + data.length > licenseBuffer.capacity()) {
                continue;
            }

            // Absolute placement: block n starts at byte n*4, so an arriving order has no effect
            // on the layout.
            licenseBuffer.position(offset * 4);
            licenseBuffer.put(data);
        }

        return licenseBuffer;
    }

    public boolean isNumberOfLicensesRetrieved() {
        return numberOfLicensesRetrieved;
    }

    public void setNumberOfLicensesRetrieved(boolean numberOfLicensesRetrieved) {
        this.numberOfLicensesRetrieved = numberOfLicensesRetrieved;
    }

    public void convertRawLicense() {
        // don't bother converting unfinished license data
        if (numberOfLicenseItems <= 0) {
            return;
        }

        ByteBuffer licenseBuffer = getLicenseByteBuffer();

        int dwValue = licenseBuffer.getInt(0);

        short wModel = licenseBuffer.getShort(4);
        short wVariant = licenseBuffer.getShort(6);

        // The connected transponder's license is taken from the shared service instance and added
        // before the additionals, which can overwrite it when their type matches.
        LicenseData singleTransponder =  X2DataService.getInstance().transponder.getLicenseData();
        licenseData.put(singleTransponder.type, singleTransponder);


        byte bSignatureDataLocation = licenseBuffer.get(16);

        // Signed byte, so a raw count above 127 reads as negative and the loop below does not run.
        byte bNumberOfAdditionals = licenseBuffer.get(17);

        for (int currentCandidate = 0; currentCandidate < bNumberOfAdditionals; currentCandidate++) {
            // Each additional takes 16 bytes starting at byte 32, laid out as two 8-byte
            // candidates of four little-endian shorts each.
            int startOfCandidates = 32;

            startOfCandidates += currentCandidate*16;

            for (int candidate = 0; candidate < 2; candidate++) {
                // Adds 0 for the first candidate and 8 for the second. For additional 1 this reads
                // at 48 and then 56.
                startOfCandidates += candidate*8;
                // Stops all further decoding once a candidate would pass the buffer end. With a
                // 64-byte buffer, additional 2 starts at 64 and returns here.
                if (startOfCandidates + 8 > licenseBuffer.capacity()) {
                    return;
                }
                short wTransponderModelRequired = licenseBuffer.getShort(startOfCandidates);
                short wTransponderVariantRequired = licenseBuffer.getShort(startOfCandidates + 2);
                short wTransponderModelValid = licenseBuffer.getShort(startOfCandidates + 4);
                short wTransponderVariantValid = licenseBuffer.getShort(startOfCandidates + 6);
                // A value of -1 (0xFFFF) marks an empty slot, so only filled slots produce an
                // entry.
                if (wTransponderModelRequired != -1) {
                    // transponder detected
                    LicenseData additonalTransponder = new LicenseData(wTransponderModelRequired, wTransponderModelValid, wTransponderVariantValid);
                    licenseData.put(additonalTransponder.type, additonalTransponder);
                }
                // The second field gets its own entry but shares the candidate's valid model and
                // variant.
                if (wTransponderVariantRequired != -1) {
                    // transponder detected
                    LicenseData additonalTransponderValidator = new LicenseData(wTransponderVariantRequired, wTransponderModelValid, wTransponderVariantValid);
                    licenseData.put(additonalTransponderValidator.type, additonalTransponderValidator);
                }
            }
        }

    }


    public HashMap<LicenseData.LicenseType, LicenseData> getLicenseData() {
        return licenseData;
    }


}

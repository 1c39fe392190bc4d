/*
 * Converts a settings DTO into a Gson JSON tree for diagnostics, with one section per settings
 * group. Every section key is written even when its source group is null: it then holds an empty
 * object, an empty array or a JSON null. Consumers therefore always see the same set of keys. CAN
 * identifiers go through one shared helper that turns each into an enabled flag plus an unsigned
 * id. Signed shorts and bytes are masked to their unsigned range before they are written.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink.dg;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dornevik.speedhive.services.bluetooth.x2racelink.Antenna;
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanBroadcastIds;
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanFilterSettings;
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanId;
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanIds;
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanRepeatIds;
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanRepeatInterval;
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanTiming;
import com.dornevik.speedhive.services.bluetooth.x2racelink.Flag;
import com.dornevik.speedhive.services.bluetooth.x2racelink.LinkLostTimeout;
import com.dornevik.speedhive.services.bluetooth.x2racelink.SettingsFlags;

import java.lang.reflect.Type;

public final class X2RacelinkSettingsSerializer implements JsonSerializer<SettingsDto> {
    @Override
    public JsonElement serialize(SettingsDto src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        // A null DTO yields an empty object with none of the section keys below.
        if (src == null) {
            return jsonObject;
        }
        JsonObject canFilters = new JsonObject();

        CanFilterSettings filterSettings = src.getCanFilters();
        // Without filter settings, can_filters stays an empty object rather than being omitted.
        // Masking turns a short such as -1 into 65535, so ids and masks read as 0 to 65535.
        if (filterSettings != null) {
            JsonObject filter0 = new JsonObject();
            filter0.addProperty("id", filterSettings.getFilter0Id() & 0xFFFF); // Create an unsigned integer from the signed short
            filter0.addProperty("mask", filterSettings.getFilter0Mask() & 0xFFFF); // Create an unsigned integer from the signed short
            canFilters.add("can_filter_0", filter0);
            JsonObject filter1 = new JsonObject();
            filter1.addProperty("id", filterSettings.getFilter1Id() & 0xFFFF); // Create an unsigned integer from the signed short
            filter1.addProperty("mask", filterSettings.getFilter1Mask() & 0xFFFF); // Create an unsigned integer from the signed short
            canFilters.add("can_filter_1", filter1);
        }
        jsonObject.add("can_filters", canFilters);

        JsonObject canIds = new JsonObject();
        CanIds srcCanIds = src.getCanIds();
        if (srcCanIds != null) {
            // Each of the eight ids is written under its own key, as an object built by
            // canIdToJson.
            canIds.add("status", canIdToJson(srcCanIds.getStatus()));
            canIds.add("flag_confirm", canIdToJson(srcCanIds.getFlagConfirm()));
            canIds.add("version", canIdToJson(srcCanIds.getVersion()));
            canIds.add("locationext", canIdToJson(srcCanIds.getLocationExt()));
            canIds.add("flag", canIdToJson(srcCanIds.getFlag()));
            canIds.add("geotrigger", canIdToJson(srcCanIds.getGeoTrigger()));
            canIds.add("time", canIdToJson(srcCanIds.getTime()));
            canIds.add("location", canIdToJson(srcCanIds.getLocation()));
        }
        jsonObject.add("can_ids", canIds);

        JsonArray canRepeatIds = new JsonArray();
        CanRepeatIds srcCanRepeatIds = src.getCanRepeatIds();
        // Array position carries the slot: index 0 holds id0 and index 3 holds id3. A null group
        // gives an empty array, not four entries.
        if (srcCanRepeatIds != null) {
            canRepeatIds.add(canIdToJson(srcCanRepeatIds.getId0()));
            canRepeatIds.add(canIdToJson(srcCanRepeatIds.getId1()));
            canRepeatIds.add(canIdToJson(srcCanRepeatIds.getId2()));
            canRepeatIds.add(canIdToJson(srcCanRepeatIds.getId3()));
        }
        jsonObject.add("can_repeat_ids", canRepeatIds);

        JsonArray canBroadcastIds = new JsonArray();
        CanBroadcastIds srcCanBroadcastIds = src.getCanBroadcastIds();
        // Same positional layout as the repeat ids, with eight slots from id0 to id7.
        if (srcCanBroadcastIds != null) {
            canBroadcastIds.add(canIdToJson(srcCanBroadcastIds.getId0()));
            canBroadcastIds.add(canIdToJson(srcCanBroadcastIds.getId1()));
            canBroadcastIds.add(canIdToJson(srcCanBroadcastIds.getId2()));
            canBroadcastIds.add(canIdToJson(srcCanBroadcastIds.getId3()));
            canBroadcastIds.add(canIdToJson(srcCanBroadcastIds.getId4()));
            canBroadcastIds.add(canIdToJson(srcCanBroadcastIds.getId5()));
            canBroadcastIds.add(canIdToJson(srcCanBroadcastIds.getId6()));
            canBroadcastIds.add(canIdToJson(srcCanBroadcastIds.getId7()));
        }
        jsonObject.add("can_broadcast_ids", canBroadcastIds);

        JsonArray canRepeatIntervals = new JsonArray();
        CanRepeatInterval srcRepeatIntervals = src.getCanRepeatIntervals();
        // Intervals are written as bare numbers in slot order 0 to 3. A byte of -1 becomes 255, so
        // values span 0 to 255.
        if (srcRepeatIntervals != null) {
            canRepeatIntervals.add(srcRepeatIntervals.getCanRepeatId0() & 0xFF); // Create an unsigned integer from the signed byte
            canRepeatIntervals.add(srcRepeatIntervals.getCanRepeatId1() & 0xFF); // Create an unsigned integer from the signed byte
            canRepeatIntervals.add(srcRepeatIntervals.getCanRepeatId2() & 0xFF); // Create an unsigned integer from the signed byte
            canRepeatIntervals.add(srcRepeatIntervals.getCanRepeatId3() & 0xFF); // Create an unsigned integer from the signed byte
        }
        jsonObject.add("can_repeat_intervals", canRepeatIntervals);

        JsonObject antennaConfig = new JsonObject();
        Antenna srcAntennaConfig = src.getAntenna();
        if (srcAntennaConfig != null) {
            antennaConfig.addProperty("gps_config", srcAntennaConfig.getGps().getNamed());
            antennaConfig.addProperty("rf_config", srcAntennaConfig.getRf().getNamed());
        }
        jsonObject.add("antenna", antennaConfig);

        LinkLostTimeout srcLinkLostTimeout = src.getLinkLostTimeout();
        // When the timeout is absent the ternary yields null, which addProperty stores as a JSON
        // null, so the key is still present in the tree.
        jsonObject.addProperty("link_lost_timeout", srcLinkLostTimeout != null ? srcLinkLostTimeout.getTimeoutMs() : null);

        CanTiming srcCanTiming = src.getCanTiming();
        // A missing CanTiming and a missing timing register both give a JSON null for can_timing.
        jsonObject.addProperty("can_timing", srcCanTiming != null ? (srcCanTiming.getTimingRegister() != null ? srcCanTiming.getTimingRegister().getNamed() : null) : null);

        JsonObject flags = new JsonObject();
        SettingsFlags srcFlags = src.getFlags();
        if (srcFlags != null) {
            // Only the CAN termination flag is exported, written as the boolean that isFlagEnabled
            // returns.
            flags.addProperty("can_termination", srcFlags.isFlagEnabled(Flag.FLAG_CAN_TERMINATION));
        }
        jsonObject.add("flags", flags);

        return jsonObject;
    }

    /**
     * Builds the object shared by all id lists: the enabled flag as given, and the id masked to 0
     * to 65535, so a stored value of -32767 is written as 32769.
     */
    private JsonElement canIdToJson(CanId id) {
        JsonObject canIdJson = new JsonObject();
        canIdJson.addProperty("enabled", id.getEnabled());
        canIdJson.addProperty("id", id.getValue() & 0xFFFF); // Create an unsigned integer from the signed short
        return canIdJson;
    }
}

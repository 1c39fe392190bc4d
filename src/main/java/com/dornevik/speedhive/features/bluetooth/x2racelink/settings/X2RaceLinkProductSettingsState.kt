/*
 * Holds the editable state for each settings group, and each group is null until set. The
 * properties are var, so this data class is changed in place rather than copied.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

data class X2RaceLinkProductSettingsState(
    var canFilterSettings: CanFilterSettingsEditableDto? = null,
    var linkLostTimeout: LinkLostTimeoutEditableDto? = null,
    var canTiming: CanTimingEditableDto? = null,
    var canEndResistor: CanEndResistorEditableDto? = null,
    var canIds: CanIdsEditableDto? = null,
    var canRepeat: CanRepeatEditableDto? = null,
    var canBroadcast: CanBroadcastEditableDto? = null,
    var canDeduplicateEditableDto : CanDeduplicateEditableDto? = null
)

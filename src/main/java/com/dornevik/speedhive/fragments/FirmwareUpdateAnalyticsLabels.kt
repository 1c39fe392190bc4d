/*
 * Declares three file-private string constants, visible only inside this file.
 */
package com.dornevik.speedhive.fragments

private const val NonSpecific = "Non Specific"
private const val UpdateFwPopover = "Update Firmware Popover"
private const val UpdateFwMessagePopover = "Update Firmware Message Popover"

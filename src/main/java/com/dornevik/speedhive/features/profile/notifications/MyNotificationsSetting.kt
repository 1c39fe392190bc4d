/*
 * Models one notification preference of an account: which setting it is, whether it is on, and
 * whether its control is usable. name maps the setting to its display label. updateSettings picks
 * the UsersAndProductsApi call that stores enabled for accountId. Parceling writes the setting
 * ordinal (-1 for none), authorization, accountId, enabled and controlEnabled in that order, and
 * the Parcel constructor reads them back in the same order.
 */
package com.dornevik.speedhive.features.profile.notifications

import android.os.Parcel
import android.os.Parcelable
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import io.reactivex.Completable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MyNotificationsSetting : Parcelable, KoinComponent {

    /**
     * Injected lazily through Koin, and used only by updateSettings.
     */
    private val usersAndProductsApi: UsersAndProductsApi by inject()

    /**
     * Nullable because a parcel may carry -1, which means no setting.
     */
    private var settingName: SettingName?
    var authorization: String?
        private set
    var accountId: String?
        private set
    var enabled: kotlin.Boolean
    var controlEnabled: kotlin.Boolean
    var invertSettingUI: kotlin.Boolean = false

    /**
     * Parcels store these by ordinal, so reordering or inserting entries changes which setting an
     * existing parcel restores to.
     */
    enum class SettingName {
        NOTIFY_EMAIL,
        NOTIFY_APP,
        NOTIFY_EVENTS_PUBLISHED,
        NOTIFY_FRIEND_EVENT_PUBLISHED,
        NOTIFY_FRIEND_FOLLOWED,
        NOTIFY_SESSION_STARTED,
        NOTIFY_FRIEND_SESSION_STARTED,
        NOTIFY_EXPIRE_TX
    }

    @JvmOverloads
    constructor(settingName: SettingName,
                authorization: String,
                accountId: String,
                enabled: kotlin.Boolean,
                controlEnabled: kotlin.Boolean = true,
                invertSettingUI: kotlin.Boolean = false) {
        this.settingName = settingName
        this.authorization = authorization
        this.accountId = accountId
        this.enabled = enabled
        this.controlEnabled = controlEnabled
        this.invertSettingUI = invertSettingUI
    }

    /**
     * Reads in exactly the order writeToParcel writes; an int of -1 gives a null setting, and any
     * other value indexes values(), e.g. 3 gives NOTIFY_FRIEND_EVENT_PUBLISHED.
     */
    protected constructor(`in`: Parcel) {
        controlEnabled = true
        val tmpName = `in`.readInt()
        settingName = if (tmpName == -1) null else SettingName.values()[tmpName]
        authorization = `in`.readString()
        accountId = `in`.readString()
        // Any non-zero byte reads as true, matching the 1/0 bytes written below.
        enabled = `in`.readByte().toInt() != 0
        controlEnabled = `in`.readByte().toInt() != 0
    }

    val setting: SettingName?
        get() = settingName

    override fun describeContents(): kotlin.Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: kotlin.Int) {
        // -1 marks a null setting, because an ordinal is never negative.
        dest.writeInt(if (settingName == null) -1 else settingName!!.ordinal)
        dest.writeString(authorization)
        dest.writeString(accountId)
        dest.writeByte((if (enabled) 1 else 0)!!.toByte())
        dest.writeByte((if (controlEnabled) 1 else 0)!!.toByte())
    }

    val name: String
        get() {
            // A null setting falls through to an empty label.
            return when (settingName)  {
                SettingName.NOTIFY_EMAIL -> "My Event Results are Published"
                SettingName.NOTIFY_APP -> "Turn off all Push Notifications"
                SettingName.NOTIFY_EVENTS_PUBLISHED -> "My Event Results are Published"
                SettingName.NOTIFY_FRIEND_EVENT_PUBLISHED -> "New Event Results of People I Follow"
                SettingName.NOTIFY_FRIEND_FOLLOWED -> "I have new Followers"
                SettingName.NOTIFY_SESSION_STARTED -> "My Event is Live"
                SettingName.NOTIFY_FRIEND_SESSION_STARTED -> "Live Results of People I Follow"
                SettingName.NOTIFY_EXPIRE_TX -> "My Transponder is about to expire"
                else -> ""
            }
        }

    /**
     * Each read builds a Completable from the current accountId and enabled, so change enabled
     * before reading it; a null setting gives an already-completed Completable that calls no API.
     */
    val updateSettings: Completable
        get() {
            return when (settingName) {
                SettingName.NOTIFY_EMAIL -> usersAndProductsApi.setEmailNotify(accountId, enabled)
                SettingName.NOTIFY_APP -> usersAndProductsApi.setAppNotify(accountId, enabled)
                SettingName.NOTIFY_EVENTS_PUBLISHED -> usersAndProductsApi.setEventsPublishedNotify(accountId, enabled)
                SettingName.NOTIFY_FRIEND_EVENT_PUBLISHED -> usersAndProductsApi.setFriendEventsPublishedNotify(accountId, enabled)
                SettingName.NOTIFY_FRIEND_FOLLOWED -> usersAndProductsApi.setFriendFollowedNotify(accountId, enabled)
                SettingName.NOTIFY_SESSION_STARTED -> usersAndProductsApi.setSessionStartedNotify(accountId, enabled)
                SettingName.NOTIFY_FRIEND_SESSION_STARTED -> usersAndProductsApi.setFriendSessionStartedNotify(accountId, enabled)
                SettingName.NOTIFY_EXPIRE_TX -> usersAndProductsApi.setProductExpireWarningNotify(accountId, enabled)
                else -> Completable.complete()
            }
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyNotificationsSetting> = object : Parcelable.Creator<MyNotificationsSetting> {
            override fun createFromParcel(source: Parcel): MyNotificationsSetting {
                return MyNotificationsSetting(source)
            }

            override fun newArray(size: kotlin.Int): Array<MyNotificationsSetting?> {
                return arrayOfNulls(size)
            }
        }
    }
}

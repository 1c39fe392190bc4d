package com.dornevik.speedhive.utils

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Parcelable for Kotlin classes: describeContents defaults to 0, only writeToParcel is left.
 */
interface KParcelable : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int)
}

/**
 * A Parcelable.Creator that builds each instance through the given parcel constructor.
 */
inline fun <reified T> parcelableCreator(crossinline create: (Parcel) -> T) =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = create(source)
        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }

/**
 * Reads a date written by writeDate; -1 stands for null.
 */
fun Parcel.readDate(): Date? = readLong().let { if (it == -1L) null else Date(it) }

fun Parcel.writeDate(date: Date?) = writeLong(date?.time ?: -1L)

/**
 * readTypedObject for every API level: a 0 flag stands for null, 1 for an object that follows.
 */
fun <T> Parcel.readTypedObjectCompat(creator: Parcelable.Creator<T>): T? =
    if (readInt() != 0) creator.createFromParcel(this) else null

fun <T : Parcelable> Parcel.writeTypedObjectCompat(value: T?, flags: Int) {
    if (value != null) {
        writeInt(1)
        value.writeToParcel(this, flags)
    } else {
        writeInt(0)
    }
}

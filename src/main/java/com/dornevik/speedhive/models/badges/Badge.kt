/*
 * Holds one achievement badge for a racer's profile and makes it Parcelable so it can be passed
 * between Android components. The private parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Nullable numbers are written as 0, and the badge type as -1 when
 * null, so after a round trip a missing number reads back as 0 rather than null. Display helpers
 * build a title, a subtitle and an empty-state icon from the fields. getBinding picks a card
 * layout and view model by badge type and hands this badge to that model.
 */
package com.dornevik.speedhive.models.badges

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ViewDataBinding
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.profile.achievements.BindingItem
import com.dornevik.speedhive.features.profile.achievements.cards.AchievementBestLapCardViewModel
import com.dornevik.speedhive.features.profile.achievements.cards.AchievementPersonalBestCardViewModel
import com.dornevik.speedhive.features.profile.achievements.cards.AchievementPodiumCardViewModel
import com.dornevik.speedhive.features.profile.achievements.cards.AchievementPositionCardViewModel
import com.dornevik.speedhive.features.profile.achievements.cards.AchievementStatsCardViewModel
import com.dornevik.speedhive.helpers.DateHelper
import com.dornevik.speedhive.utils.KParcelable
import com.dornevik.speedhive.utils.readDate
import com.dornevik.speedhive.utils.readTypedObjectCompat
import com.dornevik.speedhive.utils.writeDate
import com.dornevik.speedhive.utils.writeTypedObjectCompat
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1
import java.util.Date

data class Badge(val badgeType: BadgeType?,
                 val racer: BadgeRacer?,
                 val eventId: Int?,
                 val eventName: String?,
                 val eventDate: Date?,
                 val trackName: String?,
                 val sessionId: Int?,
                 val sessionGroup: String?,
                 val sessionName: String?,
                 val className: String?,
                 val bestLap: Int?,
                 val bestTime: String?,
                 val bestPosition: Int?,
                 val nrRacers: Int?,
                 val bestSpeed: String?,
                 val nrLaps: Int?,
                 val nrSessions: Int?,
                 val podium: ArrayList<BadgeRacer>?,
                 var total: Int?) : KParcelable {

    /**
     * Field order here must match writeToParcel one for one; adding, removing or reordering a
     * field on one side only makes every later field read from the wrong position. Only a stored
     * ordinal of 0 or more is looked up in BadgeType.values(); the -1 written for a null type
     * becomes null again.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it >= 0) BadgeType.values()[it] else null },
            parcel.readTypedObjectCompat(BadgeRacer.CREATOR),
            parcel.readInt(),
            parcel.readString(),
            parcel.readDate(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.createTypedArrayList(BadgeRacer.CREATOR),
            parcel.readInt()) {
    }

    /**
     * Builds an empty badge of the given type: total is 0, so isEmpty is true and title returns
     * the plural category name, such as "Wins".
     */
    constructor(badgeType: BadgeType?) : this(badgeType, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null is written as -1 because 0 is a valid ordinal and the reader treats any negative
        // value as null.
        parcel.writeInt(badgeType?.ordinal ?: -1)
        parcel.writeTypedObjectCompat(racer, flags)
        // A null eventId is written as 0 and reads back as 0, not null; the same holds for the
        // other Int fields below.
        parcel.writeInt(eventId ?: 0)
        parcel.writeString(eventName)
        parcel.writeDate(eventDate)
        parcel.writeString(trackName)
        parcel.writeInt(sessionId ?: 0)
        parcel.writeString(sessionGroup)
        parcel.writeString(sessionName)
        parcel.writeString(className)
        parcel.writeInt(bestLap ?: 0)
        parcel.writeString(bestTime)
        parcel.writeInt(bestPosition ?: 0)
        parcel.writeInt(nrRacers ?: 0)
        parcel.writeString(bestSpeed)
        parcel.writeInt(nrLaps ?: 0)
        parcel.writeInt(nrSessions ?: 0)
        // A null podium round-trips as null, because createTypedArrayList returns null for the
        // negative length that writeTypedList writes for a null list.
        parcel.writeTypedList(podium)
        // A null total comes back as 0, which isEmpty then treats as an empty badge.
        parcel.writeInt(total ?: 0)
    }

    override fun describeContents(): Int {
        return super<KParcelable>.describeContents()
    }

    companion object {
        /**
         * Sample data used by DEFAULT.
         */
        val defaultRacer = BadgeRacer("191", "Alex Example", 2, "DORNEVIK-GA-00000000000000000000000000000000")
        /**
         * Holds the same racer instance three times.
         */
        val defaultPodium = arrayListOf(defaultRacer, defaultRacer, defaultRacer)

        /**
         * Filled-in sample badge. Date() is evaluated once when the companion object is
         * initialised, so every use shares that moment as its event date.
         */
        val DEFAULT = Badge(BadgeType.PersonalBest,
                defaultRacer,
                1534315,
                "Sample Motocross Meeting",
                Date(),
                "Example Circuit",
                4883187,
                "EXPERTS",
                "Heat 2",
                "OVERALL",
                3,
                "3:25.467",
                2,
                8,
                "4:25.738",
                11,
                3,
                defaultPodium,
                15)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Badge> {
            override fun createFromParcel(parcel: Parcel) = Badge(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Badge>(size)
        }
    }


    /**
     * A null part is printed as "null"; for example, "EXPERTS" with a null session name gives
     * "EXPERTS / null".
     */
    fun groupAndSessionName() = "$sessionGroup / $sessionName"
    fun classAndDate() : String {
        val date = DateHelper.getShortDate(this.eventDate)
        // With className "OVERALL" the result is "OVERALL " followed by the short date. Without a
        // class name, only the date is returned.
        return if(className != null) "$className $date" else date!!
    }

    fun title(): String {

        // An empty badge shows the category heading instead of a count.
        if(isEmpty()) {
            return when(badgeType) {
                BadgeType.Event -> "Events"
                BadgeType.PersonalBest -> "Personal Bests"
                BadgeType.Win -> "Wins"
                BadgeType.Podium -> "Podiums"
                BadgeType.TopFive -> "Top 5s"
                BadgeType.BestLap -> "Session Best Laps"
                else -> ""
            }
        } else {
            // A null total is not treated as empty by isEmpty, so it reaches this branch and
            // counts as 0.
            var total = total ?: 0

            return when(badgeType) {
                // The plural "s" is added only above 1: a total of 1 gives "1 Event", and 3 gives
                // "3 Events".
                BadgeType.Event -> "$total Event" + if (total > 1) "s" else ""
                BadgeType.PersonalBest -> "$total Personal Best" + if(total > 1) "s" else ""
                BadgeType.Win -> "$total Win" + if(total > 1) "s" else ""
                BadgeType.Podium -> "$total Podium" + if(total > 1) "s" else ""
                BadgeType.TopFive -> "$total Top 5" + if(total > 1) "s" else ""
                BadgeType.BestLap -> "$total Session Best Lap" + if (total > 1) "s" else ""
                else -> ""
            }
        }
    }

    /**
     * Only an exact 0 counts as empty; a null total does not.
     */
    fun isEmpty() = total == 0

    /**
     * Win and TopFive share the position card layout and view model. The badge is given to the
     * model through setItem before the model is wrapped. A null badgeType yields null, so callers
     * must handle a missing card.
     */
    fun getBinding(activityComponent: ActivityComponent, openItem: RunnableThrowsException1<Any>?, viewType: BadgeViewType) : BindingItem<*, *>? {
        return when(badgeType) {
            BadgeType.Event -> BindingItem<Any, ViewDataBinding>(R.layout.achievement_stats_card_view, AchievementStatsCardViewModel(activityComponent, openItem, viewType).apply { setItem(this@Badge) })
            BadgeType.PersonalBest -> BindingItem<Any, ViewDataBinding>(R.layout.achievement_personal_best_card_view, AchievementPersonalBestCardViewModel(activityComponent, openItem, viewType).apply { setItem(this@Badge) })
            BadgeType.Win -> BindingItem<Any, ViewDataBinding>(R.layout.achievement_position_card_view, AchievementPositionCardViewModel(activityComponent, openItem, viewType).apply { setItem(this@Badge) })
            BadgeType.Podium -> BindingItem<Any, ViewDataBinding>(R.layout.achievement_podium_card_view, AchievementPodiumCardViewModel(activityComponent, openItem, viewType).apply { setItem(this@Badge) })
            BadgeType.TopFive -> BindingItem<Any, ViewDataBinding>(R.layout.achievement_position_card_view, AchievementPositionCardViewModel(activityComponent, openItem, viewType).apply { setItem(this@Badge) })
            BadgeType.BestLap -> BindingItem<Any, ViewDataBinding>(R.layout.achievement_best_lap_card_view, AchievementBestLapCardViewModel(activityComponent, openItem, viewType).apply { setItem(this@Badge) })
            else -> null
        }
    }

    /**
     * Returns the icon for a badge's empty state; a null type falls back to a transparent
     * drawable.
     */
    fun emptyBackground(): Int {
        return when(badgeType) {
            BadgeType.Event -> R.drawable.ic_events
            BadgeType.PersonalBest -> R.drawable.ic_pb
            BadgeType.Win -> R.drawable.ic_wins
            BadgeType.Podium -> R.drawable.ic_podiums
            BadgeType.TopFive -> R.drawable.ic_top5
            BadgeType.BestLap -> R.drawable.ic_sessionbest
            else -> R.drawable.transparent
        }
    }

}

package com.dornevik.speedhive.models.eventresults

import com.dornevik.speedhive.R

/**
 * The enum list of known sports.
 *
 * For each sport, we have multiple variables:
 *
 * - a [label], which represents the default human-readable name of this sport
 * - a [shortName], which is used in areas where a lot of space isn't available
 * - an [apiName], which is a string representation used by some of the API methods
 * - an [id], which is the unique identifier of the sport
 * - an application [order], which is the order this sport is displayed in the application
 */
enum class Sport(
    val label: String,
    val shortName: String,
    val apiName: String,
    val icon: Int,
    val iconMini: Int,
    val cover: Int,
    val id: String,
    val order: Int
) {
    ALL_SPORTS(
        label = "All Sports",
        shortName = "Sports",
        apiName = "",
        icon = R.drawable.all,
        iconMini = R.drawable.all_mini,
        cover = R.drawable.cover_other,
        id = "",
        order = 7
    ),
    /**
     * Entries are listed in declaration order, which differs from the order field, so sort by
     * order for display.
     */
    KARTING(
        label = "Karting",
        shortName = "Karting",
        apiName = "Karting",
        icon = R.drawable.karting,
        iconMini = R.drawable.karting_mini,
        cover = R.drawable.cover_karting,
        id = "102",
        order = 0
    ),
    MOTOCROSS(
        label = "Motocross",
        shortName = "MX",
        apiName = "MX",
        icon = R.drawable.mx,
        iconMini = R.drawable.mx_mini,
        cover = R.drawable.cover_mx,
        id = "104",
        order = 1
    ),
    CAR_RACING(
        label = "Car Racing",
        shortName = "Car",
        apiName = "Car",
        icon = R.drawable.car,
        iconMini = R.drawable.car_mini,
        cover = R.drawable.cover_car,
        id = "101",
        order = 2
    ),
    /**
     * apiName "Bike" differs from label and shortName, so API lookups must use apiName.
     */
    MOTORCYCLE(
        label = "Motorcycle",
        shortName = "Motor",
        apiName = "Bike",
        icon = R.drawable.motor,
        iconMini = R.drawable.motor_mini,
        cover = R.drawable.cover_motor,
        id = "100",
        order = 3
    ),
    RC_CAR(
        label = "RC Racing",
        shortName = "RC",
        apiName = "RC",
        icon = R.drawable.rc,
        iconMini = R.drawable.rc_mini,
        cover = R.drawable.cover_rc,
        id = "105",
        order = 4
    ),
    STOCK_CAR(
        label = "Stock Car",
        shortName = "Stock",
        apiName = "StockCar",
        icon = R.drawable.stockcar,
        iconMini = R.drawable.stockcar_mini,
        cover = R.drawable.cover_stock,
        id = "106",
        order = 5
    ),
    OTHER_SPORTS(
        label = "Other",
        shortName = "Other",
        apiName = "Other",
        icon = R.drawable.other,
        iconMini = R.drawable.other_mini,
        cover = R.drawable.cover_other,
        id = "107",
        order = 6
    ),
    /**
     * Uses one drawable for both icon and iconMini.
     */
    HORSE_RACING(
        label = "Equine",
        shortName = "Equine",
        apiName = "Equine",
        icon = R.drawable.horse_racing__icon,
        iconMini = R.drawable.horse_racing__icon,
        cover = R.drawable.cover_horse,
        id = "108",
        order = 7
    );

    companion object {
        /**
         * Matching ignores case, so "mx" and "MX" both give MOTOCROSS. Null or unknown names fall
         * back to OTHER_SPORTS rather than throwing.
         */
        @JvmStatic
        fun fromApiName(sport: String?): Sport =
            Sport.entries
                .firstOrNull { it.apiName.equals(sport, ignoreCase = true) }
                ?: OTHER_SPORTS

        /**
         * Matches the id string, so "104" gives MOTOCROSS. Null or unknown ids also return
         * OTHER_SPORTS.
         */
        @JvmStatic
        fun fromApiId(id: String?): Sport =
            Sport.entries
                .firstOrNull { it.id.equals(id, ignoreCase = true) }
                ?: OTHER_SPORTS
    }

    /**
     * Returns label, so string templates show "Car Racing" rather than CAR_RACING.
     */
    override fun toString() = label
}

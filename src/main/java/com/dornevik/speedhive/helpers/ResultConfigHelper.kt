/*
 * Turns a ResultConfig's ten section flags into table columns. One overload returns header labels,
 * and the other returns the matching values from a Result. Both check section0 through section9 in
 * the same order, so the two lists line up index by index.
 */
package com.dornevik.speedhive.helpers

import com.dornevik.speedhive.models.livetiming.Result
import com.dornevik.speedhive.models.livetiming.ResultConfig

class ResultConfigHelper {
    companion object {
        fun mapConfigurableColumns(resultConfig: ResultConfig): ArrayList<String> {
            val list = arrayListOf<String>()

            // Labels are one-based: section0 becomes "Sector 1". For example, with only section0
            // and section2 set, the headers are Sector 1 and Sector 3.
            if(resultConfig.section0) list.add("Sector 1")
            if(resultConfig.section1) list.add("Sector 2")
            if(resultConfig.section2) list.add("Sector 3")
            if(resultConfig.section3) list.add("Sector 4")
            if(resultConfig.section4) list.add("Sector 5")
            if(resultConfig.section5) list.add("Sector 6")
            if(resultConfig.section6) list.add("Sector 7")
            if(resultConfig.section7) list.add("Sector 8")
            if(resultConfig.section8) list.add("Sector 9")
            if(resultConfig.section9) list.add("Sector 10")

            return list
        }

        fun mapConfigurableColumns(resultConfig: ResultConfig, result: Result): ArrayList<String> {
            val list = arrayListOf<String>()

            // Each enabled flag adds the Result field with the same index. With section0 and
            // section2 set, the list is result.section0 then result.section2, which lines up with
            // the headers above. Changing one overload without the other would misalign them.
            if(resultConfig.section0) list.add(result.section0)
            if(resultConfig.section1) list.add(result.section1)
            if(resultConfig.section2) list.add(result.section2)
            if(resultConfig.section3) list.add(result.section3)
            if(resultConfig.section4) list.add(result.section4)
            if(resultConfig.section5) list.add(result.section5)
            if(resultConfig.section6) list.add(result.section6)
            if(resultConfig.section7) list.add(result.section7)
            if(resultConfig.section8) list.add(result.section8)
            if(resultConfig.section9) list.add(result.section9)

            return list
        }
    }
}

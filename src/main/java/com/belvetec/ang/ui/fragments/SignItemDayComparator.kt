/*
 * Orders sign items by day in ascending natural order, suitable for sorting.
 */
package com.belvetec.ang.ui.fragments

class SignItemDayComparator : Comparator<ShareFragment.SignItem> {
    override fun compare(o1: ShareFragment.SignItem, o2: ShareFragment.SignItem): Int {
        return compareValues(o1.day, o2.day)
    }
}

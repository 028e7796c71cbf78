/*
 * Reads a BarcodeData through DelegateWrapper kind 0 as records, once for a barcode with a URL, a
 * contact and corners, and once for a barcode with nothing set.
 */
package app.plugin

import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import common.BarcodeData
import entries.PhoneEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import values.LinkValue

@RunWith(RobolectricTestRunner::class)
class BarcodeTest {
    @Test
    fun readsBarcodeAsRecords() {
        val contact = BarcodeData.ContactInfo(phones = arrayOf(PhoneEntry("555", 2), null))
        val barcode = DelegateWrapper(0, BarcodeData(
            url = Uri.parse("https://example.com/a/b"),
            contactInfo = contact,
            cornerPoints = arrayOf(Point(1, 5), Point(4, 2)),
        ))
        assertEquals(LinkValue(3, "example.com", "/a/b"), barcode.getUrl())
        // The null phone entry is dropped, leaving a list with one entry.
        assertEquals(listOf(PhoneEntry("555", 2)), barcode.getContactInfo()!!.phones)
        // Left and top are the smallest x and y, and right and bottom are the largest: x values 1
        // and 4 with y values 5 and 2 give (1,2,4,5).
        assertEquals(Rect(1, 2, 4, 5), barcode.getBoundingBox())

        val plain = DelegateWrapper(0, BarcodeData(cornerPoints = arrayOf()))
        assertNull(plain.getUrl())
        assertNull(plain.getContactInfo())
        assertNull(plain.getCalendarEvent())
        // With no corners the box keeps its starting extremes: left and top stay at Int.MAX_VALUE,
        // right and bottom at Int.MIN_VALUE.
        assertEquals(Rect(Int.MAX_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MIN_VALUE), plain.getBoundingBox())
    }
}

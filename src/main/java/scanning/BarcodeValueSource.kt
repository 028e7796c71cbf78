/*
 * A getter interface over one scanned barcode. The tests read these getters through
 * DelegateWrapper over a BarcodeData, where each value the barcode lacks comes back as null.
 */
package scanning

import android.graphics.Point
import android.graphics.Rect
import contacts.ContactRecord
import entries.DriverLicenseEntry
import entries.EmailEntry
import entries.GeoPointEntry
import entries.PhoneEntry
import records.SmsRecord
import values.LinkValue
import widget.CalendarEventValue

/**
 * The values of one scanned barcode, with its structured values converted into the plugin's
 * records.
 */
interface BarcodeValueSource {
    fun getValueType(): Int
    fun getCalendarEvent(): CalendarEventValue?
    fun getDriverLicense(): DriverLicenseEntry?
    fun getContactInfo(): ContactRecord?
    fun getRawBytes(): ByteArray?
    fun getRawValue(): String?
    fun getDisplayValue(): String?
    fun getFormat(): Int
    /**
     * In BarcodeTest the bounding box is the minimum and maximum of these points: corners (1,5)
     * and (4,2) give Rect(1,2,4,5).
     */
    fun getCornerPoints(): Array<Point>?
    fun getBoundingBox(): Rect?
    fun getUrl(): LinkValue?
    fun getSimpleUrl(): LinkValue?
    fun getEmail(): EmailEntry?
    fun getPhone(): PhoneEntry?
    fun getSms(): SmsRecord?
    fun getGeoPoint(): GeoPointEntry?
}

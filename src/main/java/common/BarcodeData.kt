/*
 * Holds everything a scanner may report about one barcode. Every field defaults to zero or null,
 * so a caller names only the values a barcode has. BarcodeTest wraps instances in DelegateWrapper
 * and reads them back as records: a URL as a LinkValue, contacts with null array entries dropped,
 * and a bounding box taken from the corners.
 */
package common

import android.graphics.Point
import android.net.Uri
import entries.AddressEntry
import entries.DriverLicenseEntry
import entries.EmailEntry
import entries.GeoPointEntry
import entries.PhoneEntry
import records.PersonNameRecord
import records.SmsRecord
import widget.CalendarEventValue

/**
 * The scanner's result. A barcode gives only the values it holds; the others stay null.
 */
class BarcodeData(
    val valueType: Int = 0,
    val format: Int = 0,
    val rawValue: String? = null,
    val displayValue: String? = null,
    val rawBytes: ByteArray? = null,
    val cornerPoints: Array<Point>? = null,
    val calendarEvent: CalendarEventValue? = null,
    val driverLicense: DriverLicenseEntry? = null,
    val contactInfo: ContactInfo? = null,
    val url: Uri? = null,
    val simpleUrl: Uri? = null,
    val email: EmailEntry? = null,
    val phone: PhoneEntry? = null,
    val sms: SmsRecord? = null,
    val geoPoint: GeoPointEntry? = null,
) {
    /**
     * The arrays and their entries may be null. In BarcodeTest, null phone entries are gone once
     * the contact is read back as a ContactRecord.
     */
    class ContactInfo(
        val name: PersonNameRecord? = null,
        val organization: String? = null,
        val jobTitle: String? = null,
        val phones: Array<PhoneEntry?>? = null,
        val emails: Array<EmailEntry?>? = null,
        val urls: Array<String>? = null,
        val addresses: Array<AddressEntry?>? = null,
    )
}

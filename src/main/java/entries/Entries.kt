/*
 * Plain value records for what a scanned barcode can carry: a driver license, an email, a phone
 * number, a geographic point and a postal address.
 */
package entries

data class DriverLicenseEntry(
    val documentType: String?,
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val gender: String?,
    val addressStreet: String?,
    val addressCity: String?,
    val addressState: String?,
    val addressZip: String?,
    val licenseNumber: String?,
    val issueDate: String?,
    val expiryDate: String?,
    val birthDate: String?,
    val issuingCountry: String?,
)

data class EmailEntry(val address: String?, val addressType: Int, val subject: String?, val body: String?)

data class PhoneEntry(val number: String?, val phoneNumberType: Int)

data class GeoPointEntry(val latitude: Double, val longitude: Double)

/**
 * lines may be null as a whole, which is a different case from an empty list.
 */
data class AddressEntry(val type: Int, val lines: List<String>?)

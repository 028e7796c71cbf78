/*
 * A contact whose multi-valued fields are non-null lists, unlike the nullable arrays with nullable
 * entries in BarcodeData.ContactInfo.
 */
package contacts

import entries.AddressEntry
import entries.EmailEntry
import entries.PhoneEntry
import records.PersonNameRecord

data class ContactRecord(
    val name: PersonNameRecord?,
    val organization: String?,
    val jobTitle: String?,
    val phones: List<PhoneEntry>,
    val emails: List<EmailEntry>,
    val urls: List<String>,
    val addresses: List<AddressEntry>,
)

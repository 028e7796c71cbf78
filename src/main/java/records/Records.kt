/*
 * Value records for the parts of a person's name and for an SMS message with its number and type.
 */
package records

data class PersonNameRecord(
    val formattedName: String?,
    val pronunciation: String?,
    val prefix: String?,
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val suffix: String?,
)

data class SmsRecord(val type: Int, val message: String?, val phoneNumber: String?)

/*
 * A URL split into a type code, its host and its path.
 */
package values

data class LinkValue(val type: Int, val host: String?, val path: String?)

/*
 * Value holder for a document's page count; equality and hashing depend on that count alone.
 */
package pdf.view

class DocInfo(val numPages: Int) {
  override fun equals(other: Any?): Boolean =
    when {
      this === other -> true
      other !is DocInfo -> false
      else -> numPages == other.numPages
    }

  override fun hashCode(): Int {
    return numPages
  }

  override fun toString(): String {
    return "DocInfo(numPages=$numPages)"
  }
}

/*
 * Holds the description of one downloadable item in eight fields that are set once in the
 * constructor and never change. Equality, hashing and toString cover all eight fields. Only id,
 * url, name, totalBytes and the internal-download flag have getters; loId, type and parentId are
 * read only by equals, hashCode and toString.
 */
package app.util

class DownloadableObject {

  private val id: String

  private val url: String

  private val name: String

  private val loId: String

  private val type: Int

  private val internalDownload: Boolean

  private val parentId: String?

  private val totalBytes: Long

  /**
   * Takes every field up front, so an instance is complete from construction. The
   * isInternalDownload argument is stored as internalDownload, which the getter of that name
   * returns.
   */
  constructor(
    id: String,
    url: String,
    name: String,
    loId: String,
    type: Int,
    isInternalDownload: Boolean,
    parentId: String?,
    totalBytes: Long
  ) {
    this.id = id
    this.url = url
    this.name = name
    this.loId = loId
    this.type = type
    internalDownload = isInternalDownload
    this.parentId = parentId
    this.totalBytes = totalBytes
  }

  fun getId(): String {
    return id
  }

  fun isInternalDownload(): Boolean {
    return internalDownload
  }

  fun getName(): String {
    return name
  }

  fun getTotalBytes(): Long {
    return totalBytes
  }

  fun getUrl(): String {
    return url
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Two objects are equal only when all eight fields match, including the nullable parentId,
    // which compares equal when both are null.
    if (other !is DownloadableObject) return false
    return id == other.id &&
      url == other.url &&
      name == other.name &&
      loId == other.loId &&
      type == other.type &&
      internalDownload == other.internalDownload &&
      parentId == other.parentId &&
      totalBytes == other.totalBytes
  }

  /**
   * Folds the fields in the same order as equals, multiplying by 31 at each step, so equal objects
   * get equal hashes; a null parentId adds 0.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = result * 31 + url.hashCode()
    result = result * 31 + name.hashCode()
    result = result * 31 + loId.hashCode()
    result = result * 31 + type
    result = result * 31 + (if (internalDownload) 1 else 0)
    result = result * 31 + (parentId?.hashCode() ?: 0)
    result = result * 31 + totalBytes.hashCode()
    return result
  }

  override fun toString(): String {
    return "DownloadableObject(id=$id, url=$url, name=$name, loId=$loId, type=$type, " +
      "internalDownload=$internalDownload, parentId=$parentId, totalBytes=$totalBytes)"
  }
}

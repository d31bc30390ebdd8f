/*
 * Holds a section's type, id, optional name and description and a static version number, with
 * value equality over all five fields, so sections that differ only in version compare unequal.
 */
package com.caltavik.android.parser.dwo.coaching

class StaticSection(val type: Int, val id: String, val name: String?, val desc: String?, val staticVersion: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticSection) return false

        if (type != other.type) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (desc != other.desc) return false
        if (staticVersion != other.staticVersion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + id.hashCode()
        // A null name or description adds 0 to the hash, while equality still tells null apart
        // from any text because it compares the nullable values directly.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + staticVersion
        return result
    }

    override fun toString(): String {
        return "StaticSection(type=$type, id=$id, name=$name, desc=$desc, staticVersion=$staticVersion)"
    }
}

/*
 * A login option with a required name and an optional picture; the class never sets either one.
 */
package com.caltavik.android.beans.responses.login

class LoginOptionsResp {
    lateinit var name: String
        private set

    var pic: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LoginOptionsResp) return false

        if (name != other.name) return false
        if (pic != other.pic) return false

        return true
    }

    /**
     * A null pic adds 0, which matches equals treating two null pics as equal; an unset name
     * throws here.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (pic?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoginOptionsResp(name=$name, pic=$pic)"
    }
}

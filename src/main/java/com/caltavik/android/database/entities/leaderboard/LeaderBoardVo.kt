/*
 * Holds one leaderboard entry that is shown as a recycler row and keyed by its id. Most setters
 * are private, so outside code can only read those fields, while name and medal stay publicly
 * writable. equals and hashCode cover all eight fields, so two entries with the same id but
 * different scores are not equal.
 */
package com.caltavik.android.database.entities.leaderboard

import com.caltavik.android.database.enums.OptedState
import com.caltavik.android.vos.RecyclerRowItem

class LeaderBoardVo : RecyclerRowItem<String> {
    lateinit var id : String
        private set
    lateinit var name : String
    var pic : String? = null
        private set
    var rank : Int = 0
        private set
    var score : Int = 0
        private set
    var medal : String? = null
    lateinit var optedState : OptedState
     private set
    var username : String? = null
     private set

    /**
     * Returns the lateinit id, so reading it before id is assigned throws
     * UninitializedPropertyAccessException.
     */
    override val itemId: String get() {
        return id
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderBoardVo) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (pic != other.pic) return false
        if (rank != other.rank) return false
        if (score != other.score) return false
        if (medal != other.medal) return false
        if (optedState != other.optedState) return false
        if (username != other.username) return false
        return true
    }

    /**
     * Mixes the same eight fields as equals with a multiplier of 31, counting each null as 0, so
     * equal entries always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (pic?.hashCode() ?: 0)
        result = 31 * result + rank
        result = 31 * result + score
        result = 31 * result + (medal?.hashCode() ?: 0)
        result = 31 * result + optedState.hashCode()
        result = 31 * result + (username?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LeaderBoardVo(id=$id, name=$name, pic=$pic, rank=$rank, score=$score, medal=$medal, optedState=$optedState, username=$username)"
    }

}

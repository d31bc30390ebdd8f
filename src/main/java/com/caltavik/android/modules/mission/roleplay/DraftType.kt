/*
 * Screen states the role-play view can show, each with a default name; AllDraft's exclusive flag
 * is set from whether insights are visible.
 */
package com.caltavik.android.modules.mission.roleplay

sealed class DraftType(val name : String){
        class AllDraftRecordNew(name : String = "ALL_DRAFT_RECORD_NEW") : DraftType(name)
        class AllDraft(name : String = "ALL_DRAFT" , val exclusive:Boolean = false) : DraftType(name)
        class NoDraftRecordNew(name : String = "NO_DRAFT_RECORD_NEW"): DraftType(name)
        class SaveDraft(name:String = "SAVE_DRAFT") : DraftType(name)
    }

/*
 * Holds one topic's id with its static part, optional per-user part and optional section info; any
 * part can be swapped later.
 */
package com.caltavik.android.database.entities.content.course

import com.caltavik.android.parser.dwo.module.assessment.SectionInfo
import com.caltavik.android.parser.dwo.module.course.TopicStatic
import com.caltavik.android.parser.dwo.module.course.TopicUser

data class Topic(
	val id : String,
	var topicStatic : TopicStatic? ,
	var topicUser : TopicUser? ,
	var sectionInfo: SectionInfo?){

	/**
	 * The id comes from staticTopicId, so the static part is required here.
	 */
	constructor(topicStatic : TopicStatic , user : TopicUser? , info:SectionInfo?)
			:this(topicStatic.staticTopicId , topicStatic , user ,info )

}

package com.caltavik.android.parser.dwo.coaching

/**
Representation of staticEvalParam received from DWO. It is present inside staticNode list of DWO.
Fields :
type - type of node present. Refer coaching/Constants for all types
id - Id of that staticNode
name - evalparam name
desc - evalparam description
staticVersion - static node version
allowRemediations - flag to denote if remediations to be displayed
allowComments - flag to denote if feedback enabled on this evalparam
guidanceEnabled - flag to denote if guidance enabled on this evalparam
guidanceDesc - "guidance" description present on this evalparam
remediations - list of remediations associated with this evalparam
 */
data class StaticEvalParam(
        val type: Int,
        val id: String,
        val name: String?,
        val desc: String?,
        val staticVersion: Int,
        val allowRemediations: Boolean,
        val allowComments: Boolean,
        val guidanceEnabled: Boolean,
        val guidanceDesc: String?,
        val keywords: List<String?>?,
        val guidance: Map<String, String?>?,
        val remediations: List<Remediation>?,
        val allowNA: Boolean
)

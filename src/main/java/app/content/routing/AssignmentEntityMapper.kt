package app.content.routing

import com.caltavik.android.beans.responses.MissionAssignmentResponse

// Pairs the assigned entity id with the fixed value "1".
internal object AssignmentEntityMapper : (MissionAssignmentResponse) -> Pair<String, String> {
    /**
     * Only entityId is read from the response, and the second element never depends on it.
     */
    override fun invoke(response: MissionAssignmentResponse): Pair<String, String> =
        response.entityId to "1"
}

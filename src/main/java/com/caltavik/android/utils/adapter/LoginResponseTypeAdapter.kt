/*
 * Builds a LoginResponse from a login JSON payload by filling a new LearnerAccount and
 * LearnerProfile from the top-level object and its nested "learner" object. deserialize first
 * reads the auth params, permissions and static profile field definitions, then fills those
 * definitions with the learner's own values. It then resolves the static manager field definitions
 * against the top-level manager list and reads the scalar account data. A single Gson instance
 * does all nested parsing, and the context argument is never used.
 */
package com.caltavik.android.utils.adapter

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.caltavik.android.beans.responses.login.DashboardPageSettings
import com.caltavik.android.beans.responses.login.LoginResponse
import com.caltavik.android.database.entities.user.AccountState
import com.caltavik.android.database.entities.user.AuthParams
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.database.entities.user.LearnerProfile
import com.caltavik.android.database.entities.user.ManagerDetails
import com.caltavik.android.database.entities.user.ManagerField
import com.caltavik.android.database.entities.user.ProfileFields
import com.google.gson.reflect.TypeToken
import logging.Logger2
import java.lang.reflect.Type

class LoginResponseTypeAdapter : JsonDeserializer<LoginResponse> {

    /**
     * A plain Gson with no custom adapters registered, so the nested fromJson calls below use
     * Gson's default handling and do not come back into this adapter.
     */
    private val gson = Gson()

    /**
     * The defaults are used only when the "landingPageSettings" key is absent from the learner
     * object.
     */
    private fun parseDashboardPageSettings(learnerObject: JsonObject): DashboardPageSettings  {
        return if (learnerObject.has("landingPageSettings"))
            gson.fromJson(learnerObject.get("landingPageSettings"), DashboardPageSettings::class.java)
        else
            DashboardPageSettings.getDefaultSettings()
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LoginResponse {
        // If json is null, the let block is skipped and the result holds these empty objects with
        // continueExisting false.
        val learnerAccount = LearnerAccount()
        val learnerProfile = LearnerProfile()
        var continueExisting = false

        json?.asJsonObject?.let {
            val authParams = gson.fromJson(it.get("authparams"), AuthParams::class.java)
            learnerAccount.authParams = authParams

            // Permissions are optional. A parse failure is logged and leaves
            // learnerAccount.permissions unset. Because the raw HashMap class gives Gson no value
            // type, values keep whatever type Gson picks for each JSON value rather than being
            // converted to String.
            if (it.has("permissions") && !it["permissions"].isJsonNull) {
                try {
                    val permissions = gson.fromJson<Map<String, String>>(it.get("permissions"), HashMap::class.java)
                    learnerAccount.permissions = permissions
                } catch (exception: java.lang.IllegalStateException) {
                    Logger2.e(exception)
                }
            }

            // The TypeToken subclass keeps the generic List<ProfileFields> type, which a plain
            // class literal would lose to erasure.
            val profileFieldsListType = ProfileFieldsListType().type

            val metaFields = gson.fromJson<List<ProfileFields>>(
                it.get("static_profile_fields"),
                profileFieldsListType
            )
            learnerProfile.profileFields = metaFields

            // "learner" must be a JSON object with id, name and pic present; a missing key fails
            // at the asString call.
            val learnerObject = it["learner"].asJsonObject
            learnerAccount.learnerId = learnerObject["id"].asString
            learnerProfile.learnerId = learnerObject["id"].asString

            learnerProfile.name = learnerObject["name"].asString
            learnerProfile.profilePic = learnerObject["pic"].asString

            // Fill each static profile field with the learner's value for its short key
            val userDefinedValues =
                gson.fromJson<Map<String, String>>(learnerObject["profile"], HashMap::class.java)
            // For example, a field with shortKey "dept" and a profile map of {"dept": "Sales"}
            // gets the value "Sales", and a field whose key is absent from the map gets an empty
            // string.
            learnerProfile.profileFields = learnerProfile.profileFields.map { metaInfo ->
                metaInfo.copy(value = userDefinedValues[metaInfo.shortKey].orEmpty())
            }

            val manager_list = gson.fromJson<List<ManagerDetails>>(
                it.get("manager_list"),
                ManagerDetailsListType().type
            )

            val managerMap: Map<String, String> =
                gson.fromJson<Map<String, String>>(learnerObject["managers"], HashMap::class.java)
            val scManagerType = ManagerFieldsListType().type
            val static_manager_fields =
                gson.fromJson<List<ManagerField>>(it.get("static_manager_fields"), scManagerType)
            // Attach to each manager field the manager whose id is stored under the field's short key
            val managerFields = static_manager_fields.map { manager_field ->
                val field: ManagerField = manager_field
                field.apply {
                    // apply changes the parsed ManagerField objects in place. For example, with
                    // managers {"rm": "42"}, the field keyed "rm" gets the ManagerDetails whose id
                    // is "42", and it gets null when no manager matches.
                    value = manager_list.firstOrNull { it.id == managerMap[manager_field.shortKey].orEmpty() }
                }
            }

            learnerProfile.managerFields = managerFields

            learnerProfile.dashboardPageSettings = parseDashboardPageSettings(learnerObject)

            learnerAccount.accountState = gson.fromJson(learnerObject["state"], AccountState::class.java)
            // The raw List class means Gson does not check that the roles are strings.
            learnerAccount.roles = gson.fromJson<List<String>>(learnerObject["roles"], List::class.java)

            learnerAccount.username = learnerObject["username"].asString

            learnerAccount.companyScore = learnerObject["company_score"].asInt

            learnerAccount.kScore = learnerObject["kscore"].asInt
            // The company is read from the raw "authparams" object, not from the AuthParams parsed
            // earlier.
            learnerAccount.company = it["authparams"].asJsonObject["company"].asString
            // "continue_existing" is optional and stays false when it is absent.
            if (it.has("continue_existing")) {
                continueExisting = it["continue_existing"].asBoolean
            }
        }

        return LoginResponse(continueExisting, learnerProfile, learnerAccount)
    }

    /**
     * These TypeToken subclasses capture the generic list types that Gson needs to build typed
     * element lists.
     */
    class ProfileFieldsListType : TypeToken<List<ProfileFields>>()
    class ManagerFieldsListType : TypeToken<List<ManagerField>>()
    class ManagerDetailsListType : TypeToken<List<ManagerDetails>>()
}

/*
 * Picks the first banner campaign in the company settings that is currently running and can still
 * be shown, and returns it paired with true. Otherwise it returns null. A campaign qualifies only
 * if all its fields are set, it has a non-blank image, and its impression count from preferences
 * is below its limit.
 */
package app.campaign

import app.util.CalendarHelper
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.caltavik.android.beans.responses.login.Campaign
import com.caltavik.android.beans.responses.login.CompanySetting

object CampaignFinder {


    fun findActiveCampaign(companySetting: CompanySetting, rxSharedPreferences: RxSharedPreferences): Pair<Boolean, Campaign>? {
        val campaigns = companySetting.banner?.campaigns ?: return null

        for (campaign in campaigns) {
            if (campaign.id == null ||
                    campaign.startDate == null ||
                    campaign.endDate == null ||
                    campaign.impressions == null ||
                    campaign.img == null
            ) continue

            // Campaign dates are in seconds, so multiplying by 1000 gives milliseconds, for
            // example 1700000000 becomes 1700000000000.
            val startDateMs = campaign.startDate!! * 1000
            val endDateMs = campaign.endDate!! * 1000
            val img = campaign.img

            val startDate = CalendarHelper.createCalendarFromMillis(startDateMs)
            val endDate = CalendarHelper.createCalendarFromMillis(endDateMs)
            val currentDate = CalendarHelper.getCurrentCalendar()
            // The number of times this campaign has been shown, read from preferences under the
            // campaign id.
            val count = rxSharedPreferences.getInteger(campaign.id!!).get() as Int

            // Both bounds are strict, so a campaign is skipped at exactly its start or end
            // instant.
            if (currentDate.after(startDate) && currentDate.before(endDate)
            ) {
                // A negative impression limit means the campaign has no limit
                if ((count < campaign.impressions!! || campaign.impressions!! < 0) && !img.isNullOrBlank()
                ) {
                    return Pair(true, campaign)
                }
            }
        }

        return null
    }

}

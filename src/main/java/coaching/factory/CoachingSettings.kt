package coaching.factory

import app.session.AppSessionStore

/** The company's coaching settings: the dashboards' pending and completed session flags live in the company's settings. */
fun AppSessionStore.coachingSettings() = companySettings

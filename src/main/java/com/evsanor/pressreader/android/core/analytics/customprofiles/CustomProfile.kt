package com.evsanor.pressreader.android.core.analytics.customprofiles

import app.links.Issue

/** One custom analytics profile: a tracker that records named events about an issue. */
interface CustomProfile {
    fun track(event: String, issue: Issue, properties: Map<String, Any>?)
}

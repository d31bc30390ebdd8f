package com.caltavik.android.beans.request.hof

/** Body of `POST .../leaderboard/optio`: the learner's choice to show on the leaderboard or not. */
data class LeaderboardOptedStateRequest(val state: String)

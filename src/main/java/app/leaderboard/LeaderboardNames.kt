package app.leaderboard

import com.caltavik.android.modules.hof.leaderboard.LeaderboardFragmentViewModel

// RankTextBinder reads the learner's place in the list through an accessor call.
fun LeaderboardFragmentViewModel.getSelectedIndex() = selectedIndex

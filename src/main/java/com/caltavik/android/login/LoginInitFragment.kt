/*
 * Login entry screen that inflates login_init_fragment through TrackedFragment.
 */
package com.caltavik.android.login

import com.caltavik.login.R
import ui.fragments.TrackedFragment

class LoginInitFragment : TrackedFragment(R.layout.login_init_fragment)

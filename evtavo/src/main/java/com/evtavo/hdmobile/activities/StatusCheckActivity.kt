package com.evtavo.hdmobile.activities

import com.evtavo.hdmobile.fragments.StatusCheckFragment

/** The live check screen. */
class StatusCheckActivity : BaseActivity(StatusCheckFragment())

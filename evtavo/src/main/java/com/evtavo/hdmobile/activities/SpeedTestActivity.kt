package com.evtavo.hdmobile.activities

import com.evtavo.hdmobile.fragments.SpeedTestFragment

/** The speed test screen. */
class SpeedTestActivity : BaseActivity(SpeedTestFragment())

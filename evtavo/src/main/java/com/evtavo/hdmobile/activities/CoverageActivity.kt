package com.evtavo.hdmobile.activities

import com.evtavo.hdmobile.fragments.CoverageFragment

/** The network coverage screen. */
class CoverageActivity : BaseActivity(CoverageFragment())

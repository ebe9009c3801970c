package com.usercentrics.tcf.core.model.gvl

/** The TCF purposes' texts in one language, by purpose id. */
data class Declarations(val purposes: Map<String, String>)

/** The TCF vendor list of one version: the vendors' names by id. */
data class VendorList(val vendorListVersion: Int, val vendors: Map<String, String>)

package com.evtavo.hdmeasure.settings

import com.evtavo.hdmeasure.models.Config

/** The settings a test runs with, taken from the test a server offers. */
open class BaseSettings(val testName: String, test: Config.AvailableTest?, server: Config.TestServer?) {
    val url: String = test?.url ?: server?.testUrl ?: ""
    val duration: Int = test?.duration ?: 5
}

class DownloadSettings(testName: String, test: Config.AvailableTest, server: Config.TestServer) :
    BaseSettings(testName, test, server)

class UploadSettings(testName: String, test: Config.AvailableTest, server: Config.TestServer) :
    BaseSettings(testName, test, server) {
    val sizeKb: Int? = test.sizeKb
}

class PingSettings(testName: String, test: Config.AvailableTest, server: Config.TestServer) :
    BaseSettings(testName, test, server)

class ConnectionSettings(testName: String, test: Config.AvailableTest, server: Config.TestServer) :
    BaseSettings(testName, test, server) {
    val repeat: Int = test.repeat
}

/** TWAMP ping needs no server settings: the host comes from the config's TWAMP settings. */
class PingTwampSettings : BaseSettings("ping_twamp", null, null) {
    val interval: Double? = null
    val count: Int? = null
}

package com.elrefen.core.chat

/**
 * The factory of the app's broadcast receivers that the usage statistics' foreground monitor hears
 * (`ForegroundMonitorVerifier`); the monitor is not in the tree, so nothing asks it for a receiver.
 */
class ElrefenBroadcastReceiverFactory

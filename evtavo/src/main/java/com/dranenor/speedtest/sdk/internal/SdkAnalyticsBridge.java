/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.dranenor.speedtest.sdk.internal;

public class SdkAnalyticsBridge {
}

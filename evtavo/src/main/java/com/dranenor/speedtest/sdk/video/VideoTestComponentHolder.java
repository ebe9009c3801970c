/*
 * An empty placeholder class with no fields or methods to hold.
 */
package com.dranenor.speedtest.sdk.video;

public class VideoTestComponentHolder {
}

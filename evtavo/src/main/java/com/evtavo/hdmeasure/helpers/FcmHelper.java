/*
 * Tracks topic subscriptions per segment in a dedicated shared-preferences file, under slot keys
 * such as segment_android_default and segment_android_meas_default. updateTopicSubscription either
 * reuses the topic stored for a slot or builds a new one from the segment plus a random bucket,
 * then stores it back under that slot key. getSubscribedTopics reads the same file and returns the
 * keys whose value is Boolean true.
 */
package com.evtavo.hdmeasure.helpers;

import OKL.DelimitedText;
import OKL.HashCombiner;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtavo.hdmeasure.HDMeasure;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class FcmHelper {
  public static void setSegmentedTopic(Context context, String segment, boolean unsubscribe){
    SharedPreferences fcmMap = getTopicPreferences(context);
    String exisTopic = fcmMap.getString("segment_android_default", null);
    updateTopicSubscription(context, "segment_android_default", segment, exisTopic, unsubscribe);
  }
  /**
   * Does nothing until HDMeasure.fcmSegment is set.
   */
  public static void setSegmentedTopic(Context context){
    String segment = HDMeasure.fcmSegment;
    if(segment!=null)
      setSegmentedTopic(context, segment, false);
  }
  public static void setMeasSegmentTopic(Context context, String measSegment, boolean unsubscribe){
    SharedPreferences fcmMap = getTopicPreferences(context);
    String exisTopic = fcmMap.getString("segment_android_meas_default", null);
    // The meas slot passes its segment through DelimitedText.prefix with "meas_" before the shared
    // update logic runs.
    updateTopicSubscription(context, "segment_android_meas_default", DelimitedText.prefix(measSegment, "meas_"), exisTopic, unsubscribe);
  }
  public static void unsubscribeMeasSegmentTopic(Context context){
    SharedPreferences fcmMap = getTopicPreferences(context);
    String exisTopic = fcmMap.getString("segment_android_meas_default", null);
    if(exisTopic !=null)
      unsubscribeFromTopic(context, exisTopic);
  }
  public static SharedPreferences getTopicPreferences(Context context){
    // Mode 0 is Context.MODE_PRIVATE. Going through the application context means every caller
    // reaches the same file.
    return context.getApplicationContext().getSharedPreferences("com.evtavo.hdmeasure.FCM_STORE", 0);
  }
  public static void subscribeToTopic(Context context, String topicName){
    try{
      HDMeasure hdm = HDMeasure.instance;
    }
    catch(Exception ignore){}
  }
  public static void unsubscribeFromTopic(Context context, String topicName){
    try{
      HDMeasure hdm = HDMeasure.instance;
    }
    catch(Exception ignore){}
  }
  public static void updateTopicSubscription(Context context, String key, String newSegment, String existingTopic, boolean unsubscribe){
    String finTopic = null;
    // A new topic is built only when the slot is empty or the caller asks to replace it; otherwise
    // the stored topic is subscribed again as is.
    if(existingTopic == null || unsubscribe){
      if(existingTopic!=null)
        unsubscribeFromTopic(context, existingTopic);
      Random random = new Random();
      // The bucket is 0..19 and is written with three digits, e.g. 7 becomes "007", spreading the
      // devices of one segment over 20 topic names.
      int bucket = random.nextInt(20);
      finTopic = HashCombiner.start(newSegment).append(String.format(Locale.ENGLISH,"%03d",bucket)).toString();
      subscribeToTopic(context, finTopic);
    }
    else
      subscribeToTopic(context, existingTopic);
    // Uses the same condition that chose a new topic, so a reused topic leaves the stored value
    // untouched.
    if(existingTopic==null || unsubscribe)
      getTopicPreferences(context).edit().putString(key, finTopic).apply();
  }
  public static Set<String> getSubscribedTopics(Context context){
    Map<String, ?> allTopics = getTopicPreferences(context).getAll();
    Set<String> completeTopics = new HashSet<>();
    for (String entry: allTopics.keySet()) {
      // The default slot holds a topic name string, so it is skipped; other string-valued slots
      // are also dropped by the Boolean check.
      if(!entry.equals("segment_android_default")){
        if(allTopics.get(entry) instanceof Boolean && (Boolean)allTopics.get(entry))
          completeTopics.add(entry);
      }
    }
    return completeTopics;
  }
}

/*
 * Defines a speech recognition adapter: start begins listening for a locale and streams
 * SpeechEvent values as an RxJava Observable, and cancel stops it. Each event has one EventType
 * fixed at construction. Its payload fields (final text, partial text, sound level, error) are
 * filled by chained with... setters that return the same object.
 */
package com.elrefen.messenger.speech2text.adapters;

import io.reactivex.Observable;

public interface SpeechToText {
  Observable<SpeechEvent> start(String locale);

  void cancel();

  /**
   * Mutable event object: the with... setters change this instance in place rather than making a
   * copy.
   */
  final class SpeechEvent {

    /**
     * Only the event type is final; result and partialResult stay null, rms stays 0.0 and
     * errorType stays null unless a with... call sets them.
     */
    public final EventType eventType;
    public String result;
    public String partialResult;
    public float rms;
    public ErrorType errorType;

    public SpeechEvent(SpeechEvent.EventType eventType) {
      this.eventType = eventType;
    }

    public SpeechEvent.EventType getEventType() {
      return eventType;
    }

    public SpeechEvent withResult(String result) {
      this.result = result;
      return this;
    }

    public String getResult() {
      return result;
    }

    public SpeechEvent withPartialResult(String partialResult) {
      this.partialResult = partialResult;
      return this;
    }

    public String getPartialResult() {
      return partialResult;
    }

    public SpeechEvent withRMS(float rms) {
      this.rms = rms;
      return this;
    }

    public float getRms() {
      return rms;
    }

    public SpeechEvent withError(ErrorType errorType) {
      this.errorType = errorType;
      return this;
    }

    public ErrorType getErrorType() {
      return errorType;
    }

    public enum EventType {
      Ready,
      Started,
      RMS,
      End,
      PartialResult,
      FinalResult,
      Error
    }

    public enum ErrorType {
      Network, General, Client, Timeout, NoMatch, Permissions, NotS2TAvailable;
    }
  }
}

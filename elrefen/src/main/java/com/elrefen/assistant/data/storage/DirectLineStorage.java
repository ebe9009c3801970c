/*
 * Persists Direct Line conversation state as strings in a KeyValueStorage, one AssistantKeys entry
 * per value. The values are the conversation id, token, watermark, aura id, dialog context, the
 * last request and response, and the ids of the last general, discoverability, pre-suggestions and
 * aura OOTS requests. Each getter wraps the stored string with Optional.ofNullable, so a null from
 * the store comes back as an empty Optional. Setters write straight through and resets remove
 * keys. There is no in-memory copy, so every read goes to the store and sees writes made through
 * any other object using it.
 */
package com.elrefen.assistant.data.storage;

import shared.AssistantKeys;

import com.annimon.stream.Optional;
import com.elrefen.commons.log.Logger;
import com.elrefen.commons.util.persistence.KeyValueStorage;

public class DirectLineStorage {

  /**
   * Log tag for every Logger.i call in this class.
   */
  private static final String TAG = "DirectLineStorage";

  public final KeyValueStorage keyValueStorage;

  public DirectLineStorage(KeyValueStorage keyValueStorage) {
    this.keyValueStorage = keyValueStorage;
  }

  public Optional<String> getAuraId() {
    return Optional.ofNullable(keyValueStorage.getString(AssistantKeys.auraId));
  }

  public Optional<String> getConversationId() {
    return Optional.ofNullable(keyValueStorage.getString(AssistantKeys.conversationId));
  }

  public Optional<String> getDialogContext() {
    return Optional.ofNullable(keyValueStorage.getString(AssistantKeys.dialogContext));
  }

  public Optional<String> getLastAuraOOTSRequestId() {
    return Optional.ofNullable(keyValueStorage.getString(AssistantKeys.lastAuraOotsRequestId));
  }

  public Optional<String> getLastDiscoverabilityRequestId() {
    return Optional
        .ofNullable(keyValueStorage.getString(AssistantKeys.lastDiscoverabilityRequestId));
  }

  public Optional<String> getLastPreSuggestionsRequestId() {
    return Optional.ofNullable(keyValueStorage.getString(AssistantKeys.lastPreSuggestionsRequestId));
  }

  public Optional<String> getLastRequest() {
    return Optional.ofNullable(keyValueStorage.getString(AssistantKeys.lastRequest));
  }

  public Optional<String> getLastRequestId() {
    return Optional.ofNullable(keyValueStorage.getString(AssistantKeys.lastRequestId));
  }

  /**
   * Unlike the other getters, this one logs the raw stored response before wrapping it. When the
   * key holds nothing, string concatenation logs the text null.
   */
  public Optional<String> getLastResponse() {
    String response = keyValueStorage.getString(AssistantKeys.lastResponse);
    Logger.i(TAG, "Get last response: " + response);
    return Optional.ofNullable(response);
  }

  public Optional<String> getToken() {
    return Optional.ofNullable(keyValueStorage.getString(AssistantKeys.token));
  }

  public Optional<String> getWatermark() {
    return Optional.ofNullable(keyValueStorage.getString(AssistantKeys.watermark));
  }

  /**
   * Removes all eleven keys this class uses, including the request ids and the dialog context.
   * This is the full wipe, as opposed to resetConversation.
   */
  public void reset() {
    Logger.i(TAG, "Reset storage");
    keyValueStorage.removeValue(AssistantKeys.watermark);
    keyValueStorage.removeValue(AssistantKeys.conversationId);
    keyValueStorage.removeValue(AssistantKeys.token);
    keyValueStorage.removeValue(AssistantKeys.auraId);
    keyValueStorage.removeValue(AssistantKeys.lastRequest);
    keyValueStorage.removeValue(AssistantKeys.lastResponse);
    keyValueStorage.removeValue(AssistantKeys.dialogContext);
    keyValueStorage.removeValue(AssistantKeys.lastRequestId);
    keyValueStorage.removeValue(AssistantKeys.lastDiscoverabilityRequestId);
    keyValueStorage.removeValue(AssistantKeys.lastPreSuggestionsRequestId);
    keyValueStorage.removeValue(AssistantKeys.lastAuraOotsRequestId);
  }

  /**
   * Clears only the four conversation keys: watermark, conversation id, token and aura id. The
   * last request and response, the dialog context and every request id survive, so use reset when
   * a full wipe is needed. Unlike reset, it writes no log line.
   */
  public void resetConversation() {
    keyValueStorage.removeValue(AssistantKeys.watermark);
    keyValueStorage.removeValue(AssistantKeys.conversationId);
    keyValueStorage.removeValue(AssistantKeys.token);
    keyValueStorage.removeValue(AssistantKeys.auraId);
  }

  public void resetLastAuraOOTSRequestId() {
    Logger.i(TAG, "Reset last aura OOTS request id");
    keyValueStorage.removeValue(AssistantKeys.lastAuraOotsRequestId);
  }

  public void resetLastDiscoverabilityRequestId() {
    Logger.i(TAG, "Reset last discoverability request id");
    keyValueStorage.removeValue(AssistantKeys.lastDiscoverabilityRequestId);
  }

  public void resetLastPreSuggestionsRequestId() {
    Logger.i(TAG, "Reset last pre-suggestions request id");
    keyValueStorage.removeValue(AssistantKeys.lastPreSuggestionsRequestId);
  }

  public void resetLastRequest() {
    Logger.i(TAG, "Reset last request");
    keyValueStorage.removeValue(AssistantKeys.lastRequest);
  }

  public void resetLastRequestId() {
    Logger.i(TAG, "Reset last request id");
    keyValueStorage.removeValue(AssistantKeys.lastRequestId);
  }

  public void resetLastResponse() {
    Logger.i(TAG, "Reset last response");
    keyValueStorage.removeValue(AssistantKeys.lastResponse);
  }

  /**
   * Each request-id setter logs the id and then overwrites any earlier id under the same key, so
   * only the most recent id of each kind is kept.
   */
  public void setLastAuraOOTSRequestId(String requestId) {
    Logger.i(TAG, "Set last Aura OOTS request id: " + requestId);
    keyValueStorage.putString(AssistantKeys.lastAuraOotsRequestId, requestId);
  }

  public void setLastDiscoverabilityRequestId(String requestId) {
    Logger.i(TAG, "Set last discoverability request id: " + requestId);
    keyValueStorage.putString(AssistantKeys.lastDiscoverabilityRequestId, requestId);
  }

  public void setLastPreSuggestionsRequestId(String requestId) {
    Logger.i(TAG, "Set last pre-suggestions request id: " + requestId);
    keyValueStorage.putString(AssistantKeys.lastPreSuggestionsRequestId, requestId);
  }

  public void setLastRequestId(String requestId) {
    Logger.i(TAG, "Set last request id: " + requestId);
    keyValueStorage.putString(AssistantKeys.lastRequestId, requestId);
  }

  /**
   * Logs the full response text before storing it, just as getLastResponse logs it on read.
   */
  public void setLastResponse(String response) {
    Logger.i(TAG, "Set last response: " + response);
    keyValueStorage.putString(AssistantKeys.lastResponse, response);
  }

  /**
   * Clears only the dialog context. Unlike the other single-key resets, it logs nothing.
   */
  public void resetDialogContext() {
    keyValueStorage.removeValue(AssistantKeys.dialogContext);
  }

  /**
   * This setter and the ones below it store their value without logging, in contrast to the
   * request-id setters above.
   */
  public void setAuraId(String auraId) {
    keyValueStorage.putString(AssistantKeys.auraId, auraId);
  }

  public void setConversationId(String conversationId) {
    keyValueStorage.putString(AssistantKeys.conversationId, conversationId);
  }

  /**
   * Expects an already serialized dialog context. This class stores and returns the string
   * unchanged and does no parsing.
   */
  public void setDialogContext(String serializedDialogContext) {
    keyValueStorage.putString(AssistantKeys.dialogContext, serializedDialogContext);
  }

  public void setLastRequest(String lastRequest) {
    keyValueStorage.putString(AssistantKeys.lastRequest, lastRequest);
  }

  public void setToken(String token) {
    keyValueStorage.putString(AssistantKeys.token, token);
  }

  public void setWatermark(String watermark) {
    keyValueStorage.putString(AssistantKeys.watermark, watermark);
  }
}

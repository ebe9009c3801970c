/*
 * Keeps assistant state in a KeyValueStorage under AssistantKeys entries: a pending request
 * string, pending request data, the conversation config and the previous state. The config and
 * previous state are written as JSON through putJson with their class. The pending request is a
 * plain string and is read back as an Optional.
 */
package com.elrefen.assistant.data.storage;

import shared.AssistantKeys;

import com.annimon.stream.Optional;
import com.elrefen.assistant.data.model.AssistantConversationConfigDO;
import com.elrefen.assistant.data.model.AssistantStateData;
import com.elrefen.commons.util.persistence.KeyValueStorage;

public class AssistantStorage {

  public final KeyValueStorage keyValueStorage;

  public AssistantStorage(KeyValueStorage keyValueStorage) {
    this.keyValueStorage = keyValueStorage;
  }

  public Optional<String> getPendingRequest() {
    return Optional.ofNullable(keyValueStorage.getString(AssistantKeys.pendingRequest));
  }

  /**
   * Clears both pending request keys. resetPendingRequest, by contrast, leaves pendingRequestData
   * in place.
   */
  public void reset() {
    keyValueStorage.removeValue(AssistantKeys.pendingRequest);
    keyValueStorage.removeValue(AssistantKeys.pendingRequestData);
  }

  /**
   * Reads the config through getJsonOrRemove with the target class. The result is not wrapped in
   * an Optional, so callers must handle whatever that call returns for a missing entry.
   */
  public AssistantConversationConfigDO getAssistantConversationConfig() {
    return keyValueStorage
        .getJsonOrRemove(AssistantKeys.conversationConfig, AssistantConversationConfigDO.class);
  }

  public void resetPendingRequest() {
    keyValueStorage.removeValue(AssistantKeys.pendingRequest);
  }

  public void setAssistantConversationConfig(AssistantConversationConfigDO config) {
    keyValueStorage.putJson(AssistantKeys.conversationConfig, config, AssistantConversationConfigDO.class);
  }

  public void setAssistantPreviousState(AssistantStateData data) {
    keyValueStorage.putJson(AssistantKeys.previousState, data, AssistantStateData.class);
  }

  public void setPendingRequest(String value) {
    keyValueStorage.putString(AssistantKeys.pendingRequest, value);
  }
}

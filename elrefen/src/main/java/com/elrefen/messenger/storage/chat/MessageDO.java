/*
 * ORMLite entity for the Messages table, holding one chat message: its author, plain and rich
 * body, timestamps, direction, delivery state and a history flag.
 */
package com.elrefen.messenger.storage.chat;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Messages")
public class MessageDO {

  @DatabaseField(columnName = "id", canBeNull = false)
  private String id;

  @DatabaseField(columnName = "authorId", canBeNull = false)
  private String authorId;

  /**
   * The column default is user; canBeNull still rejects an explicit null value.
   */
  @DatabaseField(columnName = "authorType", defaultValue = "user", canBeNull = false)
  private String authorType;

  @DatabaseField(columnName = "body", canBeNull = false)
  private String body;

  @DatabaseField(columnName = "richBody")
  private String richBody;

  @DatabaseField(columnName = "timestamp")
  private long timestamp;

  /**
   * The primary key is xmppTimestamp, not id. Two rows may share an id, but each xmppTimestamp
   * must be unique and non-null.
   */
  @DatabaseField(id = true, columnName = "xmppTimestamp", canBeNull = false)
  private String xmppTimestamp;

  @DatabaseField(columnName = "isFromMe")
  private boolean isFromMe;

  /**
   * No columnName is given, so ORMLite uses the field name as the column name; the same holds for
   * the next field.
   */
  @DatabaseField
  private byte deliveryState;

  @DatabaseField
  private boolean historyConfirmedWithFinalState;

  /**
   * Lists every mapped field, including authorType last, so a logged row shows the full stored
   * state.
   */
  @Override public String toString() {
    return new StringBuilder("MessageDO{id='").append(id).append("', authorId='").append(authorId)
            .append("', body='").append(body).append("', richBody='").append(richBody)
            .append("', timestamp=").append(timestamp).append(", xmppTimestamp='")
            .append(xmppTimestamp).append("', isFromMe=").append(isFromMe)
            .append(", deliveryState=").append(deliveryState)
            .append(", historyConfirmedWithFinalState=").append(historyConfirmedWithFinalState)
            .append(", authorType='").append(authorType).append("'}").toString();
  }
}

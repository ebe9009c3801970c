/*
 * Describes the ORMLite schema: the list of entity classes to map to tables, and the schema
 * version number handed to the SQLite open helper.
 */
package com.elrefen.messenger.storage;

import com.elrefen.inbox.feed.data.db.InboxDO;
import com.elrefen.messenger.settings.data.database.domain.SettingDO;
import com.elrefen.messenger.settings.data.database.domain.SettingOperationDO;
import com.elrefen.messenger.storage.chat.MessageDO;

import java.util.ArrayList;
import java.util.List;

public class Database {

    public final ArrayList<Class<?>> tables = new ArrayList<>();
    
    public Database() {
        tables.add(MessageDO.class);
        tables.add(SettingDO.class);
        tables.add(SettingOperationDO.class);
        tables.add(InboxDO.class);
    }

    /**
     * The open helper compares this number with the version stored in the file. A higher number
     * triggers onUpgrade with the old version.
     */
    public int getDatabaseVersion() {
        return 63;
    }

    public List<Class<?>> getTables() {
        return tables;
    }
}

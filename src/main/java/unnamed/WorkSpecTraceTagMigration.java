/*
 * Schema migration between two given versions that adds a trace_tag text column to the WorkSpec
 * table.
 */
package unnamed;

public final class WorkSpecTraceTagMigration extends DatabaseMigration {
    public WorkSpecTraceTagMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SqlConnection connection) {
        // The column is nullable with a null default, so existing rows read as NULL.
        SqlExecutor.execSql(connection, "ALTER TABLE `WorkSpec` ADD COLUMN `trace_tag` TEXT DEFAULT NULL");
    }
}

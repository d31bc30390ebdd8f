package app.database.migrations

/**
 * SQLite column types, as alterTableAddColumn writes them.
 */
enum class ColumnType(val type: String) {
    TEXT("TEXT"),
    INTEGER("INTEGER"),
    REAL("REAL")
}

package unnamed;

/**
 * Builds parameterised SQL. Table and column names go in as given, inside double quotes, and
 * values are always bound through "?".
 */
public class SqlBuilder {
    public static StringBuilder appendQuoted(StringBuilder sb, String columnName) {
        sb.append('"');
        sb.append(columnName);
        sb.append('"');
        return sb;
    }

    /**
     * {"a","b"} gives "a"=?,"b"=?. An empty array appends nothing.
     */
    public static StringBuilder appendAssignments(StringBuilder sb, String[] columnNames) {
        for (int i = 0; i < columnNames.length; i++) {
            appendQuoted(sb, columnNames[i]);
            sb.append("=?");
            if (i < columnNames.length - 1) sb.append(',');
        }
        return sb;
    }

    public static StringBuilder appendQualified(StringBuilder sb, String table, String columnName) {
        sb.append(table);
        sb.append(".");
        sb.append('"');
        sb.append(columnName);
        sb.append('"');
        return sb;
    }

    /**
     * {"a","b"} gives "a","b", the column list for buildInsert.
     */
    public static StringBuilder appendQuotedList(StringBuilder sb, String[] columnNames) {
        int last = columnNames.length;
        for (int i = 0; i < last; i++) {
            sb.append('"');
            sb.append(columnNames[i]);
            sb.append('"');
            if (i < last-1) sb.append(',');
        }
        return sb;
    }
    /**
     * A count of 3 gives ?,?,?. Zero or a negative count appends nothing.
     */
    public static StringBuilder appendPlaceholders(StringBuilder sb, int count) {
        for (int i = 0; i < count; i++) {
            if (i < count - 1) sb.append("?,");
            else sb.append('?');
        }
        return sb;
    }

    /**
     * The table is appended as given. buildDelete and buildUpdate pass it already quoted, giving
     * "t"."a"=?.
     */
    public static StringBuilder appendQualifiedAssignments(StringBuilder sb, String table, String[] columnNames) {
        for (int i = 0; i < columnNames.length; i++) {
            appendQualified(sb, table, columnNames[i]);
            sb.append("=?");
            if (i < columnNames.length - 1) sb.append(" AND ");
        }
        return sb;
    }

    /**
     * The verb must end in a space: "INSERT INTO " gives INSERT INTO "t" ("a","b") VALUES (?,?),
     * one placeholder per column.
     */
    public static String buildInsert(String verb, String table, String[] columnNames) {
        StringBuilder sb = new StringBuilder(verb);
        sb.append('"');
        sb.append(table);
        sb.append('"');
        sb.append(" (");
        appendQuotedList(sb, columnNames);
        sb.append(") VALUES (");
        appendPlaceholders(sb, columnNames.length);
        sb.append(')');
        return sb.toString();
    }

    /**
     * A null or empty whereColumns leaves out WHERE, so every row of the table is deleted.
     */
    public static String buildDelete(String table, String[] whereColumns) {
        String tableName = '"' + table + '"';
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ");
        sb.append(tableName);

        if (whereColumns != null && whereColumns.length > 0) {
            sb.append(" WHERE ");
            appendQualifiedAssignments(sb, tableName, whereColumns);
        }
        return sb.toString();
    }

    /**
     * Bind the SET values first, then the WHERE values, in array order.
     */
    public static String buildUpdate(String table, String[] setColumns, String[] whereColumns) {
        String tableName = '"' + table + '"';
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ");
        sb.append(tableName);
        sb.append(" SET ");
        appendAssignments(sb, setColumns);
        if (whereColumns != null && whereColumns.length > 0) {
            sb.append(" WHERE ");
            appendQualifiedAssignments(sb, tableName, whereColumns);
        }
        return sb.toString();
    }
}

package galdeRia.ch28Jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A SQLite database file, through the sqlite-jdbc driver.
 */
public class SQLiteDBUtil {
    private final Connection connection;

    /** Opens the database file of that name in the working directory, making it when absent. */
    public SQLiteDBUtil(String dbName) throws SQLException {
        connection = DriverManager.getConnection("jdbc:sqlite:" + dbName);
    }

    /**
     * Runs the statements in their order, each on its own, so that a statement SQLite rejects
     * does not stop the ones after it, as it would stop a JDBC batch. Each rejected statement is
     * printed with SQLite's reason.
     *
     * @return how many statements ran
     */
    public int executeBatch(String[] statements) throws SQLException {
        int ran = 0;
        try (Statement statement = connection.createStatement()) {
            for (String sql : statements) {
                try {
                    statement.execute(sql);
                    ran++;
                } catch (SQLException e) {
                    System.out.println("rejected: " + sql + "\n  because: " + e.getMessage());
                }
            }
        }
        System.out.println(ran + " of " + statements.length + " statements ran");
        return ran;
    }

    public void close() throws SQLException {
        connection.close();
    }
}

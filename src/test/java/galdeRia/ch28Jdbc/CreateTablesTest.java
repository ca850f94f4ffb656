/*
 * Runs CreateTables twice on the SQLite file testDb: on the first run SQLite rejects the alter
 * statement and 15 of 28 statements run; on the second, existing tables and repeated keys leave 3.
 * Then tables and rows are counted directly.
 */
package galdeRia.ch28Jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

import utils.Console;

class CreateTablesTest {

	/**
	 * Returns the single value that a count(*) query yields.
	 */
	private static int count(Connection c, String sql) throws Exception {
		try (ResultSet rs = c.createStatement().executeQuery(sql)) {
			return rs.getInt(1);
		}
	}

	@Test
	void theSchemaIsCreatedAndRejectedStatementsAreReported() throws Exception {
		// Deleting the file makes the first run start from an empty database; delete just returns
		// false when there is no file.
		new File("testDb").delete();
		String first = Console.out(() -> CreateTables.main(null));
		assertTrue(first.contains("rejected: alter table user_details alter created set default current_timestamp\n"
				+ "  because: [SQLITE_ERROR] SQL error or missing database (near \"alter\": syntax error)\n"), first);
		assertTrue(first.endsWith("15 of 28 statements ran\n"), first);
		String second = Console.out(() -> CreateTables.main(null));
		assertTrue(second.contains("(table bids already exists)"), second);
		assertTrue(second.contains("UNIQUE constraint failed: category_details.cat_id"), second);
		// On the second run, creates of existing tables and inserts that repeat a unique key fail,
		// so only 3 statements succeed.
		assertTrue(second.endsWith("3 of 28 statements ran\n"), second);
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:testDb")) {
			assertEquals(10, count(c, "select count(*) from sqlite_master where type = 'table'"));
			// category_details keeps 2 rows because the second run's inserts hit the unique
			// cat_id, while user_access_levels reaches 6, 3 rows from each run.
			assertEquals(2, count(c, "select count(*) from category_details"));
			// the given SQL gives user_access_levels no key, so each run adds its seed rows again
			assertEquals(6, count(c, "select count(*) from user_access_levels"));
		}
	}
}

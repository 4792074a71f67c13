/*
 * Exercises MySqlDbAccess against a live server. The setup creates and opens a fresh database for
 * each test, and the teardown drops it, so no tables carry over from one test to the next. The
 * first test builds tables from a script, inserts rows, reads back generated ids and counts, and
 * sees a duplicate row refused. The second test checks the existence tests and the error-code
 * helpers for missing tables and tables that already exist.
 */
package edu.renmefen.jlib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Runs against the MariaDB that .ci/run starts, with ConnectionPoolTest's settings. */
public class MySqlDbAccessTest {

    private static final String STUDY = "jlib_mysqldbaccess_test";
    private MySqlDbAccess dba;

    @Before
    public void connect() throws Exception {
        dba = (MySqlDbAccess) Class.forName("edu.renmefen.jlib.db.MySqlDbAccess").newInstance();
        dba.setHost(ConnectionPoolTest.HOST);
        dba.setId(ConnectionPoolTest.USER, ConnectionPoolTest.PASSWORD);
        dba.checkDb();
        // createDb returns false when the database is already there. So if an earlier run's
        // teardown never dropped it, every test here fails in setup.
        assertTrue(dba.createDb(STUDY));
        dba.open(STUDY);
    }

    @After
    public void drop() throws Exception {
        // The drop goes through the still-open connection, so it has to come before close.
        dba.execute("DROP DATABASE " + STUDY);
        dba.close();
    }

    @Test
    public void createsRunsScriptInsertsGetsIdsAndReportsDuplicates() throws Exception {
        assertTrue(dba.runScript("edu/renmefen/jlib/db/people.sql"));
        // Ids 1 and 2 rely on the script creating an empty person table whose generated key starts
        // at 1 and whose names are unique.
        assertEquals(1, dba.insertAndGetId("person", " 'ann'"));
        assertEquals(2, dba.insertAndGetId("person", " 'bob'"));
        assertTrue(dba.insertList("visit", "(1, 'home'),(2, 'sea')"));
        assertEquals(2, dba.getId("person", "personId", "name = 'bob'"));
        ResultSet rs = dba.executeSelect("select count(*) from visit");
        rs.next();
        assertEquals(2, rs.getInt(1));
        try {
            // Inserting 'ann' a second time must fail, with an error code that errorDuplicateEntry
            // recognizes.
            dba.insertAndGetId("person", " 'ann'");
            fail("duplicate name inserted");
        } catch (SQLException ex) {
            assertTrue(dba.errorDuplicateEntry(ex.getErrorCode()));
        }
    }

    @Test
    public void serverCheckExistingDatabaseTableErrorsAndShortColumns() throws Exception {
        assertFalse(dba.checkDb("jlib_absent"));
        dba.checkDb(); // only the server: the current database need not exist
        assertFalse("a second CREATE DATABASE reports that it exists", dba.createDb(STUDY));
        dba.open(STUDY);
        try {
            dba.insertList("sample", "(1, 2)");
            fail("insert into a missing table");
        } catch (SQLException ex) {
            assertTrue(dba.errorNoTable(ex.getErrorCode()));
        }
        String create = "create table sample ( n " + dba.classToDbType(short.class)
            + ", m " + dba.classToDbType(Short.class) + " )";
        dba.execute(create);
        try {
            dba.execute(create);
            fail("table created twice");
        } catch (SQLException ex) {
            assertTrue(dba.errorTableExists(ex.getErrorCode()));
        }
        // 32767 is the largest short, so it fits the column built from classToDbType(short.class).
        // The table has no generated key, so insertAndGetId returns -1.
        assertEquals("no AUTO_INCREMENT column, so no id", -1, dba.insertAndGetId("sample", " 32767"));
    }
}

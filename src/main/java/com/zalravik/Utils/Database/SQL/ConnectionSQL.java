/*
 * Opens one JDBC connection in the constructor, to a SQLite file or to a MySQL host, port and
 * database. A SQLException becomes a DatabaseException that keeps the message and the cause.
 */
package com.zalravik.Utils.Database.SQL;

import com.zalravik.Utils.Database.Utils.DatabaseException;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * A JDBC connection to a SQLite file or to a MySQL server.
 */
public class ConnectionSQL {

    private Connection connection;

    public ConnectionSQL(File file) throws DatabaseException {
        try {
            // The absolute path makes the URL name the same file whatever the working directory
            // is.
            connection = DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath());
        } catch (SQLException e) {
            throw new DatabaseException("Could not open " + file.getName(), e);
        }
    }

    public ConnectionSQL(String host, int port, String database, String user, String password) throws DatabaseException {
        try {
            connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
        } catch (SQLException e) {
            throw new DatabaseException("Could not connect to " + host + ":" + port, e);
        }
    }

    /**
     * Each DatabaseSQL built from this wrapper keeps this same Connection object.
     */
    public Connection getConnection() {
        return connection;
    }
}

/*
 * Reads a whole table into a CollectionSQL with one SELECT *, creates tables from Column name and
 * type pairs, and saves a collection by deleting every row and inserting the in-memory rows again.
 * All three methods use the one connection taken from ConnectionSQL, and updateCollection turns
 * auto-commit off and back on around its work.
 */
package com.zalravik.Utils.Database.SQL;

import com.zalravik.Utils.Database.Utils.DatabaseException;
import com.zalravik.Utils.Database.Utils.DatabaseObject;
import com.zalravik.main;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads whole tables as collections and writes them back.
 */
public class DatabaseSQL {

    private Connection connection;

    public DatabaseSQL(ConnectionSQL connection) {
        this.connection = connection.getConnection();
    }

    /**
     * The table's rows, or null when there is no such table.
     */
    public CollectionSQL getCollection(String name) {
        // Any SQLException, not only one for a missing table, makes the method return null.
        // Try-with-resources closes the result set and the statement either way.
        try (Statement statement = connection.createStatement(); ResultSet rs = statement.executeQuery("SELECT * FROM " + name)) {
            List<String> columns = new ArrayList<>();
            // JDBC numbers columns from 1, so the loop runs from 1 to the column count inclusive.
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                columns.add(rs.getMetaData().getColumnName(i));
            }
            CollectionSQL collection = new CollectionSQL(name, columns);
            while (rs.next()) {
                DatabaseObject object = new DatabaseObject();
                for (String column : columns) {
                    // Each value keeps the Java type the driver maps its column to, keyed by
                    // column name in table order.
                    object.put(column, rs.getObject(column));
                }
                collection.addObject(object);
            }
            return collection;
        } catch (SQLException e) {
            return null;
        }
    }

    public CollectionSQL createCollection(String name, Column[] columns) throws DatabaseException {
        List<String> names = new ArrayList<>();
        List<String> definitions = new ArrayList<>();
        for (Column column : columns) {
            names.add(column.getName());
            definitions.add(column.getName() + " " + column.getType());
        }
        try (Statement statement = connection.createStatement()) {
            // Each column becomes "name type", so columns a INT and b TEXT on table t give CREATE
            // TABLE t (a INT, b TEXT).
            statement.executeUpdate("CREATE TABLE " + name + " (" + String.join(", ", definitions) + ")");
        } catch (SQLException e) {
            throw new DatabaseException("Could not create the table " + name, e);
        }
        // The returned collection has no rows. A table that already exists makes CREATE TABLE
        // fail, and that failure raises a DatabaseException.
        return new CollectionSQL(name, names);
    }

    /**
     * Replaces the table's rows with the collection's in one transaction. A failure is logged and
     * the table keeps its old rows.
     */
    public void updateCollection(CollectionSQL collection) {
        // One "?" per column, so two columns give "?, ?". The placeholders and the column list
        // both follow getColumns order.
        String marks = String.join(", ", collection.getColumns().stream().map(c -> "?").toArray(String[]::new));
        try (Statement delete = connection.createStatement();
                PreparedStatement insert = connection.prepareStatement("INSERT INTO " + collection.getName() + " (" + String.join(", ", collection.getColumns()) + ") VALUES (" + marks + ")")) {
            // With auto-commit off, the DELETE and all the inserts form one transaction, so a
            // failing insert can be rolled back together with the DELETE.
            connection.setAutoCommit(false);
            delete.executeUpdate("DELETE FROM " + collection.getName());
            for (DatabaseObject object : collection.getObjects()) {
                for (int i = 0; i < collection.getColumns().size(); i++) {
                    // Parameters are numbered from 1, hence i + 1. A column missing from a row is
                    // read as null from DatabaseObject.get and passed to setObject as null.
                    insert.setObject(i + 1, object.get(collection.getColumns().get(i)));
                }
                insert.addBatch();
            }
            // All rows go in one batch. An empty collection leaves the table empty after the
            // DELETE.
            insert.executeBatch();
            connection.commit();
        } catch (SQLException e) {
            try {
                // The rollback undoes the DELETE as well. If the rollback itself fails, that
                // failure is ignored.
                connection.rollback();
            } catch (SQLException ignored) {
            }
            main.getPlugin(main.class).getLogger().warning("An error occurred while saving the SQL Database.");
        } finally {
            try {
                // Auto-commit is turned back on after success and after failure alike, because the
                // same connection also serves getCollection and createCollection.
                connection.setAutoCommit(true);
            } catch (SQLException ignored) {
            }
        }
    }
}

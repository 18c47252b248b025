/*
 * Holds a table's name, its column names and its rows as DatabaseObjects in the order they were
 * added. Lookups scan the rows in that order. The getters return the stored lists themselves, so a
 * caller that changes them changes the collection.
 */
package com.zalravik.Utils.Database.SQL;

import com.zalravik.Utils.Database.Utils.DatabaseObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * A table's rows held in memory. DatabaseSQL.updateCollection writes them back.
 */
public class CollectionSQL {

    private String name;
    private List<String> columns;
    private List<DatabaseObject> objects = new ArrayList<>();

    public CollectionSQL(String name, List<String> columns) {
        this.name = name;
        this.columns = columns;
    }

    /**
     * The first row that matches, or null.
     */
    public DatabaseObject getObjectBy(Predicate<DatabaseObject> predicate) {
        // A linear scan: the cost grows with the row count, and when several rows match, the one
        // added first wins.
        for (DatabaseObject object : objects) {
            if (predicate.test(object)) {
                return object;
            }
        }
        return null;
    }

    public void addObject(DatabaseObject object) {
        objects.add(object);
    }

    public String getName() {
        return name;
    }

    public List<String> getColumns() {
        return columns;
    }

    public List<DatabaseObject> getObjects() {
        return objects;
    }
}

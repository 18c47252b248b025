package com.zalravik.Utils.Database.Utils;

/**
 * Thrown when the database can't be opened or a table can't be created.
 */
public class DatabaseException extends Exception {

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}

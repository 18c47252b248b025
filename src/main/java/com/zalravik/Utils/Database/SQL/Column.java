package com.zalravik.Utils.Database.SQL;

/**
 * A table column: its name and SQL type, such as uuid TEXT.
 */
public class Column {

    private String name;
    private String type;

    public Column(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}

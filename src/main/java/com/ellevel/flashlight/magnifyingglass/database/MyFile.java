/*
 * Room maps this class to the MyFile table and uses the no-argument constructor, because the
 * four-argument one is marked @Ignore. An id of 0 counts as unset, so Room generates one on
 * insert. selected is left out of the table, so every row read back starts unselected.
 */
package com.ellevel.flashlight.magnifyingglass.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A saved file: type true for a PDF, false for an image; date in epoch milliseconds. The selection
 * flag lives only in memory and is read as isSelected or selected.
 */
@Entity(tableName = "MyFile")
public class MyFile {
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "Type")
    public boolean type;
    @ColumnInfo(name = "Path")
    public String path;
    @ColumnInfo(name = "Date")
    public long date;
    @ColumnInfo(name = "Name")
    public String name;
    @Ignore
    public boolean selected;

    public MyFile() {
    }

    @Ignore
    public MyFile(boolean type, String path, long date, String name) {
        this.type = type;
        this.path = path;
        this.date = date;
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

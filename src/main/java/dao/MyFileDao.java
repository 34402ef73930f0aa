/*
 * Room data-access interface for the MyFile table: one query lists the rows of a single type, and
 * insert, delete and update each take one row object, with Room supplying the implementation.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ellevel.flashlight.magnifyingglass.database.MyFile;

import java.util.List;

@Dao
public interface MyFileDao {
    /** Files of one type (true = PDF, false = image), newest first. */
    @Query("SELECT * FROM MyFile WHERE Type = :type ORDER BY Date DESC, id DESC")
    List<MyFile> getFiles(boolean type);

    @Insert
    void insert(MyFile file);

    @Delete
    void delete(MyFile file);

    @Update
    void update(MyFile file);
}

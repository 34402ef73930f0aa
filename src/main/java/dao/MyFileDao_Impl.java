/*
 * Implements MyFileDao over a RoomDatabase, using three statement adapters built once in the
 * constructor plus one cursor-reading query. Insert and update bind all five columns through
 * bindColumns, in the order of their column lists, while delete binds only the id. Each write
 * first asserts there is no suspending transaction, then runs inside runInTransaction, and insert
 * stores the generated row id back on the passed object. getFiles acquires a pooled query, maps
 * each cursor row to a new MyFile, and in finally closes the cursor and releases the query.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellevel.flashlight.magnifyingglass.database.MyFile;

import java.util.ArrayList;
import java.util.List;

public final class MyFileDao_Impl implements MyFileDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<MyFile> __insertionAdapterOfMyFile;
    private final EntityDeletionOrUpdateAdapter<MyFile> __deletionAdapterOfMyFile;
    private final EntityDeletionOrUpdateAdapter<MyFile> __updateAdapterOfMyFile;

    public MyFileDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The three adapters share __db and reuse their compiled statement across calls, so
        // building them once here serves every later insert, delete and update.
        this.__insertionAdapterOfMyFile = new EntityInsertionAdapter<MyFile>(__db) {
            @Override
            protected String createQuery() {
                // An id of 0 becomes NULL, so SQLite assigns the next id.
                return "INSERT OR ABORT INTO `MyFile` (`id`,`Type`,`Path`,`Date`,`Name`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, MyFile value) {
                // Parameters 1 to 5 line up with the INSERT column list id, Type, Path, Date,
                // Name, which is why insert and update can share bindColumns.
                bindColumns(stmt, value);
            }
        };
        this.__deletionAdapterOfMyFile = new EntityDeletionOrUpdateAdapter<MyFile>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `MyFile` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, MyFile value) {
                // Only the key is bound, so the other fields of the passed object play no part in
                // which row is deleted; an id that matches no row removes nothing.
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfMyFile = new EntityDeletionOrUpdateAdapter<MyFile>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `MyFile` SET `id` = ?,`Type` = ?,`Path` = ?,`Date` = ?,`Name` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, MyFile value) {
                // Parameters 1 to 5 fill the SET list, so the id column is rewritten with the same
                // value it is matched on.
                bindColumns(stmt, value);
                // Parameter 6 is the WHERE id, so an object whose id matches no row changes
                // nothing.
                stmt.bindLong(6, value.id);
            }
        };
    }

    /** Binds id, Type, Path, Date and Name to parameters 1 to 5. */
    private static void bindColumns(SupportSQLiteStatement stmt, MyFile value) {
        stmt.bindLong(1, value.id);
        // SQLite has no boolean type, so Type is stored as 1 for true and 0 for false, and
        // getFiles reads any non-zero value back as true.
        stmt.bindLong(2, value.type ? 1 : 0);
        // Path and Name may be null, and they are bound as SQL NULL rather than as strings.
        if (value.path == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.path);
        }
        stmt.bindLong(4, value.date);
        if (value.name == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.name);
        }
    }

    @Override
    public void insert(MyFile file) {
        // Room throws here when called inside a suspending transaction; each write below then runs
        // as its own transaction.
        __db.assertNotSuspendingTransaction();
        // The new row id is written back, so a later delete or update finds the row.
        __db.runInTransaction(() -> file.id = (int) __insertionAdapterOfMyFile.insertAndReturnId(file));
    }

    @Override
    public void delete(MyFile file) {
        __db.assertNotSuspendingTransaction();
        // handle returns the number of affected rows, and it is dropped here, so the caller cannot
        // tell whether any row matched.
        __db.runInTransaction(() -> __deletionAdapterOfMyFile.handle(file));
    }

    @Override
    public void update(MyFile file) {
        __db.assertNotSuspendingTransaction();
        __db.runInTransaction(() -> __updateAdapterOfMyFile.handle(file));
    }

    @Override
    public List<MyFile> getFiles(boolean type) {
        // The SQL repeats the @Query text with ? in place of :type; acquire takes a query object
        // with one argument slot from Room's pool, and the finally block gives it back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MyFile WHERE Type = ? ORDER BY Date DESC, id DESC", 1);
        // true binds 1 and false binds 0, matching how bindColumns stores Type.
        query.bindLong(1, type ? 1 : 0);
        __db.assertNotSuspendingTransaction();
        // false asks for no in-memory copy of the cursor, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Column indexes are looked up once, before the loop; getColumnIndexOrThrow throws if
            // the result lacks one of these columns.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Type");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Path");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Date");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Name");
            // getCount sizes the list up front, so no matching rows gives an empty list, never
            // null.
            List<MyFile> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MyFile item = new MyFile();
                item.id = cursor.getInt(idIndex);
                item.type = cursor.getInt(typeIndex) != 0;
                item.path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                item.date = cursor.getLong(dateIndex);
                item.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                result.add(item);
            }
            return result;
        } finally {
            // Both calls run even when mapping a row throws, so the cursor is closed and the
            // pooled query is returned on every path.
            cursor.close();
            query.release();
        }
    }
}

/*
 * initialize must run before findAll. LitePal reads its database name from litepal.xml and maps
 * private fields of many types, but here the database name is fixed and every column holds strings
 * from public fields.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Stand-in for LitePal: rows in Android's SQLite, a table per class, a column per public field. */
public class LitePal {
    private static SQLiteDatabase db;

    public static void initialize(Context context) {
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static <T> List<T> findAll(Class<T> cls) {
        List<T> rows = new ArrayList<>();
        try (Cursor c = table(cls).query(cls.getSimpleName(), null, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                T row = cls.getConstructor().newInstance();
                for (Field f : fields(cls)) f.set(row, c.getString(c.getColumnIndex(f.getName())));
                rows.add(row);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return rows;
    }

    static SQLiteDatabase table(Class<?> cls) {
        String columns = fields(cls).stream().map(Field::getName).collect(Collectors.joining(", "));
        db.execSQL("CREATE TABLE IF NOT EXISTS " + cls.getSimpleName() + " (" + columns + ")");
        return db;
    }

    static List<Field> fields(Class<?> cls) {
        return Arrays.stream(cls.getFields()).filter(f -> !Modifier.isStatic(f.getModifiers())).collect(Collectors.toList());
    }
}

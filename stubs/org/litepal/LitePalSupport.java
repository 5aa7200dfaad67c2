package org.litepal;

import android.content.ContentValues;

import java.lang.reflect.Field;

/** Stand-in for LitePal's model: save() inserts the public String fields as a row. */
public class LitePalSupport {
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.fields(getClass())) values.put(f.getName(), (String) f.get(this));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return LitePal.table(getClass()).insert(getClass().getSimpleName(), null, values) != -1;
    }
}

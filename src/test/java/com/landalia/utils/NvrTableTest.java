/*
 * Robolectric test that runs one nvr table through inserts, an update and a delete using
 * DataBaseManager. After each stage it reads the whole table back as a single string and compares
 * it.
 */
package com.landalia.utils;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local nvr table behind DataBaseManager. */
@RunWith(RobolectricTestRunner.class)
public class NvrTableTest {

    /**
     * Flattens the table into one string, with each row written as "cloudid name account;" in _id
     * order, so a whole table state can be checked with a single assertEquals.
     */
    private static String rows(DataBaseManager db) {
        StringBuilder sb = new StringBuilder();
        Cursor c = db.cursor("select cloudid, name, account from nvr order by _id");
        while (c.moveToNext()) {
            sb.append(c.getString(0)).append(' ').append(c.getString(1)).append(' ').append(c.getString(2)).append(';');
        }
        db.closecursor();
        return sb.toString();
    }

    @Test
    public void writesReadsUpdatesAndDeletesNvrRows() {
        DataBaseManager db = new DataBaseManager(RuntimeEnvironment.getApplication());
        for (String id : new String[]{"N1", "N2"}) {
            ContentValues v = new ContentValues();
            v.put("cloudid", id);
            v.put("name", "nvr " + id);
            v.put("account", "admin");
            db.insert("nvr", v);
        }
        assertEquals("N1 nvr N1 admin;N2 nvr N2 admin;", rows(db));
        ContentValues rename = new ContentValues();
        rename.put("name", "garage");
        // The bound cloudid=? argument limits the rename to N2, so N1 keeps its name until the
        // delete below removes it.
        db.updatatable("nvr", rename, "cloudid=?", new String[]{"N2"});
        // Unlike updatatable, delete takes a complete SQL statement rather than a table name and
        // selection arguments.
        db.delete("delete from nvr where cloudid='N1'");
        // Only N2 is left, with the new name and its account unchanged, which shows the update
        // touched only the name column.
        assertEquals("N2 garage admin;", rows(db));
    }
}

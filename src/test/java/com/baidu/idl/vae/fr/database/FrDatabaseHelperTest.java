package com.baidu.idl.vae.fr.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrDatabaseHelperTest {

    @Test
    public void userBehaviorTimestampFillsItself() {
        SQLiteDatabase db = new FrDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("uid", "u1");
        values.put("foodid", "f1");
        values.put("op", 1);
        db.insert("user_behavior", null, values);
        Cursor c = db.rawQuery("SELECT ts FROM user_behavior WHERE uid=?", new String[]{"u1"});
        c.moveToFirst();
        assertEquals(19, c.getString(0).length());
        c.close();
        db.close();
    }
}

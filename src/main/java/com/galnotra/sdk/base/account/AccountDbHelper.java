/*
 * Stores account rows in a SQLite table named account_info, keyed by uid. Each row holds the
 * player id, a password string and a modification time in milliseconds. onCreate builds the table
 * and onUpgrade drops and rebuilds it, so a version bump discards every saved row. saveAccount
 * writes through saveAccountInternal with replacement and trimming both on, and each save opens
 * the writable database and closes it again before returning.
 */
package com.galnotra.sdk.base.account;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galnotra.sdk.base.model.Item;

public class AccountDbHelper extends SQLiteOpenHelper{

    public AccountDbHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public boolean saveAccount(Item account, String pwd) {
        return saveAccountInternal(account, pwd, true, true);
    }

    /**
     * replace selects CONFLICT_REPLACE, so a row with the same uid (the INTEGER PRIMARY KEY) is
     * overwritten, and cullage turns on the trim below. Returns true unless the insert reports -1.
     */
    public boolean saveAccountInternal(Item account, String pwd, boolean replace, boolean cullage) {
        int conflictAlgorithm = replace ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_ABORT;

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("uid", account.getUid());
        values.put("player_id", account.getPlayerId());
        values.put("password", pwd);
        // modify_time is the column the trim orders by, so a fresh save ranks among the newest
        // rows.
        values.put("modify_time", System.currentTimeMillis());
        long r = db.insertWithOnConflict("account_info", null, values, conflictAlgorithm);
        if(cullage) {
            // 保存完以后，删除多余的账号(只保留最近修改的3个)
            String deleteSQL = String.format("DELETE FROM %s WHERE %s NOT IN(SELECT %s FROM %s "
                    + "ORDER BY %s DESC LIMIT %d)", "account_info", "modify_time",
                    "modify_time", "account_info", "modify_time",
                    3);
            // Rows are kept by time value, not by count. With times 10, 20, 30 and 40, the
            // subquery yields 40, 30 and 20, and the row at 10 is deleted. Rows sharing one of the
            // three kept times all survive.
            db.execSQL(deleteSQL);
        }
        db.close();

        return r != -1;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        String createSQL = String.format("CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY,%s VARCHAR,%s VARCHAR,%s INTEGER)",
                "account_info", "uid","player_id",
                "password", "modify_time");
        db.execSQL(createSQL);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String dropSQL = String.format("DROP TABLE IF EXISTS %s", "account_info");
        db.execSQL(dropSQL);
        onCreate(db);
    }

}

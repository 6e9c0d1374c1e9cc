/*
 * Wraps a SQLite database opened through DataBaseOpenHelper, opening it before and closing it
 * after each insert, raw-SQL delete and update. Queries work differently: cursor leaves the
 * database open and keeps its result in a shared field. The caller must read that cursor and then
 * call closecursor, which closes both the cursor and the database.
 */
package com.landalia.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/*
 * 数据库管理类    
 * 网络录像机数据库
 */
public class DataBaseManager {

	public Context context;

	public SQLiteDatabase sqlitedatabase;

	public DataBaseOpenHelper dbhelper;

	public Cursor cursor;


	public DataBaseManager(Context ctx) {
		this.context=ctx;
	}

	public void opendb(Context ctx) {
		dbhelper = new DataBaseOpenHelper(ctx);
		sqlitedatabase = dbhelper.getReadableDatabase();
	}

	public void closedb(Context ctx) {
		if (sqlitedatabase.isOpen()) {
			sqlitedatabase.close();
		}

	}

	/************************* 增 ************************************************************/

	public void insert(String table_name, ContentValues values) {
		opendb(context);
		sqlitedatabase.insert(table_name, null, values);
		closedb(context);
	}


	/******************************* 删********************************************************************/
	public void delete(String sql) {
		opendb(context);
		sqlitedatabase.execSQL(sql);
		closedb(context);
	}


	// 根据条件更新数据库
	public void updatatable(String tablename, ContentValues cv,
			String tiaojain, String[] value) {
		opendb(context);
		// tiaojain is a where clause whose ? placeholders are bound in order from value, and cv
		// maps column names to their new values.
		sqlitedatabase.update(tablename, cv, tiaojain, value);
		closedb(context);
	}

	

	/**
	 * The database stays open after this returns, so each call must be paired with closecursor.
	 */
	public Cursor cursor( String sql) {
		opendb(context);
		// 执行查询，返回结果集
		cursor = sqlitedatabase.rawQuery(sql, null);
		if (cursor != null) {
			return cursor;
		}
		return null;

	}

	public void closecursor() {
		if (cursor != null) {
			cursor.close();
		}
		closedb(context);
	}
}

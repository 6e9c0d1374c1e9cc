/*
 * Creates the SweepRobot database on first open, with one nvr table that has an autoincrement _id
 * key and text columns for id, cloudid, name, account, password and addtime.
 */
package com.landalia.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseOpenHelper extends SQLiteOpenHelper {
	/**
	 * 数据库版本
	 */
	private static final int version = 1;
	/**
	 * 数据库名称
	 */
	private static final String name = "SweepRobot";

	

	public DataBaseOpenHelper(Context context) {
		super(context, name, null, version);
	}

	

	@Override
	public void onCreate(SQLiteDatabase db) {
		String nvr="create table nvr(_id integer primary key autoincrement, id varchar(20),"
				+ "cloudid varchar(20),name varchar(20),account varchar(20),password varchar(20),addtime varchar(20))";

		db.execSQL(nvr);

	}

	/**
	 * SQLiteOpenHelper calls this only when version exceeds the stored one; with version at 1 and
	 * this body empty, onCreate alone defines the table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}

// Stand-in for the Cybeto SDK's EventTables (outside code, not served): written from its callers in this tree.
package com.cybeto.sdk.common.tracking;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.common.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of tracked events waiting to be sent; the row id is the event's sequence number.
 * Schema v2 added the table, v3 added the impression columns.
 */
public class EventTables {

	private static final String TABLE = "events";
	private static final String ID = DatabaseHelper.ID_COLUMN;

	private static final String[] V3_COLUMNS = {"parameter3 INTEGER", "parameter4 INTEGER", "servingId TEXT"};

	public void createTables(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "network INTEGER, rooted INTEGER, timestamp INTEGER, groupId TEXT, type TEXT NOT NULL, platform TEXT, "
				+ "advertisingId TEXT, publisherId TEXT, advertiserId TEXT, parameter5 TEXT, data TEXT, reportingId TEXT, "
				+ "appId TEXT, appVersion TEXT, lv TEXT, osv TEXT, deviceModel TEXT, parameter1 TEXT, parameter2 TEXT, "
				+ "parameter6 TEXT, campaignId INTEGER");
		for (String column : V3_COLUMNS) {
			sql.append(", ").append(column);
		}
		db.execSQL(sql.append(')').toString());
	}

	public void upgradeToV3(SQLiteDatabase db) {
		for (String column : V3_COLUMNS) {
			db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN " + column);
		}
	}

	public void insert(SQLiteDatabase db, TrackingEvent e) {
		ContentValues v = new ContentValues();
		v.put("network", e.getNetwork());
		v.put("rooted", e.isRooted() ? 1 : 0);
		v.put("timestamp", e.getTimestamp());
		v.put("groupId", e.getGroupId());
		v.put("type", e.getType());
		v.put("platform", e.getPlatform());
		v.put("advertisingId", e.getAdvertisingId());
		v.put("publisherId", e.getPublisherId());
		v.put("advertiserId", e.getAdvertiserId());
		v.put("parameter5", e.getParameter5());
		v.put("data", e.getData());
		v.put("reportingId", e.getReportingId());
		v.put("appId", e.getAppId());
		v.put("appVersion", e.getAppVersion());
		v.put("lv", e.getSdkVersion());
		v.put("osv", e.getOsv());
		v.put("deviceModel", e.getDeviceModel());
		v.put("parameter1", e.getBee7Points());
		v.put("parameter2", e.getParameter2());
		v.put("parameter3", e.getPrice());
		v.put("parameter4", e.getRevenue());
		v.put("parameter6", e.getParameter6());
		v.put("servingId", e.getServingId());
		v.put("campaignId", e.getCampaignId());
		db.insertOrThrow(TABLE, null, v);
	}

	/** All stored events, oldest first. */
	public List<TrackingEvent> loadEvents(SQLiteDatabase db) {
		List<TrackingEvent> events = new ArrayList<TrackingEvent>();
		Cursor c = db.query(TABLE, null, null, null, null, null, ID);
		try {
			while (c.moveToNext()) {
				TrackingEvent e = new TrackingEvent();
				e.setSequenceNumber(c.getLong(c.getColumnIndexOrThrow(ID)));
				e.setNetwork(c.getInt(c.getColumnIndexOrThrow("network")));
				e.setRooted(c.getInt(c.getColumnIndexOrThrow("rooted")) != 0);
				e.setTimestamp(c.getLong(c.getColumnIndexOrThrow("timestamp")));
				e.setGroupId(text(c, "groupId"));
				e.setType(text(c, "type"));
				e.setPlatform(text(c, "platform"));
				e.setAdvertisingId(text(c, "advertisingId"));
				e.setPublisherId(text(c, "publisherId"));
				e.setAdvertiserId(text(c, "advertiserId"));
				e.setParameter5(text(c, "parameter5"));
				e.setData(text(c, "data"));
				e.setReportingId(text(c, "reportingId"));
				e.setAppId(text(c, "appId"));
				e.setAppVersion(text(c, "appVersion"));
				e.setSdkVersion(text(c, "lv"));
				e.setOsv(text(c, "osv"));
				e.setDeviceModel(text(c, "deviceModel"));
				e.setBee7Points(text(c, "parameter1"));
				e.setParameter2(text(c, "parameter2"));
				e.setPrice(c.getLong(c.getColumnIndexOrThrow("parameter3")));
				e.setRevenue(c.getLong(c.getColumnIndexOrThrow("parameter4")));
				e.setParameter6(text(c, "parameter6"));
				e.setServingId(text(c, "servingId"));
				e.setCampaignId(c.getLong(c.getColumnIndexOrThrow("campaignId")));
				events.add(e);
			}
		} finally {
			c.close();
		}
		return events;
	}

	public void deleteEvents(SQLiteDatabase db) {
		db.delete(TABLE, null, null);
	}

	private static String text(Cursor c, String column) {
		return c.getString(c.getColumnIndexOrThrow(column));
	}
}

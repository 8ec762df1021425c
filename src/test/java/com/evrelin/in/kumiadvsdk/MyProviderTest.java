/*
 * Runs a content provider through the application's ContentResolver, with insert, query, update
 * and delete on rows that have a single name column. Each test starts on an empty table, so the
 * first insert gets id 1. Paths other than the names path are refused, except by insert.
 */
package com.evrelin.in.kumiadvsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyProviderTest {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
	/**
	 * The names path, which query, update and delete accept.
	 */
	private final Uri names = Uri.parse("content://com.example.contentproviderexample.MyProvider/cte");

	private static ContentValues name(String name) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		return values;
	}

	/**
	 * Collects the name column of every row the query returns, in cursor order; the try block
	 * closes the cursor.
	 */
	private List<String> list(Uri uri) {
		List<String> list = new ArrayList<>();
		try (Cursor c = resolver.query(uri, null, null, null, null)) {
			while (c.moveToNext()) {
				list.add(c.getString(c.getColumnIndex("name")));
			}
		}
		return list;
	}

	@Test
	public void namesAreInsertedListedByNameChangedAndRemoved() {
		// insert returns the names uri with the new row's id appended.
		assertEquals(names + "/1", resolver.insert(names, name("Carl")).toString());
		resolver.insert(names, name("Anna"));
		resolver.insert(names, name("Bob"));
		// Rows are listed in name order, not in insert order.
		assertEquals("[Anna, Bob, Carl]", list(names).toString());
		// update and delete return the number of rows they changed.
		assertEquals(1, resolver.update(names, name("Dora"), "name=?", new String[] { "Bob" }));
		assertEquals(1, resolver.delete(names, "name=?", new String[] { "Anna" }));
		assertEquals("[Carl, Dora]", list(names).toString());
	}

	@Test
	public void onlyTheNamesPathsAreMatched() {
		Uri other = Uri.parse("content://com.example.contentproviderexample.MyProvider/other");
		assertThrows(IllegalArgumentException.class, () -> resolver.query(other, null, null, null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.update(other, name("Eve"), null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.delete(other, null, null));
		// insert does not look at the path
		assertEquals(names + "/1", resolver.insert(other, name("Eve")).toString());
		// The names/7 path is matched too, and its query still returns Eve, whose id is 1, so the
		// id does not narrow the result.
		assertEquals("[Eve]", list(Uri.withAppendedPath(names, "7")).toString());
	}
}

/*
 * SQLite store for browsing history, kept in one history table of id, url, title, time and num.
 * Lookups go by URL: findIdByUrl fetches a row id, which deleteByUrl and incrementVisitCount then
 * use to delete or update that row. getVisitCount reads num while holding this object's lock. On
 * an upgrade, onUpgrade copies existing rows into pendingEntries, drops the table and calls
 * onCreate, which recreates the table and reinserts them.
 */
package www.prisario.browser.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HistoryDatabase
  extends SQLiteOpenHelper
{
  /**
   * Rows copied by onUpgrade for onCreate to reinsert; null at all other times.
   */
  private List pendingEntries;
  
  public HistoryDatabase(Context context)
  {
    // Database name historyManager at version 1; raising the version number triggers onUpgrade.
    super(context, "historyManager", null, 1);
  }
  
  public final String findIdByUrl(String url)
  {
    String id = null;
    SQLiteDatabase db = getReadableDatabase();
    Cursor cursor = db.query("history", new String[] { "id", "url", "title" }, "url=?", new String[] { url }, null, null, null, null);
    if (cursor != null) {
      cursor.moveToFirst();
    }
    // If several rows share the URL, the first one returned is used; with none, null is returned.
    if (cursor.getCount() > 0) {
      id = cursor.getString(0);
    }
    cursor.close();
    db.close();
    return id;
  }
  
  private int queryVisitCount(String url)
  {
    int visitCount = 0;
    SQLiteDatabase db = getReadableDatabase();
    Cursor cursor = db.query("history", new String[] { "id", "url", "title", "time", "num" }, "url=?", new String[] { url }, null, null, null, null);
    // With no matching row, or if reading num fails, the count is 0.
    if ((cursor != null) && (cursor.moveToFirst()))
    {
      try
      {
        visitCount = cursor.getInt(cursor.getColumnIndex("num"));
        cursor.close();
        db.close();
      }
      catch (Exception e)
      {
        cursor.close();
        db.close();
        return visitCount;
      }
    }
    else
    {
      visitCount = 0;
      if (cursor != null) {
        cursor.close();
      }
      db.close();
    }
    return visitCount;
  }
  
  public final void clearHistory()
  {
    getReadableDatabase().delete("history", null, null);
  }
  
  public final void deleteByUrl(String url)
  {
    String id = findIdByUrl(url);
    if (id != null)
    {
      SQLiteDatabase sqLiteDatabase = getWritableDatabase();
      sqLiteDatabase.delete("history", "id = ?", new String[] { String.valueOf(id) });
      sqLiteDatabase.close();
    }
  }
  
  public final void addEntry(HistoryEntry entry)
  {
    SQLiteDatabase sqLiteDatabase = getWritableDatabase();
    insertEntry(sqLiteDatabase, entry);
    sqLiteDatabase.close();
  }
  
  /**
   * Writes url, title, time and num and leaves id to the INTEGER PRIMARY KEY, so every call adds a
   * new row, even for a URL already stored.
   */
  private static void insertEntry(SQLiteDatabase sqLiteDatabase, HistoryEntry entry)
  {
    ContentValues contentValues = new ContentValues();
    contentValues.put("url", entry.getUrl());
    contentValues.put("title", entry.getTitle());
    contentValues.put("time", Long.valueOf(entry.getTime()));
    contentValues.put("num", Integer.valueOf(entry.getVisitCount()));
    sqLiteDatabase.insert("history", null, contentValues);
  }
  
  /**
   * Adds one visit to the URL's "num"; a URL with no row is ignored.
   */
  public final void incrementVisitCount(String url)
  {
    String id = findIdByUrl(url);
    if (id != null)
    {
      ContentValues contentValues = new ContentValues();
      // getVisitCount opens its own connection to read num, then 1 is added: a stored 3 is written
      // back as 4.
      contentValues.put("num", Integer.valueOf(getVisitCount(url) + 1));
      SQLiteDatabase sqLiteDatabase = getWritableDatabase();
      sqLiteDatabase.update("history", contentValues, "id = ?", new String[] { String.valueOf(id) });
      sqLiteDatabase.close();
    }
  }
  
  public final int getVisitCount(String url)
  {
    synchronized (this)
    {
      return queryVisitCount(url);
    }
  }
  
  @Override
  public final void onCreate(SQLiteDatabase database)
  {
    database.execSQL("CREATE TABLE history(id INTEGER PRIMARY KEY,url TEXT,title TEXT,time INT,num BIGINT)");
    // Re-insert the entries saved by onUpgrade
    if (this.pendingEntries != null)
    {
      Iterator it = this.pendingEntries.iterator();
      while (it.hasNext())
      {
        HistoryEntry entry = (HistoryEntry)it.next();
        // Inserted through the database being created; addEntry would open it again.
        insertEntry(database, entry);
      }
      this.pendingEntries.clear();
      this.pendingEntries = null;
      return;
    }
  }
  
  @Override
  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
  {
    HistoryEntry entry = null;
    List entries = new ArrayList();
    Cursor cursor = database.rawQuery("SELECT  * FROM history", null);
    if (cursor.moveToFirst()) {
      do
      {
        entry = new HistoryEntry();
        // Only url and title are carried over, so reinserted rows get 0 for time and num from the
        // new HistoryEntry.
        Integer.parseInt(cursor.getString(0));
        entry.setUrl(cursor.getString(1));
        entry.setTitle(cursor.getString(2));
        entries.add(entry);
      } while (cursor.moveToNext());
    }
    cursor.close();
    // This must be set before the onCreate call below, which is where the copies are inserted.
    this.pendingEntries = entries;
    database.execSQL("DROP TABLE IF EXISTS history");
    onCreate(database);
  }
}

/*
 * Stores and reads chat rows in the SQLite table xFAiData through Room, implementing XFAiDao. Each
 * row is found by userId and messageType, and some writes also match messageId; the booleans isMe
 * and isSave are kept as 0 or 1. The constructor builds one insertion adapter and one reusable
 * statement per fixed UPDATE or DELETE, all tied to the same RoomDatabase. Each write method
 * acquires its statement, binds values by placeholder position, runs it inside its own transaction
 * and then releases the statement. Reads are either paging sources that reload when the table
 * changes or blocking calls that return the whole result as a list, and all four read methods map
 * cursor rows to XFAiData with the same column-by-column code.
 */
package com.talmeren.walkman.lding.dao;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The only state is the database handle and the writers built once in the constructor, so one
 * instance can serve every call on that database. Because the writers are shared objects, each
 * method takes its statement with acquire and hands it back in a finally block, even when the
 * write throws.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class XFAiDao_Impl implements XFAiDao {
  // The RoomDatabase passed to the constructor; every transaction, query, statement and paging
  // source in this class runs against it.
  private final RoomDatabase __db;

  // Maps one XFAiData to the ten placeholders of an INSERT; only insertChat uses it.
  private final EntityInsertionAdapter<XFAiData> __insertionAdapterOfXFAiData;

  // Each SharedSQLiteStatement field holds one fixed SQL string. Room keeps one compiled copy per
  // field and, if that copy is already acquired by another caller, acquire builds a separate
  // statement, so callers never share bound values.
  private final SharedSQLiteStatement __preparedStmtOfUpDataMessage;

  // Acquired by both upDataMessageIsMe and upDataMessageType, so a change to this field's query
  // changes what both methods write.
  private final SharedSQLiteStatement __preparedStmtOfUpDataMessageIsMe;

  private final SharedSQLiteStatement __preparedStmtOfUpDataTranslationMessage;

  // This statement has no placeholders, so nothing is bound before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLatestChat;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEmptyMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByModelNoSave;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByModelSave;

  // Writes isSave and saveTime together on a group of rows in one statement.
  private final SharedSQLiteStatement __preparedStmtOfUpDataIbidMessage;

  public XFAiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfXFAiData = new EntityInsertionAdapter<XFAiData>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes bind positions 1 to 10 used in bind below. nullif(?, 0) sends NULL
        // in place of an id of 0, so an entity whose id is still 0 does not write 0 as its key and
        // the table's own key rules decide the id. Under OR ABORT a constraint conflict stops the
        // statement and the insert throws.
        return "INSERT OR ABORT INTO `xFAiData` (`id`,`userId`,`isMe`,`messageInput`,`messageTranslation`,`messageType`,`messageId`,`createTime`,`saveTime`,`isSave`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, XFAiData value) {
        // Position 1 feeds nullif: an id of 0 arrives as NULL, while an id of 42 is written as 42.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getUserId());
        final int _tmp;
        // SQLite has no boolean type, so isMe is stored as 1 or 0; the read methods turn any
        // nonzero value back into true.
        _tmp = value.isMe() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindString(4, value.getMessageInput());
        stmt.bindString(5, value.getMessageTranslation());
        stmt.bindString(6, value.getMessageType());
        stmt.bindString(7, value.getMessageId());
        // createTime is a boxed Long and may be null, so null gets an explicit NULL binding and
        // never reaches bindLong.
        if (value.getCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCreateTime());
        }
        // saveTime follows the same rule; a NULL saveTime later fails every equality test on
        // saveTime, such as the one in deleteAllByModelSave.
        if (value.getSaveTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSaveTime());
        }
        final int _tmp_1;
        // isSave uses the same 1 or 0 encoding, and the isSave filters in the queries below
        // compare against these stored numbers.
        _tmp_1 = value.isSave() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
      }
    };
    this.__preparedStmtOfUpDataMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites only the message text of rows that match all three of userId, messageType and
        // messageId. The new text is bound first because its placeholder comes first in the SQL.
        final String _query = "UPDATE xFAiData SET messageInput = ? WHERE (userId =? AND messageType = ? AND messageId=?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpDataMessageIsMe = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same three-part match as the message-text update, but it sets the isMe column from a 1
        // or 0.
        final String _query = "UPDATE xFAiData SET isMe = ? WHERE (userId =? AND messageType = ? AND messageId=?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpDataTranslationMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same three-part match again; only messageTranslation changes, and messageInput stays as
        // it was.
        final String _query = "UPDATE xFAiData SET messageTranslation = ? WHERE (userId =? AND messageType = ? AND messageId=?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLatestChat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery takes MAX(id) over the whole table with no user or type filter, so the
        // deleted row can belong to any user or messageType. On an empty table MAX gives NULL, id
        // = NULL is never true, and nothing is deleted.
        final String _query = "DELETE FROM xFAiData WHERE id = (SELECT MAX(id) FROM xFAiData)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row of one messageType, whatever its user or isSave value.
        final String _query = "DELETE FROM xFAiData WHERE messageType =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEmptyMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // messageInput is compared by exact equality, so only rows whose whole text equals the
        // bound value are removed; rows that merely contain it stay.
        final String _query = "DELETE FROM xFAiData WHERE (messageType =? AND messageInput =?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByModelNoSave = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // isSave is compared with a bound 1 or 0; for example messageType "x" with false removes
        // only rows of type x stored with isSave 0.
        final String _query = "DELETE FROM xFAiData WHERE (messageType =? AND isSave = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByModelSave = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds an exact saveTime match, so only rows stamped with that one value go; rows with a
        // NULL saveTime never match.
        final String _query = "DELETE FROM xFAiData WHERE (messageType =? AND isSave = ? AND saveTime = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpDataIbidMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // isSave appears both in SET and in WHERE: the new value binds to slot 1 and the filter
        // value to slot 5, with saveTime, userId and messageType in between.
        final String _query = "UPDATE xFAiData SET isSave = ?, saveTime = ? WHERE (userId =? AND messageType = ? AND isSave=?)";
        return _query;
      }
    };
  }

  @Override
  public void insertChat(final XFAiData xFAiData) {
    // Every write method here starts with this Room check, which throws when the call is made
    // while a suspending transaction is open; the blocking writes below assume no such
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction: if insert throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally rolls the work back.
    __db.beginTransaction();
    try {
      // Binds the entity through bind above and executes the INSERT; the new row id is dropped
      // because the method returns nothing.
      __insertionAdapterOfXFAiData.insert(xFAiData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upDataMessage(final String userId, final String messageType, final String messageInput,
      final String messageId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before any binding and must reach release below on every path, or
    // the cached copy stays marked in use and later calls each build a new statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDataMessage.acquire();
    int _argIndex = 1;
    // Slots follow the placeholders in the SQL, not the parameter list: messageInput, the third
    // parameter, goes to slot 1 and userId to slot 2.
    _stmt.bindString(_argIndex, messageInput);
    _argIndex = 2;
    _stmt.bindString(_argIndex, userId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, messageType);
    _argIndex = 4;
    _stmt.bindString(_argIndex, messageId);
    // The outer try releases the statement even when beginTransaction or the update throws; the
    // inner try ends the transaction first, so release always comes after endTransaction.
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows is discarded; when no row matches all three keys the call does
        // nothing and reports nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpDataMessage.release(_stmt);
    }
  }

  @Override
  public void upDataMessageIsMe(final String userId, final String messageType, final boolean isMe,
      final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDataMessageIsMe.acquire();
    int _argIndex = 1;
    final int _tmp;
    // isMe is turned into 1 or 0 before binding, the same encoding bind uses on insert.
    _tmp = isMe ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // userId, messageType and messageId fill slots 2 to 4 in the order of the WHERE clause.
    _stmt.bindString(_argIndex, userId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, messageType);
    _argIndex = 4;
    _stmt.bindString(_argIndex, messageId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpDataMessageIsMe.release(_stmt);
    }
  }

  @Override
  public void upDataMessageType(final String userId, final String messageType, final boolean isMe,
      final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDataMessageIsMe.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isMe ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindString(_argIndex, userId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, messageType);
    _argIndex = 4;
    _stmt.bindString(_argIndex, messageId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpDataMessageIsMe.release(_stmt);
    }
  }

  @Override
  public void upDataTranslationMessage(final String userId, final String messageType,
      final String messageTranslation, final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDataTranslationMessage.acquire();
    int _argIndex = 1;
    // The translation text takes slot 1 because SET comes before WHERE in the SQL; the three keys
    // follow in slots 2 to 4.
    _stmt.bindString(_argIndex, messageTranslation);
    _argIndex = 2;
    _stmt.bindString(_argIndex, userId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, messageType);
    _argIndex = 4;
    _stmt.bindString(_argIndex, messageId);
    try {
      __db.beginTransaction();
      try {
        // Only messageTranslation changes; a row whose keys do not match stays untouched and no
        // error is raised.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpDataTranslationMessage.release(_stmt);
    }
  }

  @Override
  public void deleteLatestChat() {
    __db.assertNotSuspendingTransaction();
    // No values are bound since the DELETE has no placeholders; the statement is still acquired
    // and released like the others.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLatestChat.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes whichever row currently holds the largest id in the whole table, whatever its
        // user or type.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLatestChat.release(_stmt);
    }
  }

  @Override
  public void deleteAllByModel(final String messageType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByModel.acquire();
    int _argIndex = 1;
    // The only value is the messageType, so rows of every user with that type are removed
    // together.
    _stmt.bindString(_argIndex, messageType);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllByModel.release(_stmt);
    }
  }

  @Override
  public void deleteEmptyMessage(final String messageType, final String message) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEmptyMessage.acquire();
    int _argIndex = 1;
    // messageType goes to slot 1 and the text to match to slot 2; a row is removed only when both
    // match exactly.
    _stmt.bindString(_argIndex, messageType);
    _argIndex = 2;
    _stmt.bindString(_argIndex, message);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteEmptyMessage.release(_stmt);
    }
  }

  @Override
  public void deleteAllByModelNoSave(final String messageType, final boolean isSave) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByModelNoSave.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, messageType);
    _argIndex = 2;
    final int _tmp;
    // The flag is taken from the caller and bound as 1 or 0, so passing true deletes the saved
    // rows of that type and false the unsaved ones.
    _tmp = isSave ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllByModelNoSave.release(_stmt);
    }
  }

  @Override
  public void deleteAllByModelSave(final String messageType, final boolean isSave,
      final long saveTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByModelSave.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, messageType);
    _argIndex = 2;
    final int _tmp;
    _tmp = isSave ? 1 : 0;
    // isSave is bound as 1 or 0 into slot 2, between messageType and saveTime.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // saveTime is bound as a plain long; for example ("x", true, 5000) deletes rows of type x with
    // isSave 1 whose saveTime is exactly 5000.
    _stmt.bindLong(_argIndex, saveTime);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllByModelSave.release(_stmt);
    }
  }

  @Override
  public void upDataIbidMessage(final String userId, final String messageType, final boolean save,
      final boolean isSave, final long saveTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDataIbidMessage.acquire();
    int _argIndex = 1;
    final int _tmp;
    // save, bound to slot 1, is the new value and isSave, bound to slot 5, is the filter. For
    // example save true, isSave false and saveTime 5000 bind 1, 5000, userId, messageType, 0,
    // marking every unsaved row of that user and type as saved at 5000.
    _tmp = save ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, saveTime);
    _argIndex = 3;
    _stmt.bindString(_argIndex, userId);
    _argIndex = 4;
    _stmt.bindString(_argIndex, messageType);
    _argIndex = 5;
    final int _tmp_1;
    _tmp_1 = isSave ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    try {
      __db.beginTransaction();
      try {
        // Once rows are changed they no longer match the filter, so a second identical call
        // changes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpDataIbidMessage.release(_stmt);
    }
  }

  @Override
  public PagingSource<Integer, XFAiData> getPageChats(final String userId,
      final String messageType) {
    // ORDER BY id DESC returns the highest ids first; the paging source adds LIMIT and OFFSET to
    // this query for each page it loads.
    final String _sql = "SELECT * FROM xFAiData WHERE (userId =? AND messageType = ?) ORDER BY id DESC";
    // The pooled query object is sized for two placeholders, and both are bound before it is
    // handed to the paging source.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, messageType);
    // The table name "xFAiData" registers the source with the database's invalidation tracker, so
    // any write to that table, including each write method here, invalidates the source and the
    // pager loads fresh pages.
    return new LimitOffsetPagingSource<XFAiData>(_statement, __db, "xFAiData") {
      @Override
      protected List<XFAiData> convertRows(Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfIsMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isMe");
        final int _cursorIndexOfMessageInput = CursorUtil.getColumnIndexOrThrow(_cursor, "messageInput");
        final int _cursorIndexOfMessageTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTranslation");
        final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
        final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
        final int _cursorIndexOfIsSave = CursorUtil.getColumnIndexOrThrow(_cursor, "isSave");
        // Capacity is the row count of this page's cursor, so the list is sized once.
        final List<XFAiData> _result = new ArrayList<XFAiData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final XFAiData _item;
          final long _tmpId;
          // id is read as a primitive long with no null check.
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpUserId;
          // Text columns map SQL NULL to Java null instead of calling getString on it.
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final boolean _tmpIsMe;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsMe);
          // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
          _tmpIsMe = _tmp != 0;
          final String _tmpMessageInput;
          if (_cursor.isNull(_cursorIndexOfMessageInput)) {
            _tmpMessageInput = null;
          } else {
            _tmpMessageInput = _cursor.getString(_cursorIndexOfMessageInput);
          }
          final String _tmpMessageTranslation;
          if (_cursor.isNull(_cursorIndexOfMessageTranslation)) {
            _tmpMessageTranslation = null;
          } else {
            _tmpMessageTranslation = _cursor.getString(_cursorIndexOfMessageTranslation);
          }
          final String _tmpMessageType;
          if (_cursor.isNull(_cursorIndexOfMessageType)) {
            _tmpMessageType = null;
          } else {
            _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
          }
          final String _tmpMessageId;
          if (_cursor.isNull(_cursorIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
          }
          // createTime and saveTime are read into boxed Longs so a NULL column stays null rather
          // than becoming a number.
          final Long _tmpCreateTime;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
          }
          final Long _tmpSaveTime;
          if (_cursor.isNull(_cursorIndexOfSaveTime)) {
            _tmpSaveTime = null;
          } else {
            _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
          }
          final boolean _tmpIsSave;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSave);
          _tmpIsSave = _tmp_1 != 0;
          // Arguments are passed in XFAiData's constructor order, which matches the table's column
          // order in the INSERT above.
          _item = new XFAiData(_tmpId,_tmpUserId,_tmpIsMe,_tmpMessageInput,_tmpMessageTranslation,_tmpMessageType,_tmpMessageId,_tmpCreateTime,_tmpSaveTime,_tmpIsSave);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, XFAiData> getIbidPageChats(final String userId,
      final String messageType, final boolean isSave) {
    // Same ordering as getPageChats plus an isSave filter, so the pager sees only saved or only
    // unsaved rows.
    final String _sql = "SELECT * FROM xFAiData WHERE (userId =? AND messageType = ? AND isSave = ?) ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, messageType);
    _argIndex = 3;
    final int _tmp;
    _tmp = isSave ? 1 : 0;
    // true binds 1 and false binds 0, matching how insertChat and upDataIbidMessage store the
    // flag.
    _statement.bindLong(_argIndex, _tmp);
    // Registered on the same table name, so updates from upDataIbidMessage that move rows in or
    // out of the filter cause a reload.
    return new LimitOffsetPagingSource<XFAiData>(_statement, __db, "xFAiData") {
      @Override
      protected List<XFAiData> convertRows(Cursor _cursor) {
        // Page mapping is the same column-by-column code as in getPageChats, including null
        // handling for text and time columns.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfIsMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isMe");
        final int _cursorIndexOfMessageInput = CursorUtil.getColumnIndexOrThrow(_cursor, "messageInput");
        final int _cursorIndexOfMessageTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTranslation");
        final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
        final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
        final int _cursorIndexOfIsSave = CursorUtil.getColumnIndexOrThrow(_cursor, "isSave");
        final List<XFAiData> _result = new ArrayList<XFAiData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final XFAiData _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          }
          final boolean _tmpIsMe;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsMe);
          _tmpIsMe = _tmp != 0;
          final String _tmpMessageInput;
          if (_cursor.isNull(_cursorIndexOfMessageInput)) {
            _tmpMessageInput = null;
          } else {
            _tmpMessageInput = _cursor.getString(_cursorIndexOfMessageInput);
          }
          final String _tmpMessageTranslation;
          if (_cursor.isNull(_cursorIndexOfMessageTranslation)) {
            _tmpMessageTranslation = null;
          } else {
            _tmpMessageTranslation = _cursor.getString(_cursorIndexOfMessageTranslation);
          }
          final String _tmpMessageType;
          if (_cursor.isNull(_cursorIndexOfMessageType)) {
            _tmpMessageType = null;
          } else {
            _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
          }
          final String _tmpMessageId;
          if (_cursor.isNull(_cursorIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
          }
          final Long _tmpCreateTime;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
          }
          final Long _tmpSaveTime;
          if (_cursor.isNull(_cursorIndexOfSaveTime)) {
            _tmpSaveTime = null;
          } else {
            _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
          }
          final boolean _tmpIsSave;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSave);
          // isSave is read back as true for any nonzero value, so rows stored with 1 return true.
          _tmpIsSave = _tmp_1 != 0;
          _item = new XFAiData(_tmpId,_tmpUserId,_tmpIsMe,_tmpMessageInput,_tmpMessageTranslation,_tmpMessageType,_tmpMessageId,_tmpCreateTime,_tmpSaveTime,_tmpIsSave);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public List<XFAiData> getIbidChats(final String userId, final String messageType,
      final boolean isSave) {
    // Same SQL and bindings as getIbidPageChats, but all matching rows are read at once on the
    // calling thread.
    final String _sql = "SELECT * FROM xFAiData WHERE (userId =? AND messageType = ? AND isSave = ?) ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, messageType);
    _argIndex = 3;
    final int _tmp;
    _tmp = isSave ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The check runs after binding and before the blocking query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfIsMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isMe");
      final int _cursorIndexOfMessageInput = CursorUtil.getColumnIndexOrThrow(_cursor, "messageInput");
      final int _cursorIndexOfMessageTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTranslation");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfIsSave = CursorUtil.getColumnIndexOrThrow(_cursor, "isSave");
      // With no matching rows the loop never runs and an empty list is returned, not null.
      final List<XFAiData> _result = new ArrayList<XFAiData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final XFAiData _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final boolean _tmpIsMe;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMe);
        _tmpIsMe = _tmp_1 != 0;
        final String _tmpMessageInput;
        if (_cursor.isNull(_cursorIndexOfMessageInput)) {
          _tmpMessageInput = null;
        } else {
          _tmpMessageInput = _cursor.getString(_cursorIndexOfMessageInput);
        }
        final String _tmpMessageTranslation;
        if (_cursor.isNull(_cursorIndexOfMessageTranslation)) {
          _tmpMessageTranslation = null;
        } else {
          _tmpMessageTranslation = _cursor.getString(_cursorIndexOfMessageTranslation);
        }
        final String _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Long _tmpSaveTime;
        if (_cursor.isNull(_cursorIndexOfSaveTime)) {
          _tmpSaveTime = null;
        } else {
          _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        }
        final boolean _tmpIsSave;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSave);
        _tmpIsSave = _tmp_2 != 0;
        _item = new XFAiData(_tmpId,_tmpUserId,_tmpIsMe,_tmpMessageInput,_tmpMessageTranslation,_tmpMessageType,_tmpMessageId,_tmpCreateTime,_tmpSaveTime,_tmpIsSave);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<XFAiData> getPageChatsAll(final String userId, final String messageType) {
    // Same SQL as getPageChats, but the full result for the user and type is built into one list,
    // newest id first.
    final String _sql = "SELECT * FROM xFAiData WHERE (userId =? AND messageType = ?) ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, messageType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfIsMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isMe");
      final int _cursorIndexOfMessageInput = CursorUtil.getColumnIndexOrThrow(_cursor, "messageInput");
      final int _cursorIndexOfMessageTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTranslation");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfIsSave = CursorUtil.getColumnIndexOrThrow(_cursor, "isSave");
      // The list holds every matching row, so memory grows with the number of stored chats for
      // that user and type.
      final List<XFAiData> _result = new ArrayList<XFAiData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final XFAiData _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final boolean _tmpIsMe;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMe);
        _tmpIsMe = _tmp != 0;
        final String _tmpMessageInput;
        if (_cursor.isNull(_cursorIndexOfMessageInput)) {
          _tmpMessageInput = null;
        } else {
          _tmpMessageInput = _cursor.getString(_cursorIndexOfMessageInput);
        }
        final String _tmpMessageTranslation;
        if (_cursor.isNull(_cursorIndexOfMessageTranslation)) {
          _tmpMessageTranslation = null;
        } else {
          _tmpMessageTranslation = _cursor.getString(_cursorIndexOfMessageTranslation);
        }
        final String _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Long _tmpSaveTime;
        if (_cursor.isNull(_cursorIndexOfSaveTime)) {
          _tmpSaveTime = null;
        } else {
          _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        }
        final boolean _tmpIsSave;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSave);
        _tmpIsSave = _tmp_1 != 0;
        _item = new XFAiData(_tmpId,_tmpUserId,_tmpIsMe,_tmpMessageInput,_tmpMessageTranslation,_tmpMessageType,_tmpMessageId,_tmpCreateTime,_tmpSaveTime,_tmpIsSave);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are released in the finally whether the loop ends normally or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<XFAiData> getLatestChat(final String userId, final String messageType) {
    // The subquery takes MAX(id) over the whole table before the user and type filters apply.
    // Example: with rows id 7 (user a, type t) and id 9 (user b, type t), asking for a and t finds
    // MAX 9 owned by b and returns an empty list, while b and t returns row 9. There is no ORDER
    // BY.
    final String _sql = "SELECT * FROM xFAiData WHERE (userId =? AND messageType = ? AND id = (SELECT MAX(id) FROM xFAiData))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, messageType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfIsMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isMe");
      final int _cursorIndexOfMessageInput = CursorUtil.getColumnIndexOrThrow(_cursor, "messageInput");
      final int _cursorIndexOfMessageTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTranslation");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfIsSave = CursorUtil.getColumnIndexOrThrow(_cursor, "isSave");
      // An empty table or a non-matching latest row both give an empty list.
      final List<XFAiData> _result = new ArrayList<XFAiData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final XFAiData _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final boolean _tmpIsMe;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMe);
        _tmpIsMe = _tmp != 0;
        final String _tmpMessageInput;
        if (_cursor.isNull(_cursorIndexOfMessageInput)) {
          _tmpMessageInput = null;
        } else {
          _tmpMessageInput = _cursor.getString(_cursorIndexOfMessageInput);
        }
        final String _tmpMessageTranslation;
        if (_cursor.isNull(_cursorIndexOfMessageTranslation)) {
          _tmpMessageTranslation = null;
        } else {
          _tmpMessageTranslation = _cursor.getString(_cursorIndexOfMessageTranslation);
        }
        final String _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Long _tmpSaveTime;
        if (_cursor.isNull(_cursorIndexOfSaveTime)) {
          _tmpSaveTime = null;
        } else {
          _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
        }
        final boolean _tmpIsSave;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSave);
        _tmpIsSave = _tmp_1 != 0;
        // Same mapping as the other reads, so a row returned here equals the same row read by
        // getPageChatsAll.
        _item = new XFAiData(_tmpId,_tmpUserId,_tmpIsMe,_tmpMessageInput,_tmpMessageTranslation,_tmpMessageType,_tmpMessageId,_tmpCreateTime,_tmpSaveTime,_tmpIsSave);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converters: every column is bound and read with plain
  // string, long and int calls, and the booleans are converted inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

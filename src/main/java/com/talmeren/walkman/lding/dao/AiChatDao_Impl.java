package com.talmeren.walkman.lding.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
 * Room's implementation of AiChatDao, kept by hand in the form Room's processor generates. Each
 * statement runs the SQL of the matching @Query in AiChatDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AiChatDao_Impl implements AiChatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AiChatData> __insertionAdapterOfAiChatData;

  private final EntityDeletionOrUpdateAdapter<AiChatData> __deletionAdapterOfAiChatData;

  private final EntityDeletionOrUpdateAdapter<AiChatData> __updateAdapterOfAiChatData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLatestChat;

  private final SharedSQLiteStatement __preparedStmtOfDeleteThirtyDayChat;

  private final SharedSQLiteStatement __preparedStmtOfUpDataChatRunning;

  private final SharedSQLiteStatement __preparedStmtOfUpDataChatId;

  private final SharedSQLiteStatement __preparedStmtOfUpDataChat;

  private final SharedSQLiteStatement __preparedStmtOfUpDataGreetMessage;

  private final SharedSQLiteStatement __preparedStmtOfUpDataChatToMessageId;

  private final SharedSQLiteStatement __preparedStmtOfUpDataChatAvatarToMessageId;

  private final SharedSQLiteStatement __preparedStmtOfUpDataChatTranslationToMessageId;

  private final SharedSQLiteStatement __preparedStmtOfUpDataImgMessage;

  private final SharedSQLiteStatement __preparedStmtOfUpDataMeChat;

  private final SharedSQLiteStatement __preparedStmtOfUpDataImgMessageOid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChat;

  private final SharedSQLiteStatement __preparedStmtOfUpDataChatMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFirstGreetMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByUserId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByUserId_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLatestLoadingChat;

  public AiChatDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAiChatData = new EntityInsertionAdapter<AiChatData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `AiChatData` (`id`,`userId`,`roleId`,`chat_ai_Id`,`chat_type`,`chat_appraise`,`isRunning`,`chat_model`,`me_message`,`ai_message`,`name`,`avatar`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final AiChatData entity) {
        bindAiChatData(statement, entity);
      }
    };
    this.__deletionAdapterOfAiChatData = new EntityDeletionOrUpdateAdapter<AiChatData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `AiChatData` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final AiChatData entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfAiChatData = new EntityDeletionOrUpdateAdapter<AiChatData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `AiChatData` SET `id` = ?,`userId` = ?,`roleId` = ?,`chat_ai_Id` = ?,`chat_type` = ?,`chat_appraise` = ?,`isRunning` = ?,`chat_model` = ?,`me_message` = ?,`ai_message` = ?,`name` = ?,`avatar` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final AiChatData entity) {
        bindAiChatData(statement, entity);
        statement.bindLong(14, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteLatestChat = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM AiChatData WHERE timestamp = (SELECT MAX(timestamp) FROM AiChatData) ";
      }
    };
    this.__preparedStmtOfDeleteThirtyDayChat = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM AiChatData WHERE ? - timestamp > ?";
      }
    };
    this.__preparedStmtOfUpDataChatRunning = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE AiChatData SET isRunning = ? WHERE isRunning = 1";
      }
    };
    this.__preparedStmtOfUpDataChatId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE AiChatData SET id = ? WHERE  timestamp = (SELECT MAX(timestamp) FROM AiChatData) And chat_ai_Id = ''";
      }
    };
    this.__preparedStmtOfUpDataChat = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE AiChatData SET ai_message = ? WHERE  timestamp = (SELECT MAX(timestamp) FROM AiChatData) AND chat_ai_Id = '' ";
      }
    };
    this.__preparedStmtOfUpDataGreetMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE AiChatData SET ai_message = ? WHERE userId = ? AND chat_model = ? AND roleId = ? AND chat_type = ?";
      }
    };
    this.__preparedStmtOfUpDataChatToMessageId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE AiChatData SET ai_message = ai_message || ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpDataChatAvatarToMessageId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE AiChatData SET avatar = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpDataChatTranslationToMessageId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE AiChatData SET me_message = ? WHERE chat_ai_Id = ?";
      }
    };
    this.__preparedStmtOfUpDataImgMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE AiChatData SET chat_type = ?, ai_message = ? WHERE id = (SELECT MAX(id) FROM AiChatData)";
      }
    };
    this.__preparedStmtOfUpDataMeChat = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE AiChatData SET me_message = ? WHERE id = (SELECT MAX(id) FROM AiChatData)";
      }
    };
    this.__preparedStmtOfUpDataImgMessageOid = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE AiChatData SET chat_ai_Id = ?, ai_message = ? WHERE id = (SELECT MAX(id) FROM AiChatData)";
      }
    };
    this.__preparedStmtOfUpdateChat = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE AiChatData SET chat_ai_Id = ?, ai_message = ?, isRunning = NOT ? WHERE id = (SELECT MAX(id) FROM AiChatData)";
      }
    };
    this.__preparedStmtOfUpDataChatMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE AiChatData SET chat_appraise = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteFirstGreetMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM AiChatData WHERE chat_type = ?";
      }
    };
    this.__preparedStmtOfDeleteAllByModel = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM AiChatData WHERE chat_model = ?";
      }
    };
    this.__preparedStmtOfDeleteAllByUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM AiChatData WHERE userId = ? AND chat_model = ?";
      }
    };
    this.__preparedStmtOfDeleteAllByUserId_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM AiChatData WHERE userId = ? AND chat_model = ? AND roleId = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM AiChatData";
      }
    };
    this.__preparedStmtOfDeleteLatestLoadingChat = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM AiChatData WHERE  timestamp = (SELECT MAX(timestamp) FROM AiChatData) AND userId = ? AND chat_type = ? AND ai_message = ? AND isRunning = ?";
      }
    };
  }

  // Binds the 13 columns in the order of the INSERT and UPDATE column lists.
  private static void bindAiChatData(final SupportSQLiteStatement statement, final AiChatData entity) {
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getUserId());
    statement.bindString(3, entity.getRoleId());
    statement.bindString(4, entity.getMessageId());
    statement.bindLong(5, entity.getChat_type());
    statement.bindLong(6, entity.getChat_appraise());
    statement.bindLong(7, entity.getChat_running() ? 1 : 0);
    statement.bindString(8, entity.getChat_model());
    statement.bindString(9, entity.getMe_message());
    statement.bindString(10, entity.getFrom_message());
    statement.bindString(11, entity.getName());
    statement.bindString(12, entity.getAvatar());
    statement.bindLong(13, entity.getTimestamp());
  }

  // Runs a bound shared statement in its own transaction and hands it back to the pool.
  private void executeUpdate(final SharedSQLiteStatement shared, final SupportSQLiteStatement _stmt) {
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      shared.release(_stmt);
    }
  }

  @Override
  public void insertChat(final AiChatData aiChatData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAiChatData.insert(aiChatData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChat(final AiChatData aiChatData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAiChatData.handle(aiChatData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChat(final AiChatData aiChatData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAiChatData.handle(aiChatData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLatestChat() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLatestChat.acquire();
    executeUpdate(__preparedStmtOfDeleteLatestChat, _stmt);
  }

  @Override
  public void deleteThirtyDayChat(final long time, final long thirtyDaysInMs) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteThirtyDayChat.acquire();
    _stmt.bindLong(1, time);
    _stmt.bindLong(2, thirtyDaysInMs);
    executeUpdate(__preparedStmtOfDeleteThirtyDayChat, _stmt);
  }

  @Override
  public void upDataChatRunning(final boolean isRunning) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDataChatRunning.acquire();
    _stmt.bindLong(1, isRunning ? 1 : 0);
    executeUpdate(__preparedStmtOfUpDataChatRunning, _stmt);
  }

  @Override
  public void upDataChatId(final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDataChatId.acquire();
    _stmt.bindString(1, messageId);
    executeUpdate(__preparedStmtOfUpDataChatId, _stmt);
  }

  @Override
  public void upDataChat(final String message) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDataChat.acquire();
    _stmt.bindString(1, message);
    executeUpdate(__preparedStmtOfUpDataChat, _stmt);
  }

  @Override
  public void upDataGreetMessage(final String userId, final String chatModel, final String roleId, final String message, final int chatType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDataGreetMessage.acquire();
    _stmt.bindString(1, message);
    _stmt.bindString(2, userId);
    _stmt.bindString(3, chatModel);
    _stmt.bindString(4, roleId);
    _stmt.bindLong(5, chatType);
    executeUpdate(__preparedStmtOfUpDataGreetMessage, _stmt);
  }

  @Override
  public void upDataChatToMessageId(final String message, final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDataChatToMessageId.acquire();
    _stmt.bindString(1, message);
    _stmt.bindString(2, messageId);
    executeUpdate(__preparedStmtOfUpDataChatToMessageId, _stmt);
  }

  @Override
  public void upDataChatAvatarToMessageId(final String messageId, final String avatar) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDataChatAvatarToMessageId.acquire();
    _stmt.bindString(1, avatar);
    _stmt.bindString(2, messageId);
    executeUpdate(__preparedStmtOfUpDataChatAvatarToMessageId, _stmt);
  }

  @Override
  public void upDataChatTranslationToMessageId(final String messageId, final String message) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDataChatTranslationToMessageId.acquire();
    _stmt.bindString(1, message);
    _stmt.bindString(2, messageId);
    executeUpdate(__preparedStmtOfUpDataChatTranslationToMessageId, _stmt);
  }

  @Override
  public void upDataImgMessage(final int type, final String message) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDataImgMessage.acquire();
    _stmt.bindLong(1, type);
    _stmt.bindString(2, message);
    executeUpdate(__preparedStmtOfUpDataImgMessage, _stmt);
  }

  @Override
  public void upDataMeChat(final String message) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDataMeChat.acquire();
    _stmt.bindString(1, message);
    executeUpdate(__preparedStmtOfUpDataMeChat, _stmt);
  }

  @Override
  public void upDataImgMessageOid(final String messageId, final String message) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDataImgMessageOid.acquire();
    _stmt.bindString(1, messageId);
    _stmt.bindString(2, message);
    executeUpdate(__preparedStmtOfUpDataImgMessageOid, _stmt);
  }

  @Override
  public void updateChat(final String messageId, final String message, final boolean isFinish) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChat.acquire();
    _stmt.bindString(1, messageId);
    _stmt.bindString(2, message);
    _stmt.bindLong(3, isFinish ? 1 : 0);
    executeUpdate(__preparedStmtOfUpdateChat, _stmt);
  }

  @Override
  public void upDataChatMessage(final String messageId, final int chat_appraise) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDataChatMessage.acquire();
    _stmt.bindLong(1, chat_appraise);
    _stmt.bindString(2, messageId);
    executeUpdate(__preparedStmtOfUpDataChatMessage, _stmt);
  }

  @Override
  public void deleteFirstGreetMessage(final int tyep) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFirstGreetMessage.acquire();
    _stmt.bindLong(1, tyep);
    executeUpdate(__preparedStmtOfDeleteFirstGreetMessage, _stmt);
  }

  @Override
  public void deleteAllByModel(final int chat_model) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByModel.acquire();
    _stmt.bindLong(1, chat_model);
    executeUpdate(__preparedStmtOfDeleteAllByModel, _stmt);
  }

  @Override
  public void deleteAllByUserId(final String userId, final String chatModel) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByUserId.acquire();
    _stmt.bindString(1, userId);
    _stmt.bindString(2, chatModel);
    executeUpdate(__preparedStmtOfDeleteAllByUserId, _stmt);
  }

  @Override
  public void deleteAllByUserId(final String userId, final String chatModel, final String roleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByUserId_1.acquire();
    _stmt.bindString(1, userId);
    _stmt.bindString(2, chatModel);
    _stmt.bindString(3, roleId);
    executeUpdate(__preparedStmtOfDeleteAllByUserId_1, _stmt);
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    executeUpdate(__preparedStmtOfDeleteAll, _stmt);
  }

  // A DELETE returns no rows: the matching rows are removed and the result is always empty.
  @Override
  public List<AiChatData> deleteLatestLoadingChat(final String id, final int chatType,
      final String message, final boolean isRunning) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLatestLoadingChat.acquire();
    _stmt.bindString(1, id);
    _stmt.bindLong(2, chatType);
    _stmt.bindString(3, message);
    _stmt.bindLong(4, isRunning ? 1 : 0);
    executeUpdate(__preparedStmtOfDeleteLatestLoadingChat, _stmt);
    return Collections.emptyList();
  }

  @Override
  public List<AiChatData> getAllChats(final String userId) {
    final String _sql = "SELECT * FROM AiChatData WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAiChatData(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AiChatData> getLastChats() {
    final String _sql = "SELECT * FROM AiChatData ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAiChatData(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AiChatData> getChatByMessage(final String userId, final String message, final String chatModel, final String roleId) {
    final String _sql = "SELECT * FROM AiChatData WHERE userId = ? AND me_message = ? AND chat_model = ? AND roleId = ? ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindString(1, userId);
    _statement.bindString(2, message);
    _statement.bindString(3, chatModel);
    _statement.bindString(4, roleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAiChatData(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AiChatData> getChatsData(final String userId, final String chatModel, final String roleId) {
    final String _sql = "SELECT * FROM AiChatData WHERE userId = ? AND chat_model = ? AND roleId = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindString(1, userId);
    _statement.bindString(2, chatModel);
    _statement.bindString(3, roleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAiChatData(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AiChatData> getChats(final String userId, final long pageSize) {
    final String _sql = "SELECT * FROM AiChatData WHERE userId = ? ORDER BY timestamp DESC LIMIT 20 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, userId);
    _statement.bindLong(2, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAiChatData(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PagingSource<Integer, AiChatData> getPageChats(final String userId, final String chatModel,
      final String roleId) {
    final String _sql = "SELECT * FROM AiChatData WHERE userId = ?  And chat_model = ? AND roleId = ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindString(1, userId);
    _statement.bindString(2, chatModel);
    _statement.bindString(3, roleId);
    return new LimitOffsetPagingSource<AiChatData>(_statement, __db, "AiChatData") {
      @Override
      @NonNull
      protected List<AiChatData> convertRows(@NonNull final Cursor cursor) {
        return readAiChatData(cursor);
      }
    };
  }

  @Override
  public long getAllChatsCount(final String userId) {
    final String _sql = "SELECT COUNT(*) FROM AiChatData WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row of the cursor from its current position. NULL text becomes "" because every
  // column of the entity is non-null.
  private static List<AiChatData> readAiChatData(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
    final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_ai_Id");
    final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_type");
    final int _cursorIndexOfChatAppraise = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_appraise");
    final int _cursorIndexOfChatRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "isRunning");
    final int _cursorIndexOfChatModel = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_model");
    final int _cursorIndexOfMeMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "me_message");
    final int _cursorIndexOfFromMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_message");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final List<AiChatData> _result = new ArrayList<AiChatData>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final AiChatData _item = new AiChatData(
          _cursor.getLong(_cursorIndexOfId),
          readString(_cursor, _cursorIndexOfUserId),
          readString(_cursor, _cursorIndexOfRoleId),
          readString(_cursor, _cursorIndexOfMessageId),
          _cursor.getInt(_cursorIndexOfChatType),
          _cursor.getInt(_cursorIndexOfChatAppraise),
          _cursor.getInt(_cursorIndexOfChatRunning) != 0,
          readString(_cursor, _cursorIndexOfChatModel),
          readString(_cursor, _cursorIndexOfMeMessage),
          readString(_cursor, _cursorIndexOfFromMessage),
          readString(_cursor, _cursorIndexOfName),
          readString(_cursor, _cursorIndexOfAvatar),
          _cursor.getLong(_cursorIndexOfTimestamp));
      _result.add(_item);
    }
    return _result;
  }

  private static String readString(final Cursor _cursor, final int index) {
    return _cursor.isNull(index) ? "" : _cursor.getString(index);
  }

  // No type converters are needed, because every column maps to a primitive or String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

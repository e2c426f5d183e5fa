/*
 * Reads and writes GroupTable rows, plus one existence check against FilesTable, all through the
 * one database object handed to the constructor. Writes go through three helpers built in the
 * constructor (an insertion adapter, an update adapter and a delete-by-id query), and each write
 * runs inside a database.c() … n() … j() bracket. Reads build a one-shot parameterised statement,
 * open a cursor with c0_2.s and map each row by column name into a GroupTable. Every read then
 * closes the cursor and releases the statement in a finally block. Every public method calls
 * database.b() before it opens a cursor or runs a write.
 */
package document.scanner.scan.pdf.image.text.database;

import android.database.Cursor;

import androidx.work.c0_2;

import java.util.ArrayList;

import ka.d_2;

import u2.t_2;
import u2.v_2;

import y2.f_2;

/**
 * Holds only final references set in the constructor, so the helpers and the read queries all work
 * on the same database object.
 */
public final class GroupDao2 implements GroupDao {

	/**
	 * Passed to every helper and every read query; its b(), c(), n() and j() calls frame each
	 * write.
	 */
	public final t_2 database;

	/**
	 * Supplies the INSERT OR REPLACE statement and fills it from a GroupTable; only insertGroup
	 * uses it.
	 */
	public final GroupInsertionAdapter insertionAdapter;

	/**
	 * Shared by updateGroup and updateGroupRecord.
	 */
	public final GroupUpdateAdapter updateAdapter;

	/**
	 * Used only by deleteGroupById.
	 */
	public final GroupDeleteByIdQuery deleteByIdQuery;

	public GroupDao2(t_2 __db) {
		this.database = __db;
		this.insertionAdapter = new GroupInsertionAdapter(__db);
		this.updateAdapter = new GroupUpdateAdapter(__db);
		this.deleteByIdQuery = new GroupDeleteByIdQuery(__db);
		new GroupDeleteByFolderIdQuery(__db);
	}

	/**
	 * The statement comes from the insertion adapter, is filled from groupTable and is run with
	 * V(). It goes back through d() in the inner finally, so it is returned even if filling or
	 * running it throws. database.n() is reached only after V() returns, while j() runs in the
	 * outer finally on every path, so the bracket always closes. The result is the value V() gives
	 * for the executed insert.
	 */
	@Override
	public final long insertGroup(final GroupTable groupTable) {
		this.database.b();
		this.database.c();
		try {
			final long _result;
			final f_2 _stmt = this.insertionAdapter.a();
			try {
				this.insertionAdapter.e(_stmt, groupTable);
				_result = _stmt.V();
			} finally {
				this.insertionAdapter.d(_stmt);
			}
			this.database.n();
			return _result;
		} finally {
			this.database.j();
		}
	}

	/**
	 * The group id fills parameter 1 of the delete-by-id SQL before c() is called, and x() runs it
	 * inside the bracket. The statement is handed back with d() only after j() in the finally, so
	 * it stays with this call until the bracket has closed. An id with no matching row deletes
	 * nothing under SQL rules.
	 */
	@Override
	public final int deleteGroupById(final int groupId) {
		this.database.b();
		final f_2 _stmt = this.deleteByIdQuery.a();
		_stmt.o0(1, groupId);
		this.database.c();
		try {
			final int _result = _stmt.x();
			this.database.n();
			return _result;
		} finally {
			this.database.j();
			this.deleteByIdQuery.d(_stmt);
		}
	}

	@Override
	public final boolean hasFiles(final int groupId) {
		// EXISTS yields 1 as soon as one FilesTable row has this groupId and 0 otherwise, so the
		// query does not count the rows.
		final String _sql = "SELECT EXISTS(SELECT * FROM FilesTable where groupId = ?)";
		final v_2 _statement = v_2.c(1, _sql);
		int _argIndex = 1;
		_statement.o0(_argIndex, groupId);
		this.database.b();
		final Cursor _cursor = c0_2.s(this.database, _statement, false);
		try {
			final boolean _result;
			// No first row means false; otherwise any non-zero first column is true, e.g. 1 gives
			// true and 0 gives false.
			if (_cursor.moveToFirst()) {
				final int _tmp;
				_tmp = _cursor.getInt(0);
				_result = _tmp != 0;
			} else {
				_result = false;
			}
			return _result;
		} finally {
			// The cursor is closed before the statement is released, on every path including
			// exceptions.
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Returns the first row whose groupName equals the argument, or null when no row matches. The
	 * query has no ORDER BY, so if several groups share a name, which one comes first is left to
	 * the database. Null and non-null names take different binding calls.
	 */
	@Override
	public final GroupTable getGroupByName(final String groupName) {
		final String _sql = "SELECT *  FROM GroupTable where groupName = ?";
		final v_2 _statement = v_2.c(1, _sql);
		int _argIndex = 1;
		if (groupName == null) {
			_statement.D0(_argIndex);
		} else {
			_statement.d0(_argIndex, groupName);
		}
		this.database.b();
		final Cursor _cursor = c0_2.s(this.database, _statement, false);
		try {
			// Column positions are looked up by name once, before any row is read, so the mapping
			// below does not depend on the order in which SELECT * returns columns.
			final int _cursorIndexOfGroupId = d_2.h(_cursor, "groupId");
			final int _cursorIndexOfGroupName = d_2.h(_cursor, "groupName");
			final int _cursorIndexOfGroupPhotoPath = d_2.h(_cursor, "groupPhotoPath");
			final int _cursorIndexOfFolderType = d_2.h(_cursor, "folderType");
			final int _cursorIndexOfFolderID = d_2.h(_cursor, "folderID");
			final int _cursorIndexOfDateCreated = d_2.h(_cursor, "dateCreated");
			final int _cursorIndexOfDateUpdated = d_2.h(_cursor, "dateUpdated");
			final GroupTable _result;
			// Text columns that are SQL NULL stay null in the entity; folderID and the two dates
			// are read with getInt and getLong without a null check.
			if (_cursor.moveToFirst()) {
				final String _tmpGroupName;
				if (_cursor.isNull(_cursorIndexOfGroupName)) {
					_tmpGroupName = null;
				} else {
					_tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
				}
				final String _tmpGroupPhotoPath;
				if (_cursor.isNull(_cursorIndexOfGroupPhotoPath)) {
					_tmpGroupPhotoPath = null;
				} else {
					_tmpGroupPhotoPath = _cursor.getString(_cursorIndexOfGroupPhotoPath);
				}
				final String _tmpFolderType;
				if (_cursor.isNull(_cursorIndexOfFolderType)) {
					_tmpFolderType = null;
				} else {
					_tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
				}
				final int _tmpFolderID;
				_tmpFolderID = _cursor.getInt(_cursorIndexOfFolderID);
				final long _tmpDateCreated;
				_tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
				final long _tmpDateUpdated;
				_tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
				// GroupTable's constructor takes no id, so groupId is read afterwards and set with
				// setGroupId. The argument order is name, dateCreated, dateUpdated, photo path,
				// folder type, folder id.
				_result = new GroupTable(_tmpGroupName, _tmpDateCreated, _tmpDateUpdated, _tmpGroupPhotoPath, _tmpFolderType, _tmpFolderID);
				final int _tmpGroupId;
				_tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
				_result.setGroupId(_tmpGroupId);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Uses the same row mapping as getGroupByName, keyed on groupId instead; returns null when no
	 * row has that id, otherwise the first matching row.
	 */
	@Override
	public final GroupTable getGroupById(final int groupId) {
		final String _sql = "SELECT *  FROM GroupTable where groupId = ?";
		final v_2 _statement = v_2.c(1, _sql);
		int _argIndex = 1;
		_statement.o0(_argIndex, groupId);
		this.database.b();
		final Cursor _cursor = c0_2.s(this.database, _statement, false);
		try {
			final int _cursorIndexOfGroupId = d_2.h(_cursor, "groupId");
			final int _cursorIndexOfGroupName = d_2.h(_cursor, "groupName");
			final int _cursorIndexOfGroupPhotoPath = d_2.h(_cursor, "groupPhotoPath");
			final int _cursorIndexOfFolderType = d_2.h(_cursor, "folderType");
			final int _cursorIndexOfFolderID = d_2.h(_cursor, "folderID");
			final int _cursorIndexOfDateCreated = d_2.h(_cursor, "dateCreated");
			final int _cursorIndexOfDateUpdated = d_2.h(_cursor, "dateUpdated");
			final GroupTable _result;
			if (_cursor.moveToFirst()) {
				final String _tmpGroupName;
				if (_cursor.isNull(_cursorIndexOfGroupName)) {
					_tmpGroupName = null;
				} else {
					_tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
				}
				final String _tmpGroupPhotoPath;
				if (_cursor.isNull(_cursorIndexOfGroupPhotoPath)) {
					_tmpGroupPhotoPath = null;
				} else {
					_tmpGroupPhotoPath = _cursor.getString(_cursorIndexOfGroupPhotoPath);
				}
				final String _tmpFolderType;
				if (_cursor.isNull(_cursorIndexOfFolderType)) {
					_tmpFolderType = null;
				} else {
					_tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
				}
				final int _tmpFolderID;
				_tmpFolderID = _cursor.getInt(_cursorIndexOfFolderID);
				final long _tmpDateCreated;
				_tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
				final long _tmpDateUpdated;
				_tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
				_result = new GroupTable(_tmpGroupName, _tmpDateCreated, _tmpDateUpdated, _tmpGroupPhotoPath, _tmpFolderType, _tmpFolderID);
				final int _tmpGroupId;
				_tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
				_result.setGroupId(_tmpGroupId);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Unlike hasFiles, the answer is a boxed Boolean. It is null when the cursor has no row or its
	 * first column is NULL, otherwise true for a non-zero value and false for 0, so callers must
	 * check for null before unboxing.
	 */
	@Override
	public final Boolean existsByName(final String groupName) {
		final String _sql = "SELECT EXISTS(SELECT * FROM GroupTable WHERE groupName = ?)";
		final v_2 _statement = v_2.c(1, _sql);
		int _argIndex = 1;
		if (groupName == null) {
			_statement.D0(_argIndex);
		} else {
			_statement.d0(_argIndex, groupName);
		}
		this.database.b();
		final Cursor _cursor = c0_2.s(this.database, _statement, false);
		try {
			final Boolean _result;
			if (_cursor.moveToFirst()) {
				final Integer _tmp;
				if (_cursor.isNull(0)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getInt(0);
				}
				// For example, a column value of 1 gives TRUE, 0 gives FALSE and NULL gives null.
				_result = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Returns every GroupTable row as a new raw ArrayList of GroupTable items; an empty table
	 * gives an empty list, not null. The SQL has no parameters, so the statement is created with
	 * 0.
	 */
	@Override
	public final ArrayList getAllGroups() {
		final String _sql = "SELECT * FROM GroupTable";
		final v_2 _statement = v_2.c(0, _sql);
		this.database.b();
		final Cursor _cursor = c0_2.s(this.database, _statement, false);
		try {
			final int _cursorIndexOfGroupId = d_2.h(_cursor, "groupId");
			final int _cursorIndexOfGroupName = d_2.h(_cursor, "groupName");
			final int _cursorIndexOfGroupPhotoPath = d_2.h(_cursor, "groupPhotoPath");
			final int _cursorIndexOfFolderType = d_2.h(_cursor, "folderType");
			final int _cursorIndexOfFolderID = d_2.h(_cursor, "folderID");
			final int _cursorIndexOfDateCreated = d_2.h(_cursor, "dateCreated");
			final int _cursorIndexOfDateUpdated = d_2.h(_cursor, "dateUpdated");
			// The list is presized to the cursor's row count, and moveToNext starts before the
			// first row, so the loop visits each row exactly once.
			final ArrayList _result = new ArrayList(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final GroupTable _item;
				final String _tmpGroupName;
				if (_cursor.isNull(_cursorIndexOfGroupName)) {
					_tmpGroupName = null;
				} else {
					_tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
				}
				final String _tmpGroupPhotoPath;
				if (_cursor.isNull(_cursorIndexOfGroupPhotoPath)) {
					_tmpGroupPhotoPath = null;
				} else {
					_tmpGroupPhotoPath = _cursor.getString(_cursorIndexOfGroupPhotoPath);
				}
				final String _tmpFolderType;
				if (_cursor.isNull(_cursorIndexOfFolderType)) {
					_tmpFolderType = null;
				} else {
					_tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
				}
				final int _tmpFolderID;
				_tmpFolderID = _cursor.getInt(_cursorIndexOfFolderID);
				final long _tmpDateCreated;
				_tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
				final long _tmpDateUpdated;
				_tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
				{
					// Each row gets its own GroupTable, and its id is set after construction
					// exactly as in the single-row readers.
					_item = new GroupTable(_tmpGroupName, _tmpDateCreated, _tmpDateUpdated, _tmpGroupPhotoPath, _tmpFolderType, _tmpFolderID);
				}
				final int _tmpGroupId;
				_tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
				_item.setGroupId(_tmpGroupId);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Takes no argument: the folder type is fixed to the literal "FOLDER_TYPE_FOLDER", so only
	 * rows whose folderType equals exactly that string come back.
	 */
	@Override
	public final ArrayList getGroupsByFolderType() {
		final String _sql = "SELECT * FROM GroupTable where folderType=?";
		final v_2 _statement = v_2.c(1, _sql);
		// The literal is bound as parameter 1 rather than written into the SQL text, so the
		// statement is created with one parameter.
		_statement.d0(1, "FOLDER_TYPE_FOLDER");
		this.database.b();
		final Cursor _cursor = c0_2.s(this.database, _statement, false);
		try {
			final int _cursorIndexOfGroupId = d_2.h(_cursor, "groupId");
			final int _cursorIndexOfGroupName = d_2.h(_cursor, "groupName");
			final int _cursorIndexOfGroupPhotoPath = d_2.h(_cursor, "groupPhotoPath");
			final int _cursorIndexOfFolderType = d_2.h(_cursor, "folderType");
			final int _cursorIndexOfFolderID = d_2.h(_cursor, "folderID");
			final int _cursorIndexOfDateCreated = d_2.h(_cursor, "dateCreated");
			final int _cursorIndexOfDateUpdated = d_2.h(_cursor, "dateUpdated");
			final ArrayList _result = new ArrayList(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final GroupTable _item;
				final String _tmpGroupName;
				if (_cursor.isNull(_cursorIndexOfGroupName)) {
					_tmpGroupName = null;
				} else {
					_tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
				}
				final String _tmpGroupPhotoPath;
				if (_cursor.isNull(_cursorIndexOfGroupPhotoPath)) {
					_tmpGroupPhotoPath = null;
				} else {
					_tmpGroupPhotoPath = _cursor.getString(_cursorIndexOfGroupPhotoPath);
				}
				final String _tmpFolderType;
				if (_cursor.isNull(_cursorIndexOfFolderType)) {
					_tmpFolderType = null;
				} else {
					_tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
				}
				final int _tmpFolderID;
				_tmpFolderID = _cursor.getInt(_cursorIndexOfFolderID);
				final long _tmpDateCreated;
				_tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
				final long _tmpDateUpdated;
				_tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
				{
					_item = new GroupTable(_tmpGroupName, _tmpDateCreated, _tmpDateUpdated, _tmpGroupPhotoPath, _tmpFolderType, _tmpFolderID);
				}
				final int _tmpGroupId;
				_tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
				_item.setGroupId(_tmpGroupId);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Returns groups whose folderID is -1. The value is written into the SQL text, which is why
	 * the statement is created with zero parameters.
	 */
	@Override
	public final ArrayList getRootGroups() {
		final String _sql = "SELECT * FROM GroupTable where folderID=-1 ";
		final v_2 _statement = v_2.c(0, _sql);
		this.database.b();
		final Cursor _cursor = c0_2.s(this.database, _statement, false);
		try {
			final int _cursorIndexOfGroupId = d_2.h(_cursor, "groupId");
			final int _cursorIndexOfGroupName = d_2.h(_cursor, "groupName");
			final int _cursorIndexOfGroupPhotoPath = d_2.h(_cursor, "groupPhotoPath");
			final int _cursorIndexOfFolderType = d_2.h(_cursor, "folderType");
			final int _cursorIndexOfFolderID = d_2.h(_cursor, "folderID");
			final int _cursorIndexOfDateCreated = d_2.h(_cursor, "dateCreated");
			final int _cursorIndexOfDateUpdated = d_2.h(_cursor, "dateUpdated");
			final ArrayList _result = new ArrayList(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final GroupTable _item;
				final String _tmpGroupName;
				if (_cursor.isNull(_cursorIndexOfGroupName)) {
					_tmpGroupName = null;
				} else {
					_tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
				}
				final String _tmpGroupPhotoPath;
				if (_cursor.isNull(_cursorIndexOfGroupPhotoPath)) {
					_tmpGroupPhotoPath = null;
				} else {
					_tmpGroupPhotoPath = _cursor.getString(_cursorIndexOfGroupPhotoPath);
				}
				final String _tmpFolderType;
				if (_cursor.isNull(_cursorIndexOfFolderType)) {
					_tmpFolderType = null;
				} else {
					_tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
				}
				final int _tmpFolderID;
				_tmpFolderID = _cursor.getInt(_cursorIndexOfFolderID);
				final long _tmpDateCreated;
				_tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
				final long _tmpDateUpdated;
				_tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
				{
					_item = new GroupTable(_tmpGroupName, _tmpDateCreated, _tmpDateUpdated, _tmpGroupPhotoPath, _tmpFolderType, _tmpFolderID);
				}
				final int _tmpGroupId;
				_tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
				_item.setGroupId(_tmpGroupId);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Uses the same mapping as getAllGroups, filtered on the given folderID; passing -1 returns
	 * the same rows as getRootGroups.
	 */
	@Override
	public final ArrayList getGroupsByFolderId(final int folderID) {
		final String _sql = "SELECT * FROM GroupTable where folderID=? ";
		final v_2 _statement = v_2.c(1, _sql);
		int _argIndex = 1;
		_statement.o0(_argIndex, folderID);
		this.database.b();
		final Cursor _cursor = c0_2.s(this.database, _statement, false);
		try {
			final int _cursorIndexOfGroupId = d_2.h(_cursor, "groupId");
			final int _cursorIndexOfGroupName = d_2.h(_cursor, "groupName");
			final int _cursorIndexOfGroupPhotoPath = d_2.h(_cursor, "groupPhotoPath");
			final int _cursorIndexOfFolderType = d_2.h(_cursor, "folderType");
			final int _cursorIndexOfFolderID = d_2.h(_cursor, "folderID");
			final int _cursorIndexOfDateCreated = d_2.h(_cursor, "dateCreated");
			final int _cursorIndexOfDateUpdated = d_2.h(_cursor, "dateUpdated");
			final ArrayList _result = new ArrayList(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final GroupTable _item;
				final String _tmpGroupName;
				if (_cursor.isNull(_cursorIndexOfGroupName)) {
					_tmpGroupName = null;
				} else {
					_tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
				}
				final String _tmpGroupPhotoPath;
				if (_cursor.isNull(_cursorIndexOfGroupPhotoPath)) {
					_tmpGroupPhotoPath = null;
				} else {
					_tmpGroupPhotoPath = _cursor.getString(_cursorIndexOfGroupPhotoPath);
				}
				final String _tmpFolderType;
				if (_cursor.isNull(_cursorIndexOfFolderType)) {
					_tmpFolderType = null;
				} else {
					_tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
				}
				final int _tmpFolderID;
				_tmpFolderID = _cursor.getInt(_cursorIndexOfFolderID);
				final long _tmpDateCreated;
				_tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
				final long _tmpDateUpdated;
				_tmpDateUpdated = _cursor.getLong(_cursorIndexOfDateUpdated);
				{
					_item = new GroupTable(_tmpGroupName, _tmpDateCreated, _tmpDateUpdated, _tmpGroupPhotoPath, _tmpFolderType, _tmpFolderID);
				}
				final int _tmpGroupId;
				_tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
				_item.setGroupId(_tmpGroupId);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * The result comes from updateAdapter.f, run between c() and j(). If f throws, n() is skipped,
	 * while j() still runs. The adapter's WHERE clause takes the entity's own groupId, so that id
	 * picks the row to change.
	 */
	@Override
	public final int updateGroup(final GroupTable groupTable) {
		this.database.b();
		this.database.c();
		try {
			final int _total = 0 + this.updateAdapter.f(groupTable);
			this.database.n();
			return _total;
		} finally {
			this.database.j();
		}
	}

	/**
	 * Runs the same update path as updateGroup, with the same bracket and the same result.
	 */
	@Override
	public final int updateGroupRecord(final GroupTable groupTable) {
		this.database.b();
		this.database.c();
		try {
			final int _total = 0 + this.updateAdapter.f(groupTable);
			this.database.n();
			return _total;
		} finally {
			this.database.j();
		}
	}
}

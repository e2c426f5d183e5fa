/*
 * Carries out CloudDao against one database through reusable insert and update adapters and delete
 * queries. Writes call b() and then c(), run the adapter or bound statement, call n() only if that
 * work does not throw, and call j() in finally. Reads build a v_2 statement and query it through
 * c0_2.s. They resolve each column index from its name, map rows into entities, and close the
 * cursor and release the statement in finally. Delete statements are taken from their query object
 * with a() and handed back with d() after j().
 */
package cloud.zenvatro.dao;

import android.database.Cursor;

import androidx.work.c0_2;

import document.scanner.scan.pdf.image.text.database.cloudedatabase.CloudeDatabase;
import document.scanner.scan.pdf.image.text.database.cloudedatabase.FolderTable;
import document.scanner.scan.pdf.image.text.database.cloudedatabase.ImagesTable;

import java.util.ArrayList;

import u2.t_2;
import u2.v_2;

public final class CloudDaoImpl implements CloudDao {
  /**
   * Every adapter and query below is built on the same database object that the constructor stores
   * here.
   */
  public final t_2 __db;

  public final FolderInsertAdapter __insertionAdapterOfFolderTable;

  public final ImagesInsertAdapter __insertionAdapterOfImagesTable;

  public final ImagesUpdateAdapter __updateAdapterOfImagesTable;

  /**
   * The delete queries live as long as the DAO. Each delete method takes a statement with a() and
   * returns it with d() in finally, so the statement goes back even when x() throws.
   */
  public final DeleteAllFoldersQuery __preparedStmtOfDeleteAllFolders;

  public final DeleteFolderByNameQuery __preparedStmtOfDeleteFolderByName;

  public final DeleteAllImagesQuery __preparedStmtOfDeleteAllImages;

  public final DeleteImageByNameQuery __preparedStmtOfDeleteImageByName;

  /**
   * Builds every adapter and query up front from the one database, so later calls only reuse them.
   */
  public CloudDaoImpl(CloudeDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFolderTable = new FolderInsertAdapter(__db);
    this.__insertionAdapterOfImagesTable = new ImagesInsertAdapter(__db);
    this.__updateAdapterOfImagesTable = new ImagesUpdateAdapter(__db);
    this.__preparedStmtOfDeleteAllFolders = new DeleteAllFoldersQuery(__db);
    this.__preparedStmtOfDeleteFolderByName = new DeleteFolderByNameQuery(__db);
    this.__preparedStmtOfDeleteAllImages = new DeleteAllImagesQuery(__db);
    this.__preparedStmtOfDeleteImageByName = new DeleteImageByNameQuery(__db);
  }

  @Override
  public final void insertFolders(final FolderTable... folder) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfFolderTable.g(folder);
      __db.n();
    } finally {
      __db.j();
    }
  }

  @Override
  public final void insertImages(final ImagesTable... images) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfImagesTable.g(images);
      __db.n();
    } finally {
      __db.j();
    }
  }

  @Override
  public final int updateImage(final ImagesTable image) {
    __db.b();
    __db.c();
    try {
      int _total = 0;
      _total += __updateAdapterOfImagesTable.f(image);
      __db.n();
      return _total;
    } finally {
      __db.j();
    }
  }

  @Override
  public final void deleteFolderByName(final String folder_name) {
    __db.b();
    final y2.f_2 _stmt = __preparedStmtOfDeleteFolderByName.a();
    int _argIndex = 1;
    _stmt.d0(_argIndex, folder_name);
    __db.c();
    try {
      _stmt.x();
      __db.n();
    } finally {
      __db.j();
      __preparedStmtOfDeleteFolderByName.d(_stmt);
    }
  }

  @Override
  public final void deleteAllFolders() {
    __db.b();
    final y2.f_2 _stmt = __preparedStmtOfDeleteAllFolders.a();
    __db.c();
    try {
      _stmt.x();
      __db.n();
    } finally {
      __db.j();
      __preparedStmtOfDeleteAllFolders.d(_stmt);
    }
  }

  @Override
  public final void deleteImageByName(final String name) {
    __db.b();
    final y2.f_2 _stmt = __preparedStmtOfDeleteImageByName.a();
    int _argIndex = 1;
    _stmt.d0(_argIndex, name);
    __db.c();
    try {
      _stmt.x();
      __db.n();
    } finally {
      __db.j();
      __preparedStmtOfDeleteImageByName.d(_stmt);
    }
  }

  @Override
  public final void deleteAllImages() {
    __db.b();
    final y2.f_2 _stmt = __preparedStmtOfDeleteAllImages.a();
    __db.c();
    try {
      _stmt.x();
      __db.n();
    } finally {
      __db.j();
      __preparedStmtOfDeleteAllImages.d(_stmt);
    }
  }

  @Override
  public final ArrayList<ImagesTable> getAllImages() {
    final String _sql = "SELECT * From ImagesTable";
    final v_2 _statement = v_2.c(0, _sql);
    __db.b();
    final Cursor _cursor = c0_2.s(__db, _statement, false);
    try {
      // Column indexes are resolved once by name before the loop, so the mapping does not depend
      // on the order of columns in SELECT *.
      final int _cursorIndexOfIdFile = ka.d_2.h(_cursor, "id_file");
      final int _cursorIndexOfGroupCloudeName = ka.d_2.h(_cursor, "group_cloude_name");
      final int _cursorIndexOfName = ka.d_2.h(_cursor, "name");
      final int _cursorIndexOfOrgFileName = ka.d_2.h(_cursor, "org_file_name");
      final int _cursorIndexOfFileSysn = ka.d_2.h(_cursor, "file_sysn");
      final int _cursorIndexOfIsUpdated = ka.d_2.h(_cursor, "isUpdated");
      final int _cursorIndexOfIsDeleted = ka.d_2.h(_cursor, "isDeleted");
      final int _cursorIndexOfFileOrder = ka.d_2.h(_cursor, "fileOrder");
      final int _cursorIndexOfPoint1X = ka.d_2.h(_cursor, "point1X");
      final int _cursorIndexOfPoint1Y = ka.d_2.h(_cursor, "point1Y");
      final int _cursorIndexOfPoint2X = ka.d_2.h(_cursor, "point2X");
      final int _cursorIndexOfPoint2Y = ka.d_2.h(_cursor, "point2Y");
      final int _cursorIndexOfPoint3X = ka.d_2.h(_cursor, "point3X");
      final int _cursorIndexOfPoint3Y = ka.d_2.h(_cursor, "point3Y");
      final int _cursorIndexOfPoint4X = ka.d_2.h(_cursor, "point4X");
      final int _cursorIndexOfPoint4Y = ka.d_2.h(_cursor, "point4Y");
      final int _cursorIndexOfAngle = ka.d_2.h(_cursor, "angle");
      // Presized to the cursor's row count, so an empty table yields an empty list rather than
      // null.
      final ArrayList<ImagesTable> _result = new ArrayList<ImagesTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImagesTable _item;
        final int _tmpId_file;
        _tmpId_file = _cursor.getInt(_cursorIndexOfIdFile);
        final String _tmpGroup_cloude_name;
        // Text columns keep SQL NULL as Java null. The int columns further down are read with
        // getInt and have no null check.
        if (_cursor.isNull(_cursorIndexOfGroupCloudeName)) {
          _tmpGroup_cloude_name = null;
        } else {
          _tmpGroup_cloude_name = _cursor.getString(_cursorIndexOfGroupCloudeName);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpOrg_file_name;
        if (_cursor.isNull(_cursorIndexOfOrgFileName)) {
          _tmpOrg_file_name = null;
        } else {
          _tmpOrg_file_name = _cursor.getString(_cursorIndexOfOrgFileName);
        }
        final int _tmpFile_sysn;
        _tmpFile_sysn = _cursor.getInt(_cursorIndexOfFileSysn);
        final int _tmpIsUpdated;
        _tmpIsUpdated = _cursor.getInt(_cursorIndexOfIsUpdated);
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        final int _tmpFileOrder;
        _tmpFileOrder = _cursor.getInt(_cursorIndexOfFileOrder);
        final int _tmpPoint1X;
        _tmpPoint1X = _cursor.getInt(_cursorIndexOfPoint1X);
        final int _tmpPoint1Y;
        _tmpPoint1Y = _cursor.getInt(_cursorIndexOfPoint1Y);
        final int _tmpPoint2X;
        _tmpPoint2X = _cursor.getInt(_cursorIndexOfPoint2X);
        final int _tmpPoint2Y;
        _tmpPoint2Y = _cursor.getInt(_cursorIndexOfPoint2Y);
        final int _tmpPoint3X;
        _tmpPoint3X = _cursor.getInt(_cursorIndexOfPoint3X);
        final int _tmpPoint3Y;
        _tmpPoint3Y = _cursor.getInt(_cursorIndexOfPoint3Y);
        final int _tmpPoint4X;
        _tmpPoint4X = _cursor.getInt(_cursorIndexOfPoint4X);
        final int _tmpPoint4Y;
        _tmpPoint4Y = _cursor.getInt(_cursorIndexOfPoint4Y);
        final int _tmpAngle;
        _tmpAngle = _cursor.getInt(_cursorIndexOfAngle);
        // Argument order must match the ImagesTable constructor; the 17 values line up with the 17
        // columns resolved above.
        _item = new ImagesTable(_tmpId_file,_tmpGroup_cloude_name,_tmpName,_tmpOrg_file_name,_tmpFile_sysn,_tmpIsUpdated,_tmpIsDeleted,_tmpFileOrder,_tmpPoint1X,_tmpPoint1Y,_tmpPoint2X,_tmpPoint2Y,_tmpPoint3X,_tmpPoint3Y,_tmpPoint4X,_tmpPoint4Y,_tmpAngle);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on both the return and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final boolean imageExistsByName(final String folder_name) {
    final String _sql = "SELECT EXISTS(SELECT * FROM ImagesTable where name = ?)";
    final v_2 _statement = v_2.c(1, _sql);
    int _argIndex = 1;
    if (folder_name == null) {
      _statement.D0(_argIndex);
    } else {
      _statement.d0(_argIndex, folder_name);
    }
    __db.b();
    final Cursor _cursor = c0_2.s(__db, _statement, false);
    try {
      final boolean _result;
      // EXISTS yields one row holding 0 or 1, and any nonzero value reads as true, so a match
      // gives 1 and returns true. If no row comes back, the result falls back to false.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final ArrayList<FolderTable> getAllFolders() {
    final String _sql = "SELECT * From FolderTable";
    final v_2 _statement = v_2.c(0, _sql);
    __db.b();
    final Cursor _cursor = c0_2.s(__db, _statement, false);
    try {
      final int _cursorIndexOfIdFolder = ka.d_2.h(_cursor, "id_folder");
      final int _cursorIndexOfParentGroupName = ka.d_2.h(_cursor, "parent_group_name");
      final int _cursorIndexOfFolderName = ka.d_2.h(_cursor, "folder_name");
      final int _cursorIndexOfIsDeleted = ka.d_2.h(_cursor, "isDeleted");
      final int _cursorIndexOfFolderType = ka.d_2.h(_cursor, "folderType");
      final int _cursorIndexOfCreateDate = ka.d_2.h(_cursor, "createDate");
      final ArrayList<FolderTable> _result = new ArrayList<FolderTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FolderTable _item;
        final int _tmpId_folder;
        _tmpId_folder = _cursor.getInt(_cursorIndexOfIdFolder);
        final String _tmpParent_group_name;
        if (_cursor.isNull(_cursorIndexOfParentGroupName)) {
          _tmpParent_group_name = null;
        } else {
          _tmpParent_group_name = _cursor.getString(_cursorIndexOfParentGroupName);
        }
        final String _tmpFolder_name;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolder_name = null;
        } else {
          _tmpFolder_name = _cursor.getString(_cursorIndexOfFolderName);
        }
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        final String _tmpFolderType;
        if (_cursor.isNull(_cursorIndexOfFolderType)) {
          _tmpFolderType = null;
        } else {
          _tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
        }
        final long _tmpCreateDate;
        // createDate is read with getLong to match FolderTable's long field; the other numeric
        // columns use getInt.
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item = new FolderTable(_tmpId_folder,_tmpParent_group_name,_tmpFolder_name,_tmpIsDeleted,_tmpFolderType,_tmpCreateDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final boolean folderExistsByName(final String folder_name) {
    final String _sql = "SELECT EXISTS(SELECT * FROM FolderTable where folder_name = ?)";
    final v_2 _statement = v_2.c(1, _sql);
    int _argIndex = 1;
    if (folder_name == null) {
      _statement.D0(_argIndex);
    } else {
      _statement.d0(_argIndex, folder_name);
    }
    __db.b();
    final Cursor _cursor = c0_2.s(__db, _statement, false);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

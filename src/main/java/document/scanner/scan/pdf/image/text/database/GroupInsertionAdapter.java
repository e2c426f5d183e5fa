/*
 * Supplies the insert SQL for GroupTable and fills its seven parameters from a GroupTable in
 * column order. Under INSERT OR REPLACE, a row that conflicts on a key or unique column is
 * replaced instead of raising an error. GroupDao2.insertGroup uses it.
 */
package document.scanner.scan.pdf.image.text.database;

import u2.g_2;
import u2.t_2;

import y2.f_2;

public final class GroupInsertionAdapter extends g_2 {
	protected GroupInsertionAdapter(t_2 __db) {
		super(__db);
	}

	@Override
	public final String c() {
		// nullif(?, 0) turns a groupId of 0 into NULL, so an entity whose id is still 0 is stored
		// without an explicit id; any other id, such as 5, is written as given.
		return "INSERT OR REPLACE INTO `GroupTable` (`groupId`,`groupName`,`groupPhotoPath`,`folderType`,`folderID`,`dateCreated`,`dateUpdated`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
	}

	@Override
	public final void e(final f_2 statement, final Object object) {
		// The object is cast to GroupTable, so any other type throws ClassCastException; each of
		// the three text fields takes a separate call for null and non-null values.
		final GroupTable entity = (GroupTable) object;
		statement.o0(1, entity.getGroupId());
		if (entity.getGroupName() == null) {
			statement.D0(2);
		} else {
			statement.d0(2, entity.getGroupName());
		}
		if (entity.getGroupPhotoPath() == null) {
			statement.D0(3);
		} else {
			statement.d0(3, entity.getGroupPhotoPath());
		}
		if (entity.getFolderType() == null) {
			statement.D0(4);
		} else {
			statement.d0(4, entity.getFolderType());
		}
		statement.o0(5, entity.getFolderID());
		statement.o0(6, entity.getDateCreated());
		statement.o0(7, entity.getDateUpdated());
	}
}

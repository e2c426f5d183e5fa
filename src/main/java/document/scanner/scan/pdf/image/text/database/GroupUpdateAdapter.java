/*
 * Supplies the update SQL for GroupTable and fills it from a GroupTable. Parameters 1 to 7 set
 * every column, and parameter 8 takes the same groupId again for the WHERE clause, so the id picks
 * the row and is rewritten with its own value. With OR REPLACE, a conflict during the update
 * replaces the conflicting row instead of failing. Both of GroupDao2's update methods use it.
 */
package document.scanner.scan.pdf.image.text.database;

import u2.t_2;

import y2.f_2;

public final class GroupUpdateAdapter extends u2.f_2 {
	protected GroupUpdateAdapter(t_2 __db) {
		super(__db);
	}

	@Override
	public final String c() {
		return "UPDATE OR REPLACE `GroupTable` SET `groupId` = ?,`groupName` = ?,`groupPhotoPath` = ?,`folderType` = ?,`folderID` = ?,`dateCreated` = ?,`dateUpdated` = ? WHERE `groupId` = ?";
	}

	@Override
	public final void e(final f_2 statement, final Object object) {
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
		// This parameter comes from the same getter as parameter 1, so a group's id can be changed
		// only through the insert path, not here.
		statement.o0(8, entity.getGroupId());
	}
}

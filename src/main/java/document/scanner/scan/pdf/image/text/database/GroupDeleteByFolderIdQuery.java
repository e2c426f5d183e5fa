/*
 * Supplies the SQL that deletes every GroupTable row whose folderID equals its single parameter.
 */
package document.scanner.scan.pdf.image.text.database;

import u2.t_2;
import u2.x_2;

public final class GroupDeleteByFolderIdQuery extends x_2 {
	protected GroupDeleteByFolderIdQuery(t_2 __db) {
		super(__db);
	}

	@Override
	public final String c() {
		return "DElETE  FROM GroupTable where folderID = ?";
	}
}

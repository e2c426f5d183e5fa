/*
 * Supplies the SQL that deletes GroupTable rows whose groupId equals its single parameter, which
 * deleteGroupById fills.
 */
package document.scanner.scan.pdf.image.text.database;

import u2.t_2;
import u2.x_2;

public final class GroupDeleteByIdQuery extends x_2 {
	protected GroupDeleteByIdQuery(t_2 __db) {
		super(__db);
	}

	@Override
	public final String c() {
		return "DElETE  FROM GroupTable where groupId = ?";
	}
}

/*
 * Runs the database checks and lookups for relation records kept as a header row in
 * gl_corprelation and line rows in gl_corprelationsub, where bself 'Y' marks a line on the self
 * side and 'N' a line on the contrast side. Before a relation is saved, checkSubjAndFreevalue or
 * insAndupdateCheck runs a fixed series of conflict queries and throws an Exception with a
 * localized message at the first conflicting row. The query methods build SQL in two parallel
 * pieces, condition fragments with placeholders and matching parameter lists, to collect
 * pk_relation keys first. They then load full CorprelationAllVO objects through
 * CorprelationDMO.queryAllByVO, in batches of 300 keys for queryByConditionMod. Every public
 * method opens its own connection from getConnection, closes statement and connection in finally,
 * and wraps its work in beforeCallMethod and afterCallMethod.
 */
package nc.bs.gl.corprelation;

import java.sql.SQLException;

import nc.bs.pub.DataManageObject;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.gl.corprelation.CorprelationConditionVO;
import nc.vo.gl.corprelation.CorprelationVO;
import nc.vo.gl.corprelation.CorprelationsubVO;
import nc.vo.gl.corprelation.GlSubjVO;

/**
 * Inherits getConnection and the beforeCallMethod/afterCallMethod hooks from DataManageObject; it
 * has no fields of its own, so no state is shared between calls and every method fetches and
 * closes its own connection.
 */
public class CorprelationAllDMO extends DataManageObject {

	/**
	 * Both constructors only delegate to DataManageObject and pass on its SystemException and
	 * NamingException, so callers must handle both even when they only want a query.
	 */
	public CorprelationAllDMO() throws nc.bs.pub.SystemException, javax.naming.NamingException {
		super();
	}

	/**
	 * The dbName argument goes straight to the DataManageObject constructor unchanged; nothing
	 * else in the class reads it.
	 */
	public CorprelationAllDMO(String dbName) throws nc.bs.pub.SystemException, javax.naming.NamingException {
		super(dbName);
	}

	/**
	 * 校验主体、参照科目及辅助核算是否已被其他关联关系占用。
	 */
	public Boolean checkSubjAndFreevalue(CorprelationAllVO voAll) throws Exception {
		// Checks run in a fixed order: code and name uniqueness, then self lines against other
		// relations' self lines, self lines against contrast lines, contrast lines against
		// contrast lines, and contrast lines against self lines. The first hit throws; success
		// returns true. The hook calls here pass the method name string insAndupdateCheck.
		beforeCallMethod("nc.bs.gl.corprelation.CorprelationAllDMO", "insAndupdateCheck", new Object[] {voAll});
		String strSql = "";
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
			// A null pk_relation means the relation has not been stored yet; for an edit every
			// query gets an extra "pk_relation <> ?" so the relation's own stored rows never count
			// as a conflict with itself.
			boolean bAddNew = true;
			// dmo and dmosubj are used only after a conflict is found, to turn the conflicting
			// pk_relation and pk_accsubj into a relation name and a subject code for the error
			// text.
			CorprelationDMO dmo = new CorprelationDMO();
			CorprelationsubDMO dmosub = new CorprelationsubDMO();
			nc.bs.bd.b02.AccsubjBookDMO dmosubj = new nc.bs.bd.b02.AccsubjBookDMO();
			CorprelationVO voParent = voAll.getParentVO();
			CorprelationsubVO[] voSelfs = voAll.getChildVOs_self();
			CorprelationsubVO[] voContrasts = voAll.getChildVOs_contrast();

			bAddNew = (voParent.getPk_relation() == null);// 在insert时根据pk_relation是否为null来处理

			String sPk_relation = voParent.getPk_relation();

			// 根据账簿查询，一个账簿下，关联关系编码和名称不能重复
			if (voParent.getPk_orgbook() != null)
				strSql = "select relationcode,relationname from gl_corprelation where  pk_glorgcorp=?" + (bAddNew ? "" : " and pk_relation <> ?") + " and (relationcode=? or relationname=?)";
			else
				strSql = "select relationcode,relationname from  gl_corprelation where 1=1 "

				+ "    and   pk_corp=?"

				+ (bAddNew ? "" : " and pk_relation <> ?") + " and (relationcode=? or relationname=?)";

			// The uniqueness query is scoped by pk_glorgcorp when the header has a book key,
			// otherwise by pk_corp. For an edit with book B1 and key R1 the bound values are B1,
			// R1, code, name; for a new record they are B1, code, name.
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			int index = 1;
			// The first value follows the same choice made when the SQL was built: the book key if
			// present, else the company key, so the placeholder count and the bound values stay in
			// step.
			stmt.setString(index++, voParent.getPk_orgbook() != null ? voParent.getPk_orgbook() : voParent.getPk_corp());
			if (!bAddNew)
				stmt.setString(index++, sPk_relation);
			stmt.setString(index++, voParent.getRelationcode());
			stmt.setString(index, voParent.getRelationname());
			java.sql.ResultSet rs = stmt.executeQuery();
			// Any returned row means another relation in the same scope already uses this code or
			// this name, since the SQL joins the two tests with "or". The resources are closed
			// before throwing, and the finally block closes them again.
			if (rs != null && rs.next()) {
				rs.close();
				stmt.close();
				con.close();
				throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000535"));
			}
			rs.close();

			// A self line with a non-null, non-empty freevalueid is matched on subject plus that
			// value. A line without one is matched on subject alone, so it conflicts with any
			// stored self line of the same subject whatever its freevalueid. An empty string is
			// treated the same as null.
			for (int i = 0; i < voSelfs.length; i++) {
				if (voSelfs[i].getFreevalueid() != null && voSelfs[i].getFreevalueid().length() != 0) {
					// 选中辅助核算项
					strSql = "select gl_corprelation.pk_relation ,gl_corprelationsub.pk_accsubj,gl_corprelationsub.freevalueid from gl_corprelation ";
					// Because the WHERE clause tests gl_corprelationsub columns, header rows with
					// no matching line drop out of the left outer join, so any hit carries a real
					// subject key for the message.
					strSql += "left outer join gl_corprelationsub on gl_corprelation.pk_relation=gl_corprelationsub.pk_relation and bself= 'Y' ";
					// The edit form adds a fourth placeholder for the current pk_relation; the
					// binding below repeats the same null test, so the SQL text and the parameter
					// count always agree.
					if (voParent.getPk_relation() != null) {
						// 修改状态
						strSql += "where gl_corprelation.isnouse<>'Y 'and gl_corprelation.pk_selfglorgbook= ? and gl_corprelationsub.pk_accsubj= ? and gl_corprelationsub.freevalueid= ? and gl_corprelation.pk_relation<>? ";
					} else {
						// 增加状态
						strSql += "where gl_corprelation.isnouse<>'Y 'and gl_corprelation.pk_selfglorgbook= ? and gl_corprelationsub.pk_accsubj= ? and gl_corprelationsub.freevalueid= ? ";
					}

					stmt.close();
					stmt = con.prepareStatement(strSql);
					// Bound in order: this relation's self book against pk_selfglorgbook, the
					// line's subject, its freevalueid, then the own key when editing.
					stmt.setString(1, voParent.getPk_orgbook_self());
					stmt.setString(2, voSelfs[i].getPk_accsubj());
					stmt.setString(3, voSelfs[i].getFreevalueid());

					if (voParent.getPk_relation() != null) {
						stmt.setString(4, voParent.getPk_relation());
					}

					rs = stmt.executeQuery();
					// Only the first conflicting row is reported. The message is built from fixed
					// resource entries around the relation name and subject code: 000537 marks a
					// self-side conflict, and the suffix 000538 is used when an auxiliary value
					// was given, 000539 when none was.
					if (rs != null && rs.next()) {
						String spk_relation = rs.getString(1);
						String spk_accsubj = rs.getString(2);
						String sfreevalueid = rs.getString(3);

						rs.close();
						stmt.close();
						con.close();

						// These lookups run after this method's connection is closed, through the
						// separately created DMOs.
						String relstionname = dmo.findByPrimaryKey(spk_relation).getRelationname();
						String subjcode = dmosubj.findByPrimaryKey(spk_accsubj).getSubjcode();
						throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000536") + relstionname + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000537")
								+ subjcode + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000538"));
					}
				} else {
					// 没选中辅助核算项
					strSql = "select gl_corprelation.pk_relation ,gl_corprelationsub.pk_accsubj,gl_corprelationsub.freevalueid from gl_corprelation ";
					strSql += "left outer join gl_corprelationsub on gl_corprelation.pk_relation=gl_corprelationsub.pk_relation and bself= 'Y' ";

					if (voParent.getPk_relation() != null) {
						// 修改数据
						strSql += "where gl_corprelation.isnouse<>'Y 'and gl_corprelation.pk_selfglorgbook= ? and gl_corprelationsub.pk_accsubj= ? and gl_corprelation.pk_relation<>?";
					} else {
						// 增加数据
						strSql += "where gl_corprelation.isnouse<>'Y 'and gl_corprelation.pk_selfglorgbook= ? and gl_corprelationsub.pk_accsubj= ? ";
					}
					// The previous statement is closed before a new one is prepared on the same
					// connection, so each line reuses the one open connection instead of opening
					// another.
					stmt.close();
					stmt = con.prepareStatement(strSql);
					stmt.setString(1, voParent.getPk_orgbook_self());
					stmt.setString(2, voSelfs[i].getPk_accsubj());

					if (voParent.getPk_relation() != null) {
						stmt.setString(3, voParent.getPk_relation());
					}

					rs = stmt.executeQuery();
					if (rs != null && rs.next()) {
						String spk_relation = rs.getString(1);
						String spk_accsubj = rs.getString(2);

						rs.close();
						stmt.close();
						con.close();

						String relstionname = dmo.findByPrimaryKey(spk_relation).getRelationname();
						String subjcode = dmosubj.findByPrimaryKey(spk_accsubj).getSubjcode();
						throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000536") + relstionname + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000537")
								+ subjcode + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000539"));
					}

				}
			}

			// 一个关联关系中，一个非辅助科目不能用在主体里，又用在主体参照里
			{ // 在主体
				// Self lines are checked here against contrast-side lines (bself 'N') of other
				// relations whose other book equals this relation's self book. A subject used on
				// the self side of book B therefore cannot also appear on the contrast side of
				// another relation that names B as its other book.
				for (int i = 0; i < voSelfs.length; i++) {
					if (voSelfs[i].getFreevalueid() != null && voSelfs[i].getFreevalueid().length() != 0) {
						// 选中辅助核算项
						strSql = "select gl_corprelation.pk_relation ,gl_corprelationsub.pk_accsubj,gl_corprelationsub.freevalueid from gl_corprelation ";
						strSql += "left outer join gl_corprelationsub on gl_corprelation.pk_relation=gl_corprelationsub.pk_relation and bself= 'N' ";
						if (voParent.getPk_relation() != null) {
							// 修改数据
							strSql += "where gl_corprelation.isnouse<>'Y 'and gl_corprelation.pk_otherglorgbook= ? and gl_corprelationsub.pk_accsubj= ? and gl_corprelationsub.freevalueid= ? and gl_corprelation.pk_relation<>?";
						} else {
							// 增加数据
							strSql += "where gl_corprelation.isnouse<>'Y 'and gl_corprelation.pk_otherglorgbook= ? and gl_corprelationsub.pk_accsubj= ? and gl_corprelationsub.freevalueid= ? ";
						}

						stmt.close();
						stmt = con.prepareStatement(strSql);
						// This relation's self book is bound against pk_otherglorgbook, so the
						// other relations are looked at from their contrast side.
						stmt.setString(1, voParent.getPk_orgbook_self());
						stmt.setString(2, voSelfs[i].getPk_accsubj());
						stmt.setString(3, voSelfs[i].getFreevalueid());
						if (voParent.getPk_relation() != null) {
							stmt.setString(4, voParent.getPk_relation());
						}

						rs = stmt.executeQuery();
						if (rs != null && rs.next()) {
							String spk_relation = rs.getString(1);
							String spk_accsubj = rs.getString(2);
							String sfreevalueid = rs.getString(3);

							rs.close();
							stmt.close();
							con.close();

							String relstionname = dmo.findByPrimaryKey(spk_relation).getRelationname();
							String subjcode = dmosubj.findByPrimaryKey(spk_accsubj).getSubjcode();
							throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000536") + relstionname + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000537")
									+ subjcode + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000538"));
						}
					} else {
						// 没选中辅助核算项
						strSql = "select gl_corprelation.pk_relation ,gl_corprelationsub.pk_accsubj,gl_corprelationsub.freevalueid from gl_corprelation ";
						strSql += "left outer join gl_corprelationsub on gl_corprelation.pk_relation=gl_corprelationsub.pk_relation and bself= 'N' ";
						if (voParent.getPk_relation() != null) {
							// 修改数据
							strSql += "where gl_corprelation.isnouse<>'Y 'and gl_corprelation.pk_otherglorgbook= ? and gl_corprelationsub.pk_accsubj= ? and gl_corprelation.pk_relation<>? ";
						} else {
							// 增加数据
							strSql += "where gl_corprelation.isnouse<>'Y 'and gl_corprelation.pk_otherglorgbook= ? and gl_corprelationsub.pk_accsubj= ? ";
						}
						// Same subject-only variant as above: without an auxiliary value, any
						// stored contrast line with this subject counts as a conflict.
						stmt.close();
						stmt = con.prepareStatement(strSql);
						stmt.setString(1, voParent.getPk_orgbook_self());
						stmt.setString(2, voSelfs[i].getPk_accsubj());

						if (voParent.getPk_relation() != null) {
							stmt.setString(3, voParent.getPk_relation());
						}

						rs = stmt.executeQuery();
						if (rs != null && rs.next()) {
							String spk_relation = rs.getString(1);
							String spk_accsubj = rs.getString(2);

							rs.close();
							stmt.close();
							con.close();

							String relstionname = dmo.findByPrimaryKey(spk_relation).getRelationname();
							String subjcode = dmosubj.findByPrimaryKey(spk_accsubj).getSubjcode();
							throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000536") + relstionname + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000537")
									+ subjcode + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000539"));
						}

					}
				}
			}

			{ // 在参照
				// Contrast lines are compared with other relations' contrast lines under the same
				// other book. Messages here use resource entry 000540 instead of 000537 to mark
				// the contrast side.
				for (int i = 0; i < voContrasts.length; i++) {
					if (voContrasts[i].getFreevalueid() != null && voContrasts[i].getFreevalueid().length() != 0) {
						// 选中辅助核算项
						strSql = "select gl_corprelation.pk_relation ,gl_corprelationsub.pk_accsubj,gl_corprelationsub.freevalueid from gl_corprelation ";
						strSql += "left outer join gl_corprelationsub on gl_corprelation.pk_relation=gl_corprelationsub.pk_relation and bself= 'N' ";
						if (voParent.getPk_relation() != null) {
							// 修改数据
							strSql += "where gl_corprelation.isnouse<>'Y 'and gl_corprelation.pk_otherglorgbook= ? and gl_corprelationsub.pk_accsubj= ? and gl_corprelationsub.freevalueid= ? and gl_corprelation.pk_relation<>?";
						} else {
							// 增加数据
							strSql += "where gl_corprelation.isnouse<>'Y 'and gl_corprelation.pk_otherglorgbook= ? and gl_corprelationsub.pk_accsubj= ? and gl_corprelationsub.freevalueid= ? ";
						}

						stmt.close();
						stmt = con.prepareStatement(strSql);
						// This relation's contrast book is bound against pk_otherglorgbook, the
						// same side as the lines being checked.
						stmt.setString(1, voParent.getPk_orgbook_contrast());
						stmt.setString(2, voContrasts[i].getPk_accsubj());
						stmt.setString(3, voContrasts[i].getFreevalueid());
						if (voParent.getPk_relation() != null) {
							stmt.setString(4, voParent.getPk_relation());
						}

						rs = stmt.executeQuery();
						if (rs != null && rs.next()) {
							String spk_relation = rs.getString(1);
							String spk_accsubj = rs.getString(2);
							String sfreevalueid = rs.getString(3);

							rs.close();
							stmt.close();
							con.close();

							String relstionname = dmo.findByPrimaryKey(spk_relation).getRelationname();
							String subjcode = dmosubj.findByPrimaryKey(spk_accsubj).getSubjcode();
							throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000536") + relstionname + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000540")
									+ subjcode + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000538"));
						}
					} else {
						// 没选中辅助核算项
						strSql = "select gl_corprelation.pk_relation ,gl_corprelationsub.pk_accsubj,gl_corprelationsub.freevalueid from gl_corprelation ";
						strSql += "left outer join gl_corprelationsub on gl_corprelation.pk_relation=gl_corprelationsub.pk_relation and bself= 'N' ";
						if (voParent.getPk_relation() != null) {
							// 修改数据
							strSql += "where gl_corprelation.isnouse<>'Y 'and gl_corprelation.pk_otherglorgbook= ? and gl_corprelationsub.pk_accsubj= ? and gl_corprelation.pk_relation<>? ";
						} else {
							// 增加数据
							strSql += "where gl_corprelation.isnouse<>'Y 'and gl_corprelation.pk_otherglorgbook= ? and gl_corprelationsub.pk_accsubj= ?  ";
						}
						stmt.close();
						stmt = con.prepareStatement(strSql);
						stmt.setString(1, voParent.getPk_orgbook_contrast());
						stmt.setString(2, voContrasts[i].getPk_accsubj());

						if (voParent.getPk_relation() != null) {
							stmt.setString(3, voParent.getPk_relation());
						}

						rs = stmt.executeQuery();
						if (rs != null && rs.next()) {
							String spk_relation = rs.getString(1);
							String spk_accsubj = rs.getString(2);

							rs.close();
							stmt.close();
							con.close();

							String relstionname = dmo.findByPrimaryKey(spk_relation).getRelationname();
							String subjcode = dmosubj.findByPrimaryKey(spk_accsubj).getSubjcode();
							throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000536") + relstionname + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000540")
									+ subjcode + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000539"));
						}
					}
				}
			}

			// 一个关联关系中，一个非辅助科目不能用在主体参照里，又用在主体里
			{ // 在参照
				// The reverse cross check: this relation's contrast lines against other relations'
				// self lines (bself 'Y') whose self book equals this relation's contrast book.
				for (int i = 0; i < voContrasts.length; i++) {
					if (voContrasts[i].getFreevalueid() != null && voContrasts[i].getFreevalueid().length() != 0) {
						// 选中辅助核算项
						strSql = "select gl_corprelation.pk_relation ,gl_corprelationsub.pk_accsubj,gl_corprelationsub.freevalueid from gl_corprelation ";
						strSql += "left outer join gl_corprelationsub on gl_corprelation.pk_relation=gl_corprelationsub.pk_relation and bself= 'Y' ";
						if (voParent.getPk_relation() != null) {
							// 修改数据
							strSql += "where gl_corprelation.isnouse<>'Y 'and gl_corprelation.pk_selfglorgbook= ? and gl_corprelationsub.pk_accsubj= ? and gl_corprelationsub.freevalueid= ? and gl_corprelation.pk_relation<>?";
						} else {
							// 增加数据
							strSql += "where gl_corprelation.isnouse<>'Y 'and gl_corprelation.pk_selfglorgbook= ? and gl_corprelationsub.pk_accsubj= ? and gl_corprelationsub.freevalueid= ? ";
						}

						stmt.close();
						stmt = con.prepareStatement(strSql);
						// The contrast book is bound against pk_selfglorgbook, matching the bself
						// 'Y' join above.
						stmt.setString(1, voParent.getPk_orgbook_contrast());
						stmt.setString(2, voContrasts[i].getPk_accsubj());
						stmt.setString(3, voContrasts[i].getFreevalueid());

						if (voParent.getPk_relation() != null) {
							stmt.setString(4, voParent.getPk_relation());
						}

						rs = stmt.executeQuery();
						if (rs != null && rs.next()) {
							String spk_relation = rs.getString(1);
							String spk_accsubj = rs.getString(2);
							String sfreevalueid = rs.getString(3);

							rs.close();
							stmt.close();
							con.close();

							String relstionname = dmo.findByPrimaryKey(spk_relation).getRelationname();
							String subjcode = dmosubj.findByPrimaryKey(spk_accsubj).getSubjcode();
							throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000536") + relstionname + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000540")
									+ subjcode + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000538"));
						}
					} else {
						// 没选中辅助核算项
						strSql = "select gl_corprelation.pk_relation ,gl_corprelationsub.pk_accsubj,gl_corprelationsub.freevalueid from gl_corprelation ";
						strSql += "left outer join gl_corprelationsub on gl_corprelation.pk_relation=gl_corprelationsub.pk_relation and bself= 'Y' ";
						if (voParent.getPk_relation() != null) {
							// 修改数据
							strSql += "where gl_corprelation.isnouse<>'Y 'and gl_corprelation.pk_selfglorgbook= ? and gl_corprelationsub.pk_accsubj= ? and gl_corprelation.pk_relation<>? ";
						} else {
							// 增加数据
							strSql += "where gl_corprelation.isnouse<>'Y 'and gl_corprelation.pk_selfglorgbook= ? and gl_corprelationsub.pk_accsubj= ? ";
						}
						stmt.close();
						stmt = con.prepareStatement(strSql);
						stmt.setString(1, voParent.getPk_orgbook_contrast());
						stmt.setString(2, voContrasts[i].getPk_accsubj());

						if (voParent.getPk_relation() != null) {
							stmt.setString(3, voParent.getPk_relation());
						}

						rs = stmt.executeQuery();
						if (rs != null && rs.next()) {
							String spk_relation = rs.getString(1);
							String spk_accsubj = rs.getString(2);

							rs.close();
							stmt.close();
							con.close();

							String relstionname = dmo.findByPrimaryKey(spk_relation).getRelationname();
							String subjcode = dmosubj.findByPrimaryKey(spk_accsubj).getSubjcode();
							throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000536") + relstionname + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000540")
									+ subjcode + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000539"));
						}
					}
				}
			}
		} finally {
			// On the normal path this is where the last statement and the connection are closed;
			// the throwing paths have closed them already before reaching here.
			stmt.close();
			con.close();
		}

		afterCallMethod("nc.bs.gl.corprelation.CorprelationAllDMO", "insAndupdateCheck", new Object[] {voAll});

		// The result is always true when the method returns; every failed check is reported by an
		// exception, never by false.
		return new Boolean(true);
	}
	/**
	 * 根据关联关系主键查询对账规则主键
	 * @param pk_relation
	 * @return pk_contrastrule
	 * @throws SQLException
	 */
	public String getContrastRuleByPk(String pk_relation)throws SQLException {
		// Returns the pk_contrastrule of the relation with the given key, or an empty string when
		// no row matches or the column is null. For example, a stored rule "CR1" gives "CR1" and a
		// missing relation gives "".
		beforeCallMethod("nc.bs.gl.corprelation.CorprelationAllDMO", "getContrastRuleByPk", new Object[] {pk_relation});
		String result="";
		String strSql = "";
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
			con = getConnection();
			strSql = "select pk_contrastrule from gl_corprelation where pk_relation=?";
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, pk_relation);

			java.sql.ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				// getString is read twice on the same column: once for the null test and once for
				// the value.
				result = rs.getString(1) != null ? rs.getString(1) : "" ;
			}
		} catch (SQLException e) {
			// SQL errors are printed and rethrown unchanged, so callers still get the original
			// SQLException.
			e.printStackTrace();
			throw e;
		}
		finally{
			stmt.close();
			con.close();
		}
		afterCallMethod("nc.bs.gl.corprelation.CorprelationAllDMO", "getContrastRuleByPk", new Object[] {pk_relation});
		return result;
	}


	/**
	 * 查询公司轧差科目档案的所有信息。
	 */
	public CorprelationAllVO[] getCorpsBalanceSubj(String[] pk_orgbookscorps) throws Exception {
		// Runs one query per entry of pk_orgbookscorps, matching relations where the key is either
		// the self or the other book. Each result row, one per header and line pair from the left
		// join, becomes its own CorprelationAllVO with a one-element self line array. A relation
		// found through two input keys is therefore added twice.
		beforeCallMethod("nc.bs.gl.corprelation.CorprelationAllDMO","getCorpsBalanceSubj",new Object[]{pk_orgbookscorps});
		CorprelationAllVO[] voRets = null;
		String[] sReturns = null;
		String strSql = "";
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;

		java.util.Vector v = new java.util.Vector();

		try {
			con = getConnection();
			strSql = "select gl_corprelation.relationcode,gl_corprelation.pk_corp_self,gl_corprelation.pk_corp_contrast,gl_corprelationsub.pk_accsubj, gl_corprelation.pk_glorgbook,gl_corprelation.pk_selfglorgbook,gl_corprelation.pk_otherglorgbook from gl_corprelation left outer join gl_corprelationsub on gl_corprelationsub.pk_relation =gl_corprelation.pk_relation ";
			strSql += "where pk_otherglorgbook=? or pk_selfglorgbook =? ";
			
			// A fresh statement is prepared for each key after the previous one is closed; the
			// connection stays open for the whole loop.
			for (int i=0;i<pk_orgbookscorps.length;i++){
				if (stmt != null)
					stmt.close();
				stmt = con.prepareStatement(strSql);
				// A null key is bound as SQL NULL; an equality test against NULL is never true in
				// SQL, so such an entry adds no rows.
				if(pk_orgbookscorps[i] == null){
					stmt.setNull(1, java.sql.Types.VARCHAR);
					stmt.setNull(2, java.sql.Types.VARCHAR);
				}else{
					stmt.setString(1, pk_orgbookscorps[i]);
					stmt.setString(2, pk_orgbookscorps[i]);
				}
				// A header with no lines still yields one row from the left outer join, with a
				// null pk_accsubj in its single line VO.
				java.sql.ResultSet rs = stmt.executeQuery();
				if (rs != null) {
					while (rs.next()) {
						CorprelationAllVO vo = new CorprelationAllVO();
						CorprelationVO vo11 = new CorprelationVO();
						CorprelationsubVO[] corprelationsub = new CorprelationsubVO[1];
						corprelationsub[0] = new CorprelationsubVO();

						String relationcode = rs.getString(1);
						vo11.setRelationcode(relationcode);

						// Columns 2 and 3 are pk_corp_self and pk_corp_contrast from the select
						// list and go to the matching setters; the local variable names do not
						// describe these columns.
						String pk_selfglorgbook = rs.getString(2);
						vo11.setPk_corp_self(pk_selfglorgbook);

						String pk_otherglorgbook = rs.getString(3);
						vo11.setPk_corp_contrast(pk_otherglorgbook);

						String pk_accsubj = rs.getString(4);
						corprelationsub[0].setPk_accsubj(pk_accsubj);

						String pk_orgbook = rs.getString(5);
						// Book keys are trimmed before storage and null is kept as null, so later
						// comparisons see keys without padding.
						vo11.setPk_orgbook(pk_orgbook == null ? null : pk_orgbook.trim());

						String pk_orgbook_self = rs.getString(6);
						vo11.setPk_orgbook_self(pk_orgbook_self == null ? null : pk_orgbook_self.trim());

						String pk_orgbook_other = rs.getString(7);
						vo11.setPk_orgbook_contrast(pk_orgbook_other == null ? null : pk_orgbook_other.trim());

						vo.setParentVO(vo11);
						vo.setChildVOs_self(corprelationsub);

						v.addElement(vo);
					}
					rs.close();
				}
			}
		}
		finally {
			stmt.close();
			con.close();	
		}
		afterCallMethod("nc.bs.gl.corprelation.CorprelationAllDMO","getCorpsBalanceSubj",new Object[]{pk_orgbookscorps});
		// The collected rows keep query order: all rows for the first key, then those for the
		// second, and so on.
		return (CorprelationAllVO[]) nc.vo.pub.util.Convertor.convertVectorToArray(v);
	}



	/**
	 * 新增、修改前校验关联关系编码名称及科目是否重复。
	 */
	public Boolean insAndupdateCheck(CorprelationAllVO voAll) throws Exception {
		// Runs a code/name uniqueness check scoped by pk_glorgcorp alone, then four checks that
		// compare the whole self and contrast subject lists at once through IN lists, instead of
		// querying line by line.
		beforeCallMethod("nc.bs.gl.corprelation.CorprelationAllDMO", "insAndupdateCheck", new Object[] {voAll});
		String strSql = "";
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
			boolean bAddNew = true;
			CorprelationDMO dmo = new CorprelationDMO();
			CorprelationsubDMO dmosub = new CorprelationsubDMO();
			CorprelationVO voParent = voAll.getParentVO();
			CorprelationsubVO[] voSelfs = voAll.getChildVOs_self();
			CorprelationsubVO[] voContrasts = voAll.getChildVOs_contrast();

			bAddNew = (voParent.getPk_relation() == null);// 在insert时根据pk_relation是否为null来处理

			String sPk_relation = voParent.getPk_relation();
			// Unlike checkSubjAndFreevalue, there is no fallback to pk_corp here; the header's
			// pk_orgbook is always bound as the scope.
			strSql = "select relationcode,relationname from gl_corprelation where pk_glorgcorp=?" + (bAddNew ? "" : " and pk_relation <> ?") + " and (relationcode=? or relationname=?)";

			con = getConnection();
			stmt = con.prepareStatement(strSql);
			int index = 1;
			stmt.setString(index++, voParent.getPk_orgbook());
			if (!bAddNew)
				stmt.setString(index++, sPk_relation);
			stmt.setString(index++, voParent.getRelationcode());
			stmt.setString(index, voParent.getRelationname());
			java.sql.ResultSet rs = stmt.executeQuery();
			if (rs != null && rs.next()) {
				rs.close();
				stmt.close();
				con.close();
				throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000535"));
			}
			rs.close();

			// One placeholder per self line, for example "(?,?,?)" for three lines. setCheckParams
			// binds exactly that many subject keys, so the two must stay built from the same
			// array.
			String sInStr_self = "(" + placeholders(voSelfs.length) + ")";

			// 复选1、主体，选定的科目不能同时选于另一个主体
			strSql = "select p.pk_glorgcorp, p.relationname from gl_corprelationsub c left outer join gl_corprelation p on c.pk_relation=p.pk_relation where p.pk_selfglorgbook=? and p.pk_otherglorgbook=? and c.bself='Y' and c.pk_accsubj in " + sInStr_self + (bAddNew ? "" : " and p.pk_relation <> ?") + " group by p.pk_glorgcorp, p.relationname";

			stmt.close();
			stmt = con.prepareStatement(strSql);
			// Values bound: the self book for p.pk_selfglorgbook, the contrast company key for
			// p.pk_otherglorgbook, each self subject, and the own key when editing. With two self
			// lines while editing: ?, ?, (?,?), ? gives five values.
			setCheckParams(stmt, voParent.getPk_orgbook_self(), voParent.getPk_corp_contrast(), voSelfs, bAddNew ? null : sPk_relation);
			rs = stmt.executeQuery();
			if (rs != null && rs.next()) {
				String sCorp = rs.getString(1);
				String sRelationname = rs.getString(2);

				rs.close();
				stmt.close();
				con.close();

				// The message depends on the owner of the conflicting relation: if its
				// pk_glorgcorp equals this header's pk_orgbook, entry 000541 is used, otherwise
				// entry 000543.
				if (sCorp.equals(voParent.getPk_orgbook()))
					throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000541") + sRelationname + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000542"));
				else
					throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000543") + sRelationname + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000542"));
			}
			rs.close();

			// 复选2、主体，选定的科目不能同时选在另一个参照
			strSql = "select p.pk_glorgcorp, p.relationname from gl_corprelationsub c left outer join gl_corprelation p on c.pk_relation=p.pk_relation where p.pk_selfglorgbook=? and p.pk_otherglorgbook=? and c.bself='N' and c.pk_accsubj in " + sInStr_self + (bAddNew ? "" : " and p.pk_relation <> ?") + " group by p.pk_glorgcorp, p.relationname";

			stmt.close();
			stmt = con.prepareStatement(strSql);
			// The contrast company key is bound to pk_selfglorgbook and the self company key to
			// pk_otherglorgbook, so this looks at relations with the two sides swapped and
			// compares their contrast lines with this relation's self subjects.
			setCheckParams(stmt, voParent.getPk_corp_contrast(), voParent.getPk_corp_self(), voSelfs, bAddNew ? null : sPk_relation);
			rs = stmt.executeQuery();
			if (rs != null && rs.next()) {
				String sCorp = rs.getString(1);
				String sRelationname = rs.getString(2);

				rs.close();
				stmt.close();
				con.close();

				if (sCorp.equals(voParent.getPk_orgbook()))
					throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000536") + sRelationname + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000544"));
				else
					throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000543") + sRelationname + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000545"));
			}
			rs.close();

			// Built from the contrast lines, so checks 3 and 4 bind voContrasts and their
			// placeholder count follows that array.
			String sInStr_contrast = "(" + placeholders(voContrasts.length) + ")";

			// 复选3、参照，选定的科目不能同时选于另一个参照
			strSql = "select p.pk_glorgcorp, p.relationname from gl_corprelationsub c left outer join gl_corprelation p on c.pk_relation=p.pk_relation where p.pk_selfglorgbook=? and p.pk_otherglorgbook=? and c.bself='N' and c.pk_accsubj in " + sInStr_contrast + (bAddNew ? "" : " and p.pk_relation <> ?") + " group by p.pk_glorgcorp, p.relationname";

			stmt.close();
			stmt = con.prepareStatement(strSql);
			// Same orientation as this relation: self company key to pk_selfglorgbook, contrast
			// company key to pk_otherglorgbook, comparing stored contrast lines with this
			// relation's contrast subjects.
			setCheckParams(stmt, voParent.getPk_corp_self(), voParent.getPk_corp_contrast(), voContrasts, bAddNew ? null : sPk_relation);
			rs = stmt.executeQuery();
			if (rs != null && rs.next()) {
				String sCorp = rs.getString(1);
				String sRelationname = rs.getString(2);

				rs.close();
				stmt.close();
				con.close();

				if (sCorp.equals(voParent.getPk_orgbook()))
					throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000546") + sRelationname + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000547"));
				else
					throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000543") + sRelationname + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000547"));
			}
			rs.close();

			// 复选4、参照，选定的科目不能同时选于另一个主体
			strSql = "select p.pk_glorgcorp, p.relationname from gl_corprelationsub c left outer join gl_corprelation p on c.pk_relation=p.pk_relation where p.pk_selfglorgbook=? and p.pk_otherglorgbook=? and c.bself='Y' and c.pk_accsubj in " + sInStr_contrast + (bAddNew ? "" : " and p.pk_relation <> ?") +

			" group by p.pk_glorgcorp, p.relationname";

			stmt.close();
			stmt = con.prepareStatement(strSql);
			// Swapped orientation again: stored self lines of relations running the other way are
			// compared with this relation's contrast subjects.
			setCheckParams(stmt, voParent.getPk_corp_contrast(), voParent.getPk_corp_self(), voContrasts, bAddNew ? null : sPk_relation);
			rs = stmt.executeQuery();
			if (rs != null && rs.next()) {
				String sCorp = rs.getString(1);
				String sRelationname = rs.getString(2);

				rs.close();
				stmt.close();
				con.close();

				if (sCorp.equals(voParent.getPk_orgbook()))
					throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000536") + sRelationname + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000548"));
				else
					throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000543") + sRelationname + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000548"));
			}
			rs.close();
		} finally {
			stmt.close();
			con.close();
		}

		afterCallMethod("nc.bs.gl.corprelation.CorprelationAllDMO", "insAndupdateCheck", new Object[] {voAll});

		// As with checkSubjAndFreevalue, a return always carries true; conflicts surface only as
		// exceptions.
		return new Boolean(true);
	}

	/**
	 * 查询科目档案的所有信息。
	 */
	public GlSubjVO[] queryByCodes(String sPk_orgbook, String[] sSubjCode) throws Exception {
		// A null or empty code array returns an empty array before any connection is opened.
		// Otherwise subjects are looked up by code in one book with a single IN query.
		beforeCallMethod("nc.bs.gl.corprelation.CorprelationAllDMO", "queryByCodes", new Object[] {sPk_orgbook, sSubjCode});
		GlSubjVO[] voRets = null;
		if (sSubjCode == null || sSubjCode.length == 0)
			return new GlSubjVO[0];

		String strSql = "";

		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;

		String sWhereStr = "";
		String sInStr = "";

		try {
			// Builds one placeholder per code, for example "?,?" for two codes.
			for (int i = 0; i < sSubjCode.length; i++)
				sInStr += (sInStr.length() > 0 ? "," : "") + "?";

			con = getConnection();
			strSql = "select pk_accsubj, subjcode, subjname from bd_accsubj ";
			// The book key is matched against pk_glorgbook. Only rows with dr = 0 are taken, ordered by
			// pk_accsubj.
			strSql += " where pk_glorgbook = ? and subjcode in (" + sInStr + ") " + " and dr = 0 order by pk_accsubj";

			// The book key takes placeholder 1, so code i is bound at index i + 2. With codes C1
			// and C2 the bound values are book, C1, C2.
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, sPk_orgbook);
			for (int i = 0; i < sSubjCode.length; i++)
				stmt.setString(i + 2, sSubjCode[i]);

			java.sql.ResultSet rs = stmt.executeQuery();
			java.util.Vector v = new java.util.Vector();
			if (rs != null) {
				// Codes with no matching subject are simply absent, and the order follows
				// pk_accsubj, not the order of the input codes, so callers must match results by
				// code.
				while (rs.next()) {
					GlSubjVO vo = new GlSubjVO();

					String sPk_subj = rs.getString(1);
					vo.setPk_subj(sPk_subj);

					String subjcode = rs.getString(2);
					vo.setSubjCode(subjcode);

					String subjname = rs.getString(3);
					vo.setSubjName(subjname);

					v.addElement(vo);
				}
			}
			rs.close();
			voRets = new GlSubjVO[v.size()];
			v.copyInto(voRets);
		} catch (Exception e) {
			// Any failure is rethrown as a plain Exception carrying only the original message; its
			// type and stack trace are not kept.
			throw new Exception(e.getMessage());
		} finally {
			stmt.close();
			con.close();
		}

		afterCallMethod("nc.bs.gl.corprelation.CorprelationAllDMO", "queryByCodes", new Object[] {sPk_orgbook, sSubjCode});
		return voRets;
	}

	/**
	 * 查询结构VO的所有信息。
	 */
	public CorprelationAllVO[] queryByCondition(CorprelationConditionVO voCondition) throws Exception {
		// Works in two phases: a filtered query over lines joined to headers collects pk_relation
		// keys, then CorprelationDMO.queryAllByVO loads the full VOs for those keys through an
		// inlined IN clause.
		beforeCallMethod("nc.bs.gl.corprelation.CorprelationAllDMO", "queryByCondition", new Object[] {voCondition});
		CorprelationAllVO[] voRets = null;

		String strSql = "";
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		String sWhereStr = "";
		try {
			con = getConnection();
			// Each filter is kept as a SQL fragment with its own parameter list. addParams appends
			// a list only when its fragment is non-empty, and parameters must be added in the same
			// order the fragments appear in the SQL text.
			java.util.List vWhereParams = new java.util.ArrayList();
			sWhereStr = " p.pk_glorgcorp = ?";
			vWhereParams.add(voCondition.getPk_orgbook());

			// 查询关联关系名称
			String sRelationWhere = "";
			java.util.List vRelationParams = new java.util.ArrayList();
			// The values from getRelationnames are matched against p.pk_relation, one placeholder
			// each.
			String[] sRelations = voCondition.getRelationnames();
			if (sRelations != null) {
				vRelationParams.addAll(java.util.Arrays.asList(sRelations));
				sRelationWhere = "p.pk_relation in (" + placeholders(sRelations.length) + ")";
			}

			// 查询主体公司(自己的公司)
			String sInCorpWhere_self = "";
			java.util.List vInCorpSelfParams = new java.util.ArrayList();
			// When all subordinate companies are wanted, the list starts from the first entry of
			// getPk_orgbooks_self only and walks bd_corp one level at a time through queryCorp
			// until a level returns nothing. For example, A with children B and C, and B with
			// child D, gives levels [A], [B,C], [D], [] and collects A, B, C, D.
			if (voCondition.getBAllCorp_self()) {
				java.util.Vector vInCorp = new java.util.Vector();
				String[] sTemps = voCondition.getPk_orgbooks_self();
				vInCorp.addElement(sTemps[0]);

				String[] sPara = new String[1];
				sPara[0] = sTemps[0];
				for (boolean bExistSubCorp = true; bExistSubCorp;) {
					sPara = queryCorp(sPara);
					for (int i = 0; i < sPara.length; i++)
						vInCorp.addElement(sPara[i]);
					bExistSubCorp = sPara.length > 0;
				}
				for (int i = 0; i < vInCorp.size(); i++)
					vInCorpSelfParams.add(vInCorp.get(i).toString());
				// The list holds at least the starting key, so the fragment is always non-empty in
				// this branch.
				sInCorpWhere_self = placeholders(vInCorp.size());
				if (sInCorpWhere_self.length() > 0)
					sInCorpWhere_self = " p.pk_selfglorgbook in (" + sInCorpWhere_self + ")";
			} else {
				String[] sInCorpSelf = voCondition.getPk_corps_self();
				if (sInCorpSelf != null) {
					vInCorpSelfParams.addAll(java.util.Arrays.asList(sInCorpSelf));
					// In this branch the values of getPk_corps_self are matched against
					// p.pk_selfglorgbook.
					sInCorpWhere_self = "p.pk_selfglorgbook in (" + placeholders(sInCorpSelf.length) + ")";
				}
			}

			// 查询对照公司
			String sInCorpWhere_contrast = "";
			java.util.List vInCorpContrastParams = new java.util.ArrayList();
			// Contrast keys from getPk_corps_contrast are matched against p.pk_otherglorgbook; an
			// empty array leaves the fragment empty and adds no parameters.
			String[] sInCorpContrast = voCondition.getPk_corps_contrast();
			if (sInCorpContrast != null) {
				vInCorpContrastParams.addAll(java.util.Arrays.asList(sInCorpContrast));
				sInCorpWhere_contrast = placeholders(sInCorpContrast.length);
				if (sInCorpWhere_contrast.length() > 0)
					sInCorpWhere_contrast = "p.pk_otherglorgbook in (" + sInCorpWhere_contrast + ")";
			}

			// 过滤主体、对照科目
			String sAccsubjWhere_self = voCondition.getAccsubj_self() == null ? "" : "c.pk_accsubj=?";
			// The singleton list always holds one element, even null, but addParams adds it only
			// when the matching fragment is non-empty, that is, when the subject is not null.
			java.util.List vAccsubjSelfParams = java.util.Collections.singletonList(voCondition.getAccsubj_self());
			String sAccsubjWhere_contrast = voCondition.getAccsubj_contrast() == null ? "" : "c.pk_accsubj=?";
			java.util.List vAccsubjContrastParams = java.util.Collections.singletonList(voCondition.getAccsubj_contrast());

			String sPk_relationWhere = "";
			java.util.Vector vPk_relations = new java.util.Vector();
			// With both subjects given, two queries run: self lines with the self subject, and
			// contrast lines with the contrast subject. Their key sets are joined with " and ", so
			// only relations in both survive. Self R1,R2 and contrast R2,R3 give "p.pk_relation in
			// ('R1','R2') and p.pk_relation in ('R2','R3')", which leaves R2. If one set is empty,
			// the other is used alone.
			if (sAccsubjWhere_self.length() > 0 && sAccsubjWhere_contrast.length() > 0) {
				String sPk_relationWhere_self = "";
				strSql = "select p.pk_relation from gl_corprelationsub c left outer join gl_corprelation p " + "on c.pk_relation = p.pk_relation " + "where " + sWhereStr + " and c.bself = 'Y'" + (sRelationWhere.length() > 0 ? (" and " + sRelationWhere) : "") + (sInCorpWhere_self.length() > 0 ? (" and " + sInCorpWhere_self) : "") + (sInCorpWhere_contrast.length() > 0 ? (" and " + sInCorpWhere_contrast) : "") + (sAccsubjWhere_self.length() > 0 ? (" and " + sAccsubjWhere_self) : "") + " group by p.pk_relation";
				java.util.List vParams = new java.util.ArrayList();
				addParams(vParams, sWhereStr, vWhereParams);
				addParams(vParams, sRelationWhere, vRelationParams);
				addParams(vParams, sInCorpWhere_self, vInCorpSelfParams);
				addParams(vParams, sInCorpWhere_contrast, vInCorpContrastParams);
				addParams(vParams, sAccsubjWhere_self, vAccsubjSelfParams);
				stmt = con.prepareStatement(strSql);
				setParams(stmt, vParams);
				java.sql.ResultSet rs = stmt.executeQuery();
				if (rs != null) {
					while (rs.next()) {
						String sPk = rs.getString(1);
						// The collected keys are placed in the final filter as quoted literals,
						// not bound parameters.
						sPk_relationWhere_self += (sPk_relationWhere_self.length() > 0 ? "," : "") + "'" + sPk + "'";
					}
					if (sPk_relationWhere_self.length() > 0)
						sPk_relationWhere_self = "p.pk_relation in (" + sPk_relationWhere_self + ")";
					rs.close();
				}
				stmt.close();

				String sPk_relationWhere_contrast = "";
				strSql = "select p.pk_relation from gl_corprelationsub c left outer join gl_corprelation p " + "on c.pk_relation = p.pk_relation " + "where " + sWhereStr + " and c.bself = 'N'" + (sRelationWhere.length() > 0 ? (" and " + sRelationWhere) : "") + (sInCorpWhere_self.length() > 0 ? (" and " + sInCorpWhere_self) : "") + (sInCorpWhere_contrast.length() > 0 ? (" and " + sInCorpWhere_contrast) : "") + (sAccsubjWhere_contrast.length() > 0 ? (" and " + sAccsubjWhere_contrast) : "") + " group by p.pk_relation";
				vParams = new java.util.ArrayList();
				addParams(vParams, sWhereStr, vWhereParams);
				addParams(vParams, sRelationWhere, vRelationParams);
				addParams(vParams, sInCorpWhere_self, vInCorpSelfParams);
				addParams(vParams, sInCorpWhere_contrast, vInCorpContrastParams);
				addParams(vParams, sAccsubjWhere_contrast, vAccsubjContrastParams);
				stmt = con.prepareStatement(strSql);
				setParams(stmt, vParams);
				rs = stmt.executeQuery();
				if (rs != null) {
					while (rs.next()) {
						String sPk = rs.getString(1);
						sPk_relationWhere_contrast += (sPk_relationWhere_contrast.length() > 0 ? "," : "") + "'" + sPk + "'";
					}
					if (sPk_relationWhere_contrast.length() > 0)
						sPk_relationWhere_contrast = "p.pk_relation in (" + sPk_relationWhere_contrast + ")";
					rs.close();
				}
				stmt.close();

				sPk_relationWhere = sPk_relationWhere_self + ((sPk_relationWhere_self.length() > 0 && sPk_relationWhere_contrast.length() > 0) ? " and " : "") + sPk_relationWhere_contrast;
			} else {
				// With at most one subject given, a single query runs, filtered by bself 'Y' for a
				// self subject, 'N' for a contrast subject, or on neither side when no subject is
				// given.
				String sBselfWhere = "";
				if (sAccsubjWhere_self.length() > 0)
					sBselfWhere = "c.bself = 'Y'";
				else if (sAccsubjWhere_contrast.length() > 0)
					sBselfWhere = "c.bself = 'N'";
				else
					sBselfWhere = "";

				// Only the second branch adds the book filter sWhereStr, so vWhereParams is added
				// below only in that case.
				if (voCondition.getBAllCorp_self())
					strSql = "select p.pk_relation from gl_corprelationsub c left outer join gl_corprelation p " + "on c.pk_relation = p.pk_relation " + "where  1=1 " + (sBselfWhere.length() > 0 ? (" and " + sBselfWhere) : "") + (sRelationWhere.length() > 0 ? (" and " + sRelationWhere) : "") + (sInCorpWhere_self.length() > 0 ? (" and " + sInCorpWhere_self) : "") + (sInCorpWhere_contrast.length() > 0 ? (" and " + sInCorpWhere_contrast) : "") + (sAccsubjWhere_self.length() > 0 ? (" and " + sAccsubjWhere_self) : "") + (sAccsubjWhere_contrast.length() > 0 ? (" and " + sAccsubjWhere_contrast) : "") + " group by p.pk_relation";
				else
					strSql = "select p.pk_relation from gl_corprelationsub c left outer join gl_corprelation p " + "on c.pk_relation = p.pk_relation " + "where  1=1 and " + sWhereStr + (sBselfWhere.length() > 0 ? (" and " + sBselfWhere) : "") + (sRelationWhere.length() > 0 ? (" and " + sRelationWhere) : "") + (sInCorpWhere_self.length() > 0 ? (" and " + sInCorpWhere_self) : "") + (sInCorpWhere_contrast.length() > 0 ? (" and " + sInCorpWhere_contrast) : "") + (sAccsubjWhere_self.length() > 0 ? (" and " + sAccsubjWhere_self) : "") + (sAccsubjWhere_contrast.length() > 0 ? (" and " + sAccsubjWhere_contrast) : "") + " group by p.pk_relation";

				// The list is filled in the same order as the fragments in both SQL variants
				// above, so each placeholder meets its value.
				java.util.List vParams = new java.util.ArrayList();
				if (!voCondition.getBAllCorp_self())
					addParams(vParams, sWhereStr, vWhereParams);
				addParams(vParams, sRelationWhere, vRelationParams);
				addParams(vParams, sInCorpWhere_self, vInCorpSelfParams);
				addParams(vParams, sInCorpWhere_contrast, vInCorpContrastParams);
				addParams(vParams, sAccsubjWhere_self, vAccsubjSelfParams);
				addParams(vParams, sAccsubjWhere_contrast, vAccsubjContrastParams);
				stmt = con.prepareStatement(strSql);
				setParams(stmt, vParams);
				java.sql.ResultSet rs = stmt.executeQuery();
				if (rs != null) {
					while (rs.next()) {
						String sPk = rs.getString(1);
						sPk_relationWhere += (sPk_relationWhere.length() > 0 ? "," : "") + "'" + sPk + "'";
					}
					if (sPk_relationWhere.length() > 0)
						sPk_relationWhere = "p.pk_relation in (" + sPk_relationWhere + ")";
					rs.close();
				}
				stmt.close();
			}

			// An empty key filter returns an empty array without loading. Otherwise the template
			// header carries only the condition's pk_corp.
			if (sPk_relationWhere.length() > 0) {
				// 由上面的结果得到结构VO。
				CorprelationDMO dmoAll = new CorprelationDMO();
				CorprelationVO vo = new CorprelationVO();
				vo.setPk_corp(voCondition.getPk_corp());
				// After loading, a lone result whose header has a null pk_corp makes the method
				// return null instead of an array, so callers must handle both null and an empty
				// array.
				voRets = dmoAll.queryAllByVO(vo, new Boolean(true), sPk_relationWhere);

				// 排除新建的那种。
				if (voRets.length == 1 && voRets[0].getParentVO().getPk_corp() == null)
					voRets = null;
			} else
				voRets = new CorprelationAllVO[0];
		} catch (Exception e) {
			// Every failure, including SQL errors, reaches the caller as a plain Exception with
			// only the message kept.
			throw new Exception(e.getMessage());
		} finally {
			stmt.close();
			con.close();
		}
		afterCallMethod("nc.bs.gl.corprelation.CorprelationAllDMO", "queryByCondition", new Object[] {voCondition});
		return voRets;
	}

	/**
	 * 查询结构VO的所有信息。
	 */
	public CorprelationAllVO[] queryByConditionMod(CorprelationConditionVO voCondition) throws Exception {
		// A broader form of queryByCondition: it also matches rows with a null pk_glorgcorp and
		// pk_corp '0001', adds filters for isnouse and pubflag, and lets such rows match by
		// contrast rule. The hook calls report the method name queryByCondition.
		beforeCallMethod("nc.bs.gl.corprelation.CorprelationAllDMO", "queryByCondition", new Object[] {voCondition});
		CorprelationAllVO[] voRets = null;

		String strSql = "";
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		String sWhereStr = "((p.pk_glorgcorp is null and p.pk_corp='0001') or p.pk_glorgcorp is not null)  ";
		try {
			con = getConnection();
			java.util.List vWhereParams = new java.util.ArrayList();
			// A null getBAllCorp_self is treated as false in this test. When a book is given, rows
			// of that book or rows with a null book and pk_corp '0001' are kept, and the book
			// becomes the only parameter of sWhereStr.
			if (voCondition.getPk_orgbook() != null && (voCondition.getBAllCorp_self() == null || !voCondition.getBAllCorp_self().booleanValue()))// 当前账簿（作为主体）
			{
				sWhereStr = "( p.pk_glorgcorp = ? or (p.pk_glorgcorp is null and p.pk_corp='0001') )";
				vWhereParams.add(voCondition.getPk_orgbook());
			}

			// 表头条件 是否可用
			if (voCondition.getIsnouse() != null && !voCondition.getIsnouse().booleanValue())
				sWhereStr += " and p.isnouse='N'";

			// A false isnouse adds isnouse='N', and a true isPublic adds pubflag='Y'; a null value
			// leaves that column unfiltered. Both are literals, so vWhereParams is unchanged.
			if (voCondition.getIsPublic() != null && voCondition.getIsPublic().booleanValue())
				sWhereStr += " and p.pubflag='Y'";

			// 查询关联关系名称
			String sRelationWhere = "";
			java.util.List vRelationParams = new java.util.ArrayList();
			String[] sRelations = voCondition.getRelationnames();
			if (sRelations != null) {
				vRelationParams.addAll(java.util.Arrays.asList(sRelations));
				sRelationWhere = "p.pk_relation in (" + placeholders(sRelations.length) + ")";
			}

			// 查询主体公司(自己的公司)
			String sInCorpWhere_self = "";
			java.util.List vInCorpSelfParams = new java.util.ArrayList();
			// With a non-empty book list, every book is bound into the IN list, followed by the
			// trimmed getAllcorp_orgbookself for the single placeholder in the bd_glorgbook
			// subquery. Books B1, B2 with all-corp book X bind B1, B2, X.
			if (voCondition.getBAllCorp_self()) {
				java.util.Vector vInCorp = new java.util.Vector();

				if (voCondition.getPk_orgbooks_self() != null && voCondition.getPk_orgbooks_self().length > 0) {// 选中核算账簿主体是否包含下级时，将所有核算账簿处理
					String[] sTemps = voCondition.getPk_orgbooks_self();
					vInCorp.addElement(sTemps[0]);
					String[] sPara = new String[1];
					sPara[0] = sTemps[0];
					boolean bExistSubCorp = true;

					vInCorpSelfParams.addAll(java.util.Arrays.asList(sTemps));
					sInCorpWhere_self = placeholders(sTemps.length);
					if (sInCorpWhere_self.length() > 0) {
						vInCorpSelfParams.add(voCondition.getAllcorp_orgbookself().trim());
						if (voCondition.getIsnouse() != null && !voCondition.getIsnouse().booleanValue())
							sInCorpWhere_self = " ( p.pk_selfglorgbook in (" + sInCorpWhere_self + ")  or (p.pk_corp='0001'  and p.isnouse='N'  and p.pubflag='Y' and p.pk_contrastrule in (select pk_glbook from bd_glorgbook where pk_glorgbook =?)) )";
						else
							sInCorpWhere_self = " ( p.pk_selfglorgbook in (" + sInCorpWhere_self + ")  or (p.pk_corp='0001'   and p.pubflag='Y' and p.pk_contrastrule in (select pk_glbook from bd_glorgbook where pk_glorgbook =?)) )";
					}
				} else {
					// Used when the book list is null or empty. The same placeholder string
					// appears twice in the fragment, once for pk_selfglorgbook and once inside the
					// bd_glorgbook subquery, so the list is added twice: [B1,B2] binds B1, B2, B1,
					// B2.
					String[] sInCorpSelf = voCondition.getPk_orgbooks_self();
					if (sInCorpSelf != null) {
						vInCorpSelfParams.addAll(java.util.Arrays.asList(sInCorpSelf));
						vInCorpSelfParams.addAll(java.util.Arrays.asList(sInCorpSelf));
						sInCorpWhere_self = placeholders(sInCorpSelf.length);
						if (voCondition.getIsnouse() != null && !voCondition.getIsnouse().booleanValue())
							sInCorpWhere_self = " (p.pk_selfglorgbook in (" + sInCorpWhere_self + ")   or "

							+ "(p.pk_corp='0001' and p.pubflag='Y'  and p.isnouse='N' and p.pk_contrastrule in (select pk_glbook from bd_glorgbook where pk_glorgbook in ( " + sInCorpWhere_self + "))))";
						else
							sInCorpWhere_self = " (p.pk_selfglorgbook in (" + sInCorpWhere_self + ")   or "

							+ "(p.pk_corp='0001' and p.pubflag='Y'   and p.pk_contrastrule in (select pk_glbook from bd_glorgbook where pk_glorgbook in ( " + sInCorpWhere_self + "))))";

					}
				}
			} else {

				// Same double binding as above, for the case where subordinates are not wanted.
				String[] sInCorpSelf = voCondition.getPk_orgbooks_self();
				if (sInCorpSelf != null) {
					vInCorpSelfParams.addAll(java.util.Arrays.asList(sInCorpSelf));
					vInCorpSelfParams.addAll(java.util.Arrays.asList(sInCorpSelf));
					sInCorpWhere_self = placeholders(sInCorpSelf.length);

					if (voCondition.getIsnouse() != null && !voCondition.getIsnouse().booleanValue())
						sInCorpWhere_self = " (p.pk_selfglorgbook in (" + sInCorpWhere_self + ")   or "

						+ "(p.pk_corp='0001' and p.pubflag='Y'  and p.isnouse='N' and p.pk_contrastrule in (select pk_glbook from bd_glorgbook where pk_glorgbook in ( " + sInCorpWhere_self + "))))";
					else
						sInCorpWhere_self = " (p.pk_selfglorgbook in (" + sInCorpWhere_self + ")   or "

						+ "(p.pk_corp='0001' and p.pubflag='Y'   and p.pk_contrastrule in (select pk_glbook from bd_glorgbook where pk_glorgbook in ( " + sInCorpWhere_self + "))))";
				}
			}

			// 查询对照公司
			String sInCorpWhere_contrast = "";
			java.util.List vInCorpContrastParams = new java.util.ArrayList();
			// Contrast books follow the same pattern: the list is added twice because the
			// placeholders appear both in pk_otherglorgbook IN and in the contrast rule subquery.
			String[] sInCorpContrast = voCondition.getPk_orgbooks_contrast();
			if (sInCorpContrast != null) {
				sInCorpWhere_contrast = placeholders(sInCorpContrast.length);
				if (sInCorpWhere_contrast.length() > 0) {
					vInCorpContrastParams.addAll(java.util.Arrays.asList(sInCorpContrast));
					vInCorpContrastParams.addAll(java.util.Arrays.asList(sInCorpContrast));
					if (voCondition.getIsnouse() != null && !voCondition.getIsnouse().booleanValue())
						sInCorpWhere_contrast = " (p.pk_otherglorgbook in (" + sInCorpWhere_contrast + ")   or "

						+ "(p.pk_corp='0001' and p.pubflag='Y' and p.isnouse='N' and p.pk_contrastrule in (select pk_glbook from bd_glorgbook where pk_glorgbook in ( " + sInCorpWhere_contrast + "))))";
					else
						sInCorpWhere_contrast = " (p.pk_otherglorgbook in (" + sInCorpWhere_contrast + ")   or "

						+ "(p.pk_corp='0001' and p.pubflag='Y'  and p.pk_contrastrule in (select pk_glbook from bd_glorgbook where pk_glorgbook in ( " + sInCorpWhere_contrast + "))))";
				}
			}

			// 过滤主体、对照科目
			String sAccsubjWhere_self = voCondition.getAccsubj_self() == null ? "" : (" ( c.pk_accsubj = ? or c.pk_accsubj = (" + getPubSubjSql(voCondition.getAccsubj_self()) + ") )  ");
			// The self fragment has two placeholders, the direct subject test and the one inside
			// getPubSubjSql, so the subject key is bound twice: S1 gives S1, S1. The contrast list
			// below works the same way.
			java.util.List vAccsubjSelfParams = java.util.Arrays.asList(new String[] {voCondition.getAccsubj_self(), voCondition.getAccsubj_self()});

			String sAccsubjWhere_contrast = voCondition.getAccsubj_contrast() == null ? "" : ("  ( c.pk_accsubj = ? or c.pk_accsubj = (" + getPubSubjSql(voCondition.getAccsubj_contrast()) + ") )   ");
			java.util.List vAccsubjContrastParams = java.util.Arrays.asList(new String[] {voCondition.getAccsubj_contrast(), voCondition.getAccsubj_contrast()});

			String sPk_relationWhere = "";
			// vPks holds the keys from the self-side query. vecpk_relationwhere receives either
			// the keys found on both sides or, in the single-query branch, every key found; it is
			// handed to queryByCustomCondition for batching.
			java.util.Vector vecpk_relationwhere = new java.util.Vector();// 最后得到的所有能用的主键
			java.util.Vector vPks = new java.util.Vector();
			// As in queryByCondition, two queries run and their IN lists are joined with " and ".
			// In addition, every contrast key already seen on the self side is recorded, so with
			// self R1,R2 and contrast R2,R3 the vector holds R2.
			if (sAccsubjWhere_self.length() > 0 && sAccsubjWhere_contrast.length() > 0) {
				String sPk_relationWhere_self = "";
				strSql = "select p.pk_relation from gl_corprelationsub c left outer join gl_corprelation p " + "on c.pk_relation = p.pk_relation " + "   where " + sWhereStr + " and c.bself = 'Y'" + (sRelationWhere.length() > 0 ? (" and " + sRelationWhere) : "") + (sInCorpWhere_self.length() > 0 ? (" and " + sInCorpWhere_self) : "") + (sInCorpWhere_contrast.length() > 0 ? (" and " + sInCorpWhere_contrast) : "") + (sAccsubjWhere_self.length() > 0 ? (" and " + sAccsubjWhere_self) : "") + " group by p.pk_relation";
				java.util.List vParams = new java.util.ArrayList();
				addParams(vParams, sWhereStr, vWhereParams);
				addParams(vParams, sRelationWhere, vRelationParams);
				addParams(vParams, sInCorpWhere_self, vInCorpSelfParams);
				addParams(vParams, sInCorpWhere_contrast, vInCorpContrastParams);
				addParams(vParams, sAccsubjWhere_self, vAccsubjSelfParams);
				stmt = con.prepareStatement(strSql);
				setParams(stmt, vParams);
				java.sql.ResultSet rs = stmt.executeQuery();
				if (rs != null) {
					while (rs.next()) {
						String sPk = rs.getString(1);
						sPk_relationWhere_self += (sPk_relationWhere_self.length() > 0 ? "," : "") + "'" + sPk + "'";
						vPks.addElement(sPk);
					}
					if (sPk_relationWhere_self.length() > 0)
						sPk_relationWhere_self = "p.pk_relation in (" + sPk_relationWhere_self + ")";
					rs.close();
				}
				stmt.close();

				String sPk_relationWhere_contrast = "";
				strSql = "select p.pk_relation from gl_corprelationsub c left outer join gl_corprelation p " + "on c.pk_relation = p.pk_relation " + "    where " + sWhereStr + " and c.bself = 'N'" + (sRelationWhere.length() > 0 ? (" and " + sRelationWhere) : "") + (sInCorpWhere_self.length() > 0 ? (" and " + sInCorpWhere_self) : "") + (sInCorpWhere_contrast.length() > 0 ? (" and " + sInCorpWhere_contrast) : "") + (sAccsubjWhere_contrast.length() > 0 ? (" and " + sAccsubjWhere_contrast) : "") + " group by p.pk_relation";
				vParams = new java.util.ArrayList();
				addParams(vParams, sWhereStr, vWhereParams);
				addParams(vParams, sRelationWhere, vRelationParams);
				addParams(vParams, sInCorpWhere_self, vInCorpSelfParams);
				addParams(vParams, sInCorpWhere_contrast, vInCorpContrastParams);
				addParams(vParams, sAccsubjWhere_contrast, vAccsubjContrastParams);
				stmt = con.prepareStatement(strSql);
				setParams(stmt, vParams);
				rs = stmt.executeQuery();
				if (rs != null) {
					while (rs.next()) {
						String sPk = rs.getString(1);
						sPk_relationWhere_contrast += (sPk_relationWhere_contrast.length() > 0 ? "," : "") + "'" + sPk + "'";
						if (vPks.contains(sPk))
							vecpk_relationwhere.addElement(sPk);
					}
					if (sPk_relationWhere_contrast.length() > 0)
						sPk_relationWhere_contrast = "p.pk_relation in (" + sPk_relationWhere_contrast + ")";
					rs.close();
				}
				stmt.close();

				sPk_relationWhere = sPk_relationWhere_self + ((sPk_relationWhere_self.length() > 0 && sPk_relationWhere_contrast.length() > 0) ? " and " : "") + sPk_relationWhere_contrast;
			} else {
				String sBselfWhere = "";
				if (sAccsubjWhere_self.length() > 0)
					sBselfWhere = "c.bself = 'Y'";
				else if (sAccsubjWhere_contrast.length() > 0)
					sBselfWhere = "c.bself = 'N'";
				else
					sBselfWhere = "";
				// Whichever of the four strings below is chosen, the clauses appear in the same
				// order (sWhereStr, bself, relation, self books, contrast books, self subject,
				// contrast subject), so the parameter list built afterwards fits every one of
				// them.
				if(sBselfWhere.equals("")){
					if (voCondition.getBAllCorp_self())
						strSql = "select p.pk_relation from gl_corprelationsub c left outer join gl_corprelation p "
								+ "on c.pk_relation = p.pk_relation "
								+ "where  1=1 "
								+ (sWhereStr.length() > 0 ? (" and " + sWhereStr) : "")
								+ (sBselfWhere.length() > 0 ? (" and " + sBselfWhere) : "")
								+ (sRelationWhere.length() > 0 ? (" and " + sRelationWhere) : "")
								+ (sInCorpWhere_self.length() > 0 ? (" and " + sInCorpWhere_self) : "")
								+ (sInCorpWhere_contrast.length() > 0 ? (" and " + sInCorpWhere_contrast) : "")
								+ (sAccsubjWhere_self.length() > 0 ? (" and " + sAccsubjWhere_self) : "")
								+ (sAccsubjWhere_contrast.length() > 0 ? (" and " + sAccsubjWhere_contrast) : "")
								+ " group by p.pk_relation";
					else
						strSql = "select p.pk_relation from gl_corprelationsub c left outer join gl_corprelation p "
								+ "on c.pk_relation = p.pk_relation "
								+ "where  1=1 "
								+ (sWhereStr.length() > 0 ? (" and " + sWhereStr) : "")
								+ (sBselfWhere.length() > 0 ? (" and " + sBselfWhere) : "")
								+ (sRelationWhere.length() > 0 ? (" and " + sRelationWhere) : "")
								+ (sInCorpWhere_self.length() > 0 ? (" and " + sInCorpWhere_self) : "")
								+ (sInCorpWhere_contrast.length() > 0 ? (" and " + sInCorpWhere_contrast) : "")
								+ (sAccsubjWhere_self.length() > 0 ? (" and " + sAccsubjWhere_self) : "")
								+ (sAccsubjWhere_contrast.length() > 0 ? (" and " + sAccsubjWhere_contrast) : "")
								+ " group by p.pk_relation";
				}
				else { 
					if (voCondition.getBAllCorp_self())
						strSql = "select p.pk_relation from gl_corprelationsub c left outer join gl_corprelation p " + "on c.pk_relation = p.pk_relation " + "    where  1=1 " + (sWhereStr.length() > 0 ? (" and " + sWhereStr) : "") + (sBselfWhere.length() > 0 ? (" and " + sBselfWhere) : "") + (sRelationWhere.length() > 0 ? (" and " + sRelationWhere) : "") + (sInCorpWhere_self.length() > 0 ? (" and " + sInCorpWhere_self) : "") + (sInCorpWhere_contrast.length() > 0 ? (" and " + sInCorpWhere_contrast) : "") + (sAccsubjWhere_self.length() > 0 ? (" and " + sAccsubjWhere_self) : "") + (sAccsubjWhere_contrast.length() > 0 ? 
						(" and " + sAccsubjWhere_contrast) : "") + " group by p.pk_relation";
					else
						strSql = "select p.pk_relation from gl_corprelationsub c left outer join gl_corprelation p " + "on c.pk_relation = p.pk_relation " + "   where  1=1 " + (sWhereStr.length() > 0 ? (" and " + sWhereStr) : "") + (sBselfWhere.length() > 0 ? (" and " + sBselfWhere) : "") + (sRelationWhere.length() > 0 ? (" and " + sRelationWhere) : "") + (sInCorpWhere_self.length() > 0 ? (" and " + sInCorpWhere_self) : "") + (sInCorpWhere_contrast.length() > 0 ? (" and " + sInCorpWhere_contrast) : "") + (sAccsubjWhere_self.length() > 0 ? (" and " + sAccsubjWhere_self) : "") + (sAccsubjWhere_contrast.length() > 0 ? (" and " + sAccsubjWhere_contrast) : "") + " group by p.pk_relation";
				}
				
				java.util.List vParams = new java.util.ArrayList();
				// sWhereStr is never empty in this method, so its parameters, empty unless a book
				// was given, are always added first.
				addParams(vParams, sWhereStr, vWhereParams);
				addParams(vParams, sRelationWhere, vRelationParams);
				addParams(vParams, sInCorpWhere_self, vInCorpSelfParams);
				addParams(vParams, sInCorpWhere_contrast, vInCorpContrastParams);
				addParams(vParams, sAccsubjWhere_self, vAccsubjSelfParams);
				addParams(vParams, sAccsubjWhere_contrast, vAccsubjContrastParams);
				stmt = con.prepareStatement(strSql);
				setParams(stmt, vParams);
				java.sql.ResultSet rs = stmt.executeQuery();
				if (rs != null) {
					while (rs.next()) {
						String sPk = rs.getString(1);
						// In this branch the keys go only into the vector; sPk_relationWhere stays
						// empty, and the batching method alone narrows by key.
						vecpk_relationwhere.addElement(sPk);
					}
					rs.close();
				}
				stmt.close();
			}

			// Loading is skipped only when both the key list and the inline filter are empty,
			// giving an empty array.
			if (vecpk_relationwhere.size() <= 0 && sPk_relationWhere.length() <= 0)
				voRets = new CorprelationAllVO[0];
			else {
				// 由上面的结果得到结构VO。
				CorprelationVO vo = new CorprelationVO();
				// isnouse, islocalcur and iscur are set to null on the template header handed to
				// queryAllByVO.
				vo.setIsnouse(null);
				vo.setIslocalcur(null);
				vo.setIscur(null);
				// Both the inline key filter and the key array are passed, so each batch query
				// carries the full filter plus its own slice of keys.
				voRets = queryByCustomCondition(vo, new Boolean(true), sPk_relationWhere, (String[]) nc.vo.pub.util.Convertor.convertVectorToArray(vecpk_relationwhere));

				// 排除新建的那种。
				if (voRets.length == 1 && voRets[0].getParentVO().getPk_orgbook() == null && voRets[0].getParentVO().getPk_corp() == null)
					voRets = null;
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} finally {
			stmt.close();
			con.close();
		}
		afterCallMethod("nc.bs.gl.corprelation.CorprelationAllDMO", "queryByCondition", new Object[] {voCondition});
		return voRets;
	}

	// 取与指定科目编码、科目方案相同的公共科目主键的子查询
	private String getPubSubjSql(String pk_accsubj) {
		// The self-join returns the subject in book '0001' that has the same subjcode and
		// pk_subjscheme as the given subject. The text holds one placeholder for subj1.pk_accsubj,
		// which the caller binds with the subject key.
		StringBuffer content = new StringBuffer();

		content.append("SELECT subj2.pk_accsubj ");
		content.append("  FROM bd_accsubj subj1 INNER JOIN bd_accsubj subj2 ");
		content.append("       ON subj1.subjcode = subj2.subjcode ");
		content.append("     AND subj2.pk_glorgbook = '0001' ");
		content.append("     AND subj1.pk_subjscheme = subj2.pk_subjscheme ");
		content.append(" WHERE subj1.pk_accsubj = ? ");

		return content.toString();
	}

	// 生成指定个数、以逗号分隔的参数占位符
	private static String placeholders(int count) {
		// Returns count comma-separated question marks: 3 gives "?,?,?", and 0 gives "".
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < count; i++)
			sb.append(i == 0 ? "?" : ",?");
		return sb.toString();
	}

	// 条件非空时追加该条件的参数
	private static void addParams(java.util.List vParams, String sCondition, java.util.List vConditionParams) {
		// The fragment text decides whether its values are used, which keeps the parameter count
		// equal to the placeholders actually present in the SQL.
		if (sCondition.length() > 0)
			vParams.addAll(vConditionParams);
	}

	private static void setParams(java.sql.PreparedStatement stmt, java.util.List vParams) throws SQLException {
		// Binds every value as a string from index 1 in list order; each entry must be a String or
		// null because of the cast.
		for (int i = 0; i < vParams.size(); i++)
			stmt.setString(i + 1, (String) vParams.get(i));
	}

	private static void setCheckParams(java.sql.PreparedStatement stmt, String sSelfOrgbook, String sOtherOrgbook, CorprelationsubVO[] voSubs, String sPk_relation) throws SQLException {
		// Binding order is fixed: first book, second book, one subject key per line, then the
		// relation key only for an edit. The SQL built by insAndupdateCheck must keep its
		// placeholders in that same order.
		int index = 1;
		stmt.setString(index++, sSelfOrgbook);
		stmt.setString(index++, sOtherOrgbook);
		for (int i = 0; i < voSubs.length; i++)
			stmt.setString(index++, voSubs[i].getPk_accsubj());
		if (sPk_relation != null)
			stmt.setString(index, sPk_relation);
	}

	// 按每批300个主键分批查询关联关系
	private CorprelationAllVO[] queryByCustomCondition(CorprelationVO vo, Boolean bb, String pk_where, String[] pk_relations) {
		// Splits the keys into IN lists of at most 300 each and calls queryAllByVO once per batch.
		// Every batch also carries pk_where, and the results of all batches are gathered in order
		// into one array.
		CorprelationAllVO[] voRets = null;

		java.util.Vector vec = new java.util.Vector();
		String[] strSql = null;

		if (pk_relations != null && pk_relations.length > 0)
			strSql = new String[(pk_relations.length - 1) / 300 + 1];

		String sPk_relationWhere = "";
		int m = 0;
		try {

			CorprelationDMO dmoAll = new CorprelationDMO();

			// The loop runs (n - 1) / 300 full batches, leaving 1 to 300 keys for the final query.
			// For n = 650 that is two full batches (0-299, 300-599) and a final batch of 50. For n
			// = 300 there are no full batches and one final batch of 300.
			for (; pk_relations != null && pk_relations.length > 0 && m < (pk_relations.length - 1) / 300; m++) {
				for (int i = 0; i < 300; i++)
					sPk_relationWhere = ((sPk_relationWhere == null) ? ("") : (sPk_relationWhere)) + "'" + pk_relations[m * 300 + i] + "',";
				sPk_relationWhere = sPk_relationWhere.substring(0, sPk_relationWhere.length() - 1);
				// A non-empty pk_where is joined with " and "; otherwise the key list follows
				// pk_where directly.
				if (pk_where != null && pk_where.trim().length() > 0)
					sPk_relationWhere = pk_where + "  and p.pk_relation in ( " + sPk_relationWhere + " )";
				else
					sPk_relationWhere = pk_where + "p.pk_relation in ( " + sPk_relationWhere + " )";
				voRets = dmoAll.queryAllByVO(vo, new Boolean(true), sPk_relationWhere);
				if (voRets.length > 0) {
					for (int i = 0; i < voRets.length; i++)
						vec.addElement(voRets[i]);
				} else
					voRets = null;
				// Reset to null so the next batch starts a new list instead of appending to the
				// finished filter.
				sPk_relationWhere = null;
			}
			for (int i = 300 * m; pk_relations != null && pk_relations.length > 0 && i < pk_relations.length; i++)
				sPk_relationWhere = ((sPk_relationWhere == null) ? ("") : (sPk_relationWhere)) + "'" + pk_relations[i] + "',";
			// With no keys at all, the final query runs with pk_where alone.
			if (sPk_relationWhere != null && sPk_relationWhere.length() > 0) {
				sPk_relationWhere = sPk_relationWhere.substring(0, sPk_relationWhere.length() - 1);
				if (pk_where != null && pk_where.trim().length() > 0)
					sPk_relationWhere = pk_where + "  and   1=1 and p.pk_relation in ( " + sPk_relationWhere + " )";
				else
					sPk_relationWhere = pk_where + "   1=1 and p.pk_relation in ( " + sPk_relationWhere + " )";
			} else
				sPk_relationWhere = pk_where;
			voRets = dmoAll.queryAllByVO(vo, new Boolean(true), sPk_relationWhere);
			if (voRets.length > 0) {
				for (int i = 0; i < voRets.length; i++)
					vec.addElement(voRets[i]);
			} else
				voRets = null;

		} catch (Exception e) {
			e.printStackTrace();
			// Errors are rethrown unchecked with the original as cause, so callers see a
			// RuntimeException rather than the declared checked exceptions.
			throw new RuntimeException(e.getMessage(), e);
		}
		// Returns null, not an empty array, when no batch found anything.
		return (vec.size() == 0) ? null : (CorprelationAllVO[]) nc.vo.pub.util.Convertor.convertVectorToArray(vec);
	}

	/**
	 * 查询指定公司的下级公司。
	 */
	private String[] queryCorp(String[] sPk_corps) throws Exception {
		// Returns the direct children of the given companies, read from bd_corp where fathercorp
		// is in the list, one level only. For example, [A] returns [B, C] when those two name A as
		// father. The method opens its own connection even while its caller still holds one.
		beforeCallMethod("nc.bs.gl.corprelation.CorprelationAllDMO", "queryCorp", new Object[] {sPk_corps});
		String[] sReturns = null;
		String strSql = "";
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		java.util.Vector v = new java.util.Vector();
		try {
			con = getConnection();

			String sInStr = placeholders(sPk_corps.length);
			strSql = "select pk_corp from bd_corp where fathercorp in (" + sInStr + ")";

			stmt = con.prepareStatement(strSql);
			for (int m = 0; m < sPk_corps.length; m++)
				stmt.setString(m + 1, sPk_corps[m]);
			java.sql.ResultSet rs = stmt.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					String sPk_corp = rs.getString(1);
					v.addElement(sPk_corp);
				}
				rs.close();
			}
		} finally {
			stmt.close();
			con.close();
		}
		afterCallMethod("nc.bs.gl.corprelation.CorprelationAllDMO", "queryCorp", new Object[] {sPk_corps});
		// An empty result comes back as a zero-length array, which is what ends the caller's
		// level-by-level loop.
		sReturns = new String[v.size()];
		v.copyInto(sReturns);
		return sReturns;
	}
}

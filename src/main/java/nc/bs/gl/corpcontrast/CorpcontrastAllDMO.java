package nc.bs.gl.corpcontrast;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.gl.corprelation.CorprelationDMO;
import nc.bs.glcom.ass.FreevalueDMO;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.corpcontrast.CorpContrastConditionVO;
import nc.vo.gl.corpcontrast.CorpcontrastAllVO;
import nc.vo.gl.corpcontrast.CorpcontrastVO;
import nc.vo.gl.corpcontrast.CorpcontrastsubVO;
import nc.vo.gl.corprelation.CorprelationVO;
import nc.vo.gl.corprelation.CorprelationsubVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * 对账记录与凭证分录的联合查询：按分录取对账记录、取一方待对账的分录、检查公共关联是否对账完毕。
 */
public class CorpcontrastAllDMO extends DataManageObject {

	public CorpcontrastAllDMO() throws NamingException, SystemException {
		super();
	}

	/**
	 * 包含这些分录的对账记录，每条记录带其全部本方、对方分录
	 */
	public CorpcontrastAllVO[] queryByDetailPks(String[] pk_details) throws SQLException, NamingException, SystemException {
		Vector<CorpcontrastAllVO> v = new Vector<CorpcontrastAllVO>();
		ArrayList<String> parents = new ArrayList<String>();
		for (int i = 0; i < pk_details.length; i += 500) {
			int n = Math.min(500, pk_details.length - i);
			Object[] params = new Object[n];
			System.arraycopy(pk_details, i, params, 0, n);
			for (Object[] row : rows("select distinct pk_corpcontrast from gl_corpcontrastsub where pk_voucherdetail in " + in(n), params))
				if (!parents.contains(row[0]))
					parents.add((String) row[0]);
		}
		CorpcontrastDMO dmo = new CorpcontrastDMO();
		for (String pk : parents) {
			CorpcontrastVO parent = dmo.findByPrimaryKey(pk);
			if (parent == null)
				continue;
			parent.setPk_corpcontrast(pk);
			Vector<CorpcontrastsubVO> self = new Vector<CorpcontrastsubVO>();
			Vector<CorpcontrastsubVO> contrast = new Vector<CorpcontrastsubVO>();
			for (Object[] row : rows("select pk_corpcontrastsub, bself, pk_voucherdetail from gl_corpcontrastsub where pk_corpcontrast = ? order by pk_corpcontrastsub", new Object[] { pk })) {
				CorpcontrastsubVO sub = new CorpcontrastsubVO((String) row[0]);
				sub.setPk_corpcontrast(pk);
				sub.setBself(new UFBoolean((String) row[1]));
				sub.setPk_voucherdetail((String) row[2]);
				(sub.getBself().booleanValue() ? self : contrast).addElement(sub);
			}
			CorpcontrastAllVO all = new CorpcontrastAllVO();
			all.setParent(parent);
			all.setChild_self(self.toArray(new CorpcontrastsubVO[self.size()]));
			all.setChild_contrast(contrast.toArray(new CorpcontrastsubVO[contrast.size()]));
			v.addElement(all);
		}
		return v.toArray(new CorpcontrastAllVO[v.size()]);
	}

	/**
	 * 对账关系一方(bSelf本方，否则对方)在条件的日期、币种范围内尚未记录对账的分录。
	 * 账簿取关系的本方或对方账簿，公共关系取条件中的账簿；科目取关系该方的科目(公共关系按科目编码)，
	 * 科目带辅助核算时只取这些辅助核算值的分录；关系不含未记账凭证时只取已记账的分录。
	 */
	public GlDetailVO[] queryDetails(CorpContrastConditionVO voCondition, Boolean bSelf) throws SystemException, SQLException, NamingException {
		String pk_relation = voCondition.getPk_relation().getPk_RefRelation();
		CorprelationVO relation = new CorprelationDMO().findByPrimaryKey(pk_relation);
		boolean pub = relation.getPubflag() != null && relation.getPubflag().booleanValue();
		String pk_orgbook;
		if (pub)
			pk_orgbook = bSelf.booleanValue() ? voCondition.getPk_orgbook() : voCondition.getPk_otherorgbook();
		else
			pk_orgbook = bSelf.booleanValue() ? relation.getPk_orgbook_self() : relation.getPk_orgbook_contrast();

		ArrayList<Object> params = new ArrayList<Object>();
		StringBuffer sql = new StringBuffer("select d.pk_detail, d.pk_voucher, d.pk_glorgbook, d.pk_corp, d.pk_accsubj, d.assid, d.pk_currtype, d.explanation, d.checkstyle, d.checkno, "
				+ "d.debitamount, d.creditamount, d.localdebitamount, d.localcreditamount, d.prepareddatev, d.yearv, d.periodv, d.pk_offerdetail from gl_detail d where d.pk_glorgbook = ?");
		params.add(pk_orgbook);
		sql.append(" and isnull(d.dr,0) = 0 and isnull(d.discardflagv,'N') <> 'Y'");
		if (relation.getIsincludeuntally() == null || !relation.getIsincludeuntally().booleanValue())
			sql.append(" and d.pk_managerv is not null");
		if (voCondition.getBeginDate() != null) {
			sql.append(" and d.prepareddatev >= ?");
			params.add(voCondition.getBeginDate());
		}
		if (voCondition.getEndDate() != null) {
			sql.append(" and d.prepareddatev <= ?");
			params.add(voCondition.getEndDate() + " 23:59:59");
		}
		if (voCondition.getPk_Currtype() != null) {
			sql.append(" and d.pk_currtype = ?");
			params.add(voCondition.getPk_Currtype());
		}
		Integer range = voCondition.getQueryrange();
		if (range != null && range.intValue() == 1)
			sql.append(" and not exists (select 1 from gl_corpcontrastsub s where s.pk_voucherdetail = d.pk_detail)");

		// 关系该方的科目条件：无辅助核算的科目并为一组，带辅助核算的科目各自限定辅助核算
		StringBuffer subj = new StringBuffer();
		String subjColumn = pub ? "(select a.subjcode from bd_accsubj a where a.pk_accsubj = d.pk_accsubj)" : "d.pk_accsubj";
		FreevalueDMO freevalue = new FreevalueDMO();
		for (Object[] row : rows("select pk_accsubj, freevalueid, (select a.subjcode from bd_accsubj a where a.pk_accsubj = s.pk_accsubj) from gl_corprelationsub s where s.pk_relation = ? and s.bself = ?",
				new Object[] { pk_relation, new UFBoolean(bSelf.booleanValue()).toString() })) {
			subj.append(subj.length() > 0 ? " or " : "").append("(").append(subjColumn).append(" = ?");
			params.add(pub ? row[2] : row[0]);
			if (row[1] != null) {
				String[] assids = freevalue.getIDs(freevalue.queryAll((String) row[1]));
				subj.append(" and d.assid in ").append(in(assids == null ? 0 : assids.length));
				for (int i = 0; assids != null && i < assids.length; i++)
					params.add(assids[i]);
			}
			subj.append(")");
		}
		if (subj.length() == 0)
			return new GlDetailVO[0];
		sql.append(" and (").append(subj).append(") order by d.prepareddatev, d.pk_detail");

		Vector<GlDetailVO> v = new Vector<GlDetailVO>();
		for (Object[] row : rows(sql.toString(), params.toArray())) {
			GlDetailVO vo = new GlDetailVO();
			vo.setPk_detail((String) row[0]);
			vo.setPk_voucher((String) row[1]);
			vo.setPk_glorgbook((String) row[2]);
			vo.setPk_corp((String) row[3]);
			vo.setPk_accsubj((String) row[4]);
			vo.setAssid((String) row[5]);
			vo.setPk_currtype((String) row[6]);
			vo.setExplanation((String) row[7]);
			vo.setCheckstyle((String) row[8]);
			vo.setCheckno((String) row[9]);
			vo.setDebitamount(toDouble(row[10]));
			vo.setCreditamount(toDouble(row[11]));
			vo.setLocaldebitamount(toDouble(row[12]));
			vo.setLocalcreditamount(toDouble(row[13]));
			if (row[14] != null) {
				vo.setPrepareddate(new UFDate(((String) row[14]).trim().substring(0, 10)));
				vo.setDate(vo.getPrepareddate().toString());
			}
			vo.setYear((String) row[15]);
			vo.setPeriod((String) row[16]);
			vo.setPk_offerdetail((String) row[17]);
			v.addElement(vo);
		}
		return v.toArray(new GlDetailVO[v.size()]);
	}

	/**
	 * 账簿在该期间是否有公共关联(未停用)科目上尚未记录对账的分录
	 */
	public boolean hasUnContrastPubCorpRelation(String pk_glorgbook, String year, String period) throws SQLException {
		String sql = "select count(*) from gl_detail d inner join bd_accsubj a on a.pk_accsubj = d.pk_accsubj"
				+ " where d.pk_glorgbook = ? and d.yearv = ? and d.periodv = ? and isnull(d.dr,0) = 0 and isnull(d.discardflagv,'N') <> 'Y'"
				+ " and a.subjcode in (select b.subjcode from gl_corprelationsub s inner join gl_corprelation r on r.pk_relation = s.pk_relation"
				+ " inner join bd_accsubj b on b.pk_accsubj = s.pk_accsubj where r.pubflag = 'Y' and isnull(r.isnouse,'N') <> 'Y')"
				+ " and not exists (select 1 from gl_corpcontrastsub c where c.pk_voucherdetail = d.pk_detail)";
		Object count = rows(sql, new Object[] { pk_glorgbook, year, period }).get(0)[0];
		return ((Number) count).intValue() > 0;
	}

	private static UFDouble toDouble(Object value) {
		return value == null ? new UFDouble(0) : new UFDouble(value.toString());
	}

	private static String in(int n) {
		StringBuffer sb = new StringBuffer("(");
		for (int i = 0; i < n; i++)
			sb.append(i == 0 ? "?" : ",?");
		return n == 0 ? "(null)" : sb.append(")").toString();
	}

	private ArrayList<Object[]> rows(String sql, Object[] params) throws SQLException {
		ArrayList<Object[]> list = new ArrayList<Object[]>();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < params.length; i++)
				stmt.setObject(i + 1, params[i]);
			ResultSet rs = stmt.executeQuery();
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] row = new Object[n];
				for (int i = 0; i < n; i++) {
					row[i] = rs.getObject(i + 1);
					if (row[i] instanceof String)
						row[i] = ((String) row[i]).trim();
				}
				list.add(row);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
		}
		return list;
	}
}

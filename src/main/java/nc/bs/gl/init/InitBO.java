package nc.bs.gl.init;

import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.NCLocator;
import nc.bs.gl.build.InitbuildBO;
import nc.bs.gl.voucher.VoucherBO;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.gl.pub.IFreevaluePub;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

/**
 * 期初余额的保存：期初存为期间00（及建账期间不为01时期间01的累计发生）的期初凭证（voucherkind 2），
 * 与同步导入的期初同处；已建账的年度不能再改期初。
 */
public class InitBO {

	/**
	 * 以给出的期初凭证替换账簿该年度这些科目在该币种下的期初，返回最后保存的期初凭证主键。
	 */
	public String save(String pk_corp, String pk_glorgbook, String year, String period, String[] subjCodes, String pk_currtype,
			String pk_user, VoucherVO[] vouchers, String versionPeriod) throws BusinessException {
		if (new InitbuildBO().isBuiltByGlOrgBook(pk_glorgbook, year) > 0) {
			throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20020401", "UPP20020401-000003"));
		}
		deleteInit(pk_glorgbook, year, subjCodes, pk_currtype);
		IFreevaluePub freebo = (IFreevaluePub) NCLocator.getInstance().lookup(IFreevaluePub.class.getName());
		String pk_voucher = null;
		for (VoucherVO voucher : vouchers) {
			if (voucher.getDetail() == null || voucher.getDetail().size() == 0) {
				continue;
			}
			List<String> oldPks = removeOldInit(voucher);
			for (DetailVO detail : voucher.getDetail()) {
				if (detail.getAssid() == null && detail.getAss() != null && detail.getAss().length > 0) {
					detail.setAssid(freebo.getAssID(detail.getAss(), Boolean.TRUE));
				}
			}
			OperationResultVO[] results = new VoucherBO().save(voucher, Boolean.FALSE);
			pk_voucher = results == null || results.length == 0 ? voucher.getPk_voucher() : results[0].m_strPK;
			moveDetails(oldPks, pk_voucher, voucher.getDetail().size());
		}
		return pk_voucher;
	}

	/** 同一期间已有的期初凭证（其他科目、币种的期初）先删去凭证头，其分录随后并入新凭证，期初凭证号不重复 */
	private List<String> removeOldInit(VoucherVO voucher) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(voucher.getPk_glorgbook());
		param.addParam(voucher.getYear());
		param.addParam(voucher.getPeriod());
		String where = " where pk_glorgbook = ? and year = ? and period = ? and voucherkind = 2";
		BaseDAO dao = new BaseDAO();
		List<String> pks = (List<String>) dao.executeQuery("select pk_voucher from gl_voucher" + where, param, new ColumnListProcessor());
		dao.executeUpdate("delete from gl_voucher" + where, param);
		return pks;
	}

	private void moveDetails(List<String> oldPks, String pk_voucher, int count) throws BusinessException {
		for (String pk : oldPks) {
			SQLParameter param = new SQLParameter();
			param.addParam(pk_voucher);
			param.addParam(count);
			param.addParam(pk);
			new BaseDAO().executeUpdate("update gl_detail set pk_voucher = ?, detailindex = detailindex + ? where pk_voucher = ?", param);
		}
	}

	/** 删除这些科目在该币种下的期初分录，再删除已无分录的期初凭证 */
	private void deleteInit(String pk_glorgbook, String year, String[] subjCodes, String pk_currtype) throws BusinessException {
		if (subjCodes == null || subjCodes.length == 0) {
			return;
		}
		StringBuilder in = new StringBuilder();
		SQLParameter param = new SQLParameter();
		param.addParam(pk_currtype);
		param.addParam(pk_glorgbook);
		for (String code : subjCodes) {
			in.append(in.length() == 0 ? "?" : ", ?");
			param.addParam(code);
		}
		param.addParam(pk_glorgbook);
		param.addParam(year);
		String initVouchers = "select pk_voucher from gl_voucher where pk_glorgbook = ? and year = ? and voucherkind = 2";
		BaseDAO dao = new BaseDAO();
		dao.executeUpdate("delete from gl_detail where pk_currtype = ? and pk_accsubj in (select pk_accsubj from bd_accsubj where pk_glorgbook = ? and subjcode in ("
				+ in + ")) and pk_voucher in (" + initVouchers + ")", param);
		param = new SQLParameter();
		param.addParam(pk_glorgbook);
		param.addParam(year);
		dao.executeUpdate("delete from gl_voucher where pk_glorgbook = ? and year = ? and voucherkind = 2"
				+ " and not exists (select 1 from gl_detail d where d.pk_voucher = gl_voucher.pk_voucher)", param);
	}
}

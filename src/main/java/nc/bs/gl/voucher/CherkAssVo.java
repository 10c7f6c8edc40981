/*
 * Blocks a voucher save when any auxiliary item on its detail lines points to a supplier, customer
 * or department that is sealed or cancelled. beforeSave walks every detail's items and runs one
 * query per item of those three check types. Each query looks in the voucher's corporation and the
 * '0001' corporation, and any row found throws a BusinessException naming the record. afterSave
 * does nothing.
 */
package nc.bs.gl.voucher;

import java.sql.Types;
import java.util.ArrayList;

import nc.bs.dao.BaseDAO;
import nc.bs.gl.pubinterface.IVoucherSave;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ArrayListProcessor;
import nc.vo.gl.pubinterface.VoucherSaveInterfaceVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.BusinessException;

public class CherkAssVo implements IVoucherSave{

	@Override
	public OperationResultVO[] afterSave(VoucherSaveInterfaceVO vo)
			throws BusinessException {
		// No checks run after saving, and null means no operation results are reported.
		return null;
	}

	@Override
	public OperationResultVO[] beforeSave(VoucherSaveInterfaceVO vo)
			throws BusinessException {
		// A missing voucher or missing detail array skips every check and lets the save proceed.
		VoucherVO tempvo = vo.voucher;
		if (null == tempvo) {
			return null ;
		}
		DetailVO[] details = tempvo.getDetails();
		if (null == details) {
			return null ;
		}
		for (DetailVO detail : details) {
			AssVO[] assvos = detail.getAss();
			if(assvos==null){
				continue;
			}
			for (AssVO assvo : assvos) {
				// Items of any other check type pass unchecked. A supplier counts as sealed when
				// SEALFLAG holds any non-null value on a row with custflag '1' or '3'.
				if(assvo.getPk_Checktype().equals("00010000000000000072")){//供应商
					try {
						StringBuffer str = new StringBuffer();
						str.append("select distinct ");
						str.append(" custcode,custname,bd_cubasdoc.pk_cubasdoc,bd_cumandoc.sealflag ");
						str.append(" from bd_cumandoc, bd_cubasdoc where 1 = 1");
						str.append(" and bd_cumandoc.SEALFLAG is not null");
						str.append(" and  bd_cumandoc.pk_cubasdoc = bd_cubasdoc.pk_cubasdoc ");
						str.append("and (bd_cumandoc.custflag = '1' or bd_cumandoc.custflag = '3')");
						str.append("and (bd_cumandoc.pk_corp = ?"
								+ " or bd_cumandoc.pk_corp = '0001')");
						str.append("and bd_cumandoc.pk_cubasdoc = ?");
						// Parameters bind the corporation first and then the item's value,
						// matching the order of the two placeholders.
						ArrayList res = (ArrayList) new BaseDAO()
								.executeQuery(str.toString(),
										params(tempvo.getPk_corp(), assvo.getPk_Checkvalue()),
										new ArrayListProcessor());
						// The first matching row stops the whole save, and column 1 (custname)
						// supplies the name in the message.
						if (!res.isEmpty()) {
							Object[] result = (Object[]) res.get(0);
							throw new BusinessException("供应商("+result[1]+")被封存，不允许导入");
						}
					} catch (Exception e) {
						// This also catches the exception thrown just above, so the caller gets a
						// new BusinessException with the same text. Database errors surface the
						// same way, carrying only their message.
						throw new BusinessException(e.getMessage());
					}
				}
				if(assvo.getPk_Checktype().equals("00010000000000000073")){//客商
					try {
						StringBuffer str = new StringBuffer();
						str.append("select distinct ");
						str.append(" custcode,custname,bd_cubasdoc.pk_cubasdoc,bd_cumandoc.sealflag ");
						// This uses the same sealed-flag test as the supplier check, but with
						// custflag '2' or '3'.
						str.append(" from bd_cumandoc inner join bd_cubasdoc on  bd_cumandoc.pk_cubasdoc = bd_cubasdoc.pk_cubasdoc where ");
						str.append(" bd_cumandoc.SEALFLAG is not null ");
						str.append(" and (bd_cumandoc.custflag = '2' or bd_cumandoc.custflag = '3') ");
						str.append(" and (bd_cumandoc.pk_corp = ?"
								+" or bd_cumandoc.pk_corp = '0001') ");
						str.append(" and bd_cubasdoc.pk_cubasdoc = ?");
						ArrayList res = (ArrayList) new BaseDAO()
								.executeQuery(str.toString(),
										params(tempvo.getPk_corp(), assvo.getPk_Checkvalue()),
										new ArrayListProcessor());
						if (!res.isEmpty()) {
							Object[] result = (Object[]) res.get(0);
							throw new BusinessException("客商("+result[1]+")被封存，不允许保存！");
						}
					} catch (Exception e) {
						throw new BusinessException(e.getMessage());
					}
				}
				
				
				if(assvo.getPk_Checktype().equals("00010000000000000002")){//部门
					try {
						StringBuffer str = new StringBuffer();
						str.append("select distinct ");
						str.append(" deptcode,deptname,pk_deptdoc,canceldate ");
						str.append(" from bd_deptdoc where ");
						// A department is treated as closed once canceldate is set, whatever its
						// value.
						str.append(" canceldate is not null ");
						str.append(" and (pk_corp = ?"
								+" or pk_corp = '0001') ");
						str.append(" and pk_deptdoc = ?");
						ArrayList res = (ArrayList) new BaseDAO()
								.executeQuery(str.toString(),
										params(tempvo.getPk_corp(), assvo.getPk_Checkvalue()),
										new ArrayListProcessor());
						if (!res.isEmpty()) {
							Object[] result = (Object[]) res.get(0);
							throw new BusinessException("部门("+result[1]+")被封存，不允许保存！");
						}
					} catch (Exception e) {
						throw new BusinessException(e.getMessage());
					}
				}
				
				
			}
			
		}
		return null;
	}

	// Binds the query values in order; null values are bound as SQL NULL
	private static SQLParameter params(String... values) {
		// A null still adds a VARCHAR NULL, so the parameter count and order always match the
		// placeholders.
		SQLParameter param = new SQLParameter();
		for (String value : values) {
			if (value == null) {
				param.addNullParam(Types.VARCHAR);
			} else {
				param.addParam(value);
			}
		}
		return param;
	}
	
}

package nc.bs.glcom.balance;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import nc.bs.gl.voucher.VoucherBO;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.DataManageObject;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucher.VoucherCheckConfigVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CStringSortTool;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class GlBalanceDMO  extends DataManageObject implements IWizard{	


	/**
	 * 将第二条余额记录合并到第一条中：描述字段取第二条的值，数值字段求和。
	 */
	public void dealBothVO(Object objVo1, Object objVo2)
		throws Exception {
			
		// Both arguments must be GlBalanceVO instances, or the casts throw ClassCastException. The
		// first record is changed in place and the second is only read.
		GlBalanceVO balance1 = (GlBalanceVO) objVo1;
		GlBalanceVO balance2 = (GlBalanceVO) objVo2;	
		 
		// The descriptive fields are overwritten with the second record's values without checks,
		// so a null there replaces a value in the first record.
		balance1.setAccsubjCode(balance2.getAccsubjCode());
		balance1.setAccsubjName(balance2.getAccsubjName());
		balance1.setAssID(balance2.getAssID());
		
		balance1.setAssVos(balance2.getAssVos());
		
		balance1.setCorpName(balance2.getCorpName());
		balance1.setCurrTypeName(balance2.getCurrTypeName());
		balance1.setCurrTypeSign(balance2.getCurrTypeSign());
		
		balance1.setPeriod(balance2.getPeriod());
		balance1.setPk_accsubj(balance2.getPk_accsubj());
		
		balance1.setPk_corp(balance2.getPk_corp());
		balance1.setPk_currtype(balance2.getPk_currtype());
		
		balance1.setUserData(balance2.getUserData());
		balance1.setYear(balance2.getYear());
		
		balance1.setPk_glorgbook(balance2.getPk_glorgbook());
		balance1.setPk_glorg(balance2.getPk_glorg());
		balance1.setGlorgname(balance2.getGlorgname());
		balance1.setGlorgcode(balance2.getGlorgcode());
		
		//数值字段求和，两者都为空时结果为空

		UFDouble aValue = (balance1.getDebitquantity() == null && balance2.getDebitquantity() == null) ? null : 
							((balance1.getDebitquantity() == null ? new UFDouble(0) : balance1.getDebitquantity()).add(balance2.getDebitquantity() == null ? new UFDouble(0) : balance2.getDebitquantity()));
		// If only one side is null, it counts as zero, so 5 merged with null gives 5. The result
		// stays null only when both sides are null.
		balance1.setDebitquantity(aValue);
		
		aValue =(balance1.getCreditquantity() == null && balance2.getCreditquantity() == null) ? null : 
						(balance1.getCreditquantity() == null ? new UFDouble(0) : balance1.getCreditquantity()).add(balance2.getCreditquantity() == null ? new UFDouble(0) : balance2.getCreditquantity());
		balance1.setCreditquantity(aValue);
		
		aValue = (balance1.getDebitamount() == null && balance2.getDebitamount() == null) ? null : 
					(balance1.getDebitamount() == null ? new UFDouble(0) : balance1.getDebitamount()).add(balance2.getDebitamount() == null ? new UFDouble(0) : balance2.getDebitamount());
		balance1.setDebitamount(aValue);
		
		aValue = (balance1.getCreditamount() == null && balance2.getCreditamount() == null) ? null : 
			(balance1.getCreditamount() == null ? new UFDouble(0) : balance1.getCreditamount()).add(balance2.getCreditamount() == null ? new UFDouble(0) : balance2.getCreditamount());
		balance1.setCreditamount( aValue );
	
		aValue = (balance1.getFracdebitamount() == null && balance2.getFracdebitamount() == null) ? null :
			(balance1.getFracdebitamount() == null ? new UFDouble(0) : balance1.getFracdebitamount()).add(balance2.getFracdebitamount() == null ? new UFDouble(0) : balance2.getFracdebitamount());
		balance1.setFracdebitamount( aValue );
		
		aValue = (balance1.getFraccreditamount() == null && balance2.getFraccreditamount() == null) ? null :
			(balance1.getFraccreditamount() == null ? new UFDouble(0) : balance1.getFraccreditamount()).add(balance2.getFraccreditamount() == null ? new UFDouble(0) : balance2.getFraccreditamount());
		balance1.setFraccreditamount( aValue );		
		
		aValue = (balance1.getLocaldebitamount() == null && balance2.getLocaldebitamount() == null) ? null : 
				(balance1.getLocaldebitamount() == null ? new UFDouble(0) : balance1.getLocaldebitamount()).add(balance2.getLocaldebitamount() == null ? new UFDouble(0) : balance2.getLocaldebitamount());
		balance1.setLocaldebitamount(aValue);
		
		aValue = (balance1.getLocalcreditamount() == null && balance2.getLocalcreditamount() == null) ? null : 
				(balance1.getLocalcreditamount() == null ? new UFDouble(0) : balance1.getLocalcreditamount()).add(balance2.getLocalcreditamount() == null ? new UFDouble(0) : balance2.getLocalcreditamount());
		balance1.setLocalcreditamount(aValue);
	}
	
	/**
	 * 将临时表的内容或记录数输出到日志，用于调试。
	 */
	protected void debugTempTable(String tempTableName, int fieldNums, String mode, String wherePart) {
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		
		// wherePart is appended after the table name exactly as given, so it must carry its own
		// "where" keyword. A null wherePart selects all rows.
		String wherePartSql = (wherePart == null)?"":wherePart;
		
		try{
			// A null mode is treated as the full-dump mode. A mode that matches neither localized
			// value logs nothing.
			if (mode == null || mode.equals(NCLangResOnserver.getInstance().getStrByID("2002033381","UPP2002033381-000048"))){
				String selectSql = "select * from " + tempTableName + " " + wherePartSql;
				
				con = getConnection();
				stmt = con.createStatement();
				
				rs = stmt.executeQuery(selectSql);
				
				int num = 0;
				Logger.info("============================临时表"+tempTableName+"数据BEGIN======================");
				
				while (rs.next()){
					num++;
					String info = " ";
					// Columns are read by position 1 to fieldNums. A fieldNums larger than the
					// column count makes getString fail, and the failure is only logged.
					for (int i=1; i<=fieldNums; i++){
						info = info + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000669")+String.valueOf(i)+":"+rs.getString(i)+"]";
					}
					Logger.info(info);
				}
				rs = null;
				
				Logger.info("共计"+num+"条");
				
				Logger.info("============================临时表数据END======================");
				
			}else if (mode.equals(NCLangResOnserver.getInstance().getStrByID("2002033381","UPP2002033381-000049"))){
				String selectSql = "select count(*) from " + tempTableName + " " + wherePartSql;
				
				con = getConnection();
				stmt = con.createStatement();
				
				rs = stmt.executeQuery(selectSql);
				
				Logger.info("============================临时表"+tempTableName+"记录数BEGIN======================");
				
				// Count mode reads just the first column of each row of the count query.
				while (rs.next()){
					Logger.info("[记录数:"+rs.getString(1)+"]");
					Logger.info(" ");
				}
				Logger.info("============================临时表记录数END======================");
			}
		}catch (Exception e){
			Logger.info("调试临时表失败！");
		}
		finally{
			try{
				if (stmt != null)
				stmt.close();
			}catch(Exception e){
				e.printStackTrace();
			};
			
			try {
				if (con != null)
				con.close();
			}catch(Exception e){
				e.printStackTrace();
			};	
		}
	}
	
		
	/**
	 * 按公司汇总凭证数据写入余额表，并据此生成一张凭证保存。
	 */
	public void exportDatatoPeriod(String pk_corp , String year , String period ) throws Exception {
		
		String sql0 = "delete from gl_balance where pk_corp=?";
		// Every inserted row gets the literal key 'pk_balance' and period '00'. Only vouchers with
		// dr = 0 and a pk_manager other than 'N/A' are summed, one row per subject, currency and
		// assid.
		String sql1 = "insert into gl_balance (pk_balance,pk_corp,year,period,pk_accsubj,pk_currtype,assid,debitquantity,debitamount,fracdebitamount,localdebitamount,creditquantity,creditamount,fraccreditamount,localcreditamount) select 'pk_balance',voucher.pk_corp,?,'00', detail.pk_accsubj,detail.pk_currtype,detail.assid, sum(debitquantity), sum(debitamount), sum(fracdebitamount), sum(localdebitamount), sum(creditquantity), sum(creditamount), sum(fraccreditamount), sum(localcreditamount) from gl_voucher voucher,gl_detail detail where voucher.pk_corp = ? and voucher.dr = 0 and voucher.pk_manager <> 'N/A' and voucher.pk_corp = detail.pk_corp and voucher.pk_voucher = detail.pk_voucher group by voucher.pk_corp,detail.pk_accsubj,detail.pk_currtype,detail.assid";
		String sql2 = "update gl_detail set dr = dr+1 where pk_corp=?";
		String sql3 = "update gl_voucher set dr = dr+1 where pk_corp=?";
		String sql4 = "select pk_accsubj,pk_currtype,assid,debitquantity,debitamount,fracdebitamount,localdebitamount,creditquantity,creditamount,fraccreditamount,localcreditamount from gl_balance where pk_corp=?";		
		
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try{
			con = getConnection();
			
			try{		
				stmt = con.prepareStatement(sql0);
				// The company's existing balance rows are removed first, so running this again
				// does not add a second set of sums.
				stmt.setString(1, pk_corp);
				stmt.executeUpdate();
				stmt.close();
			
				stmt = con.prepareStatement(sql1);
				stmt.setString(1, year);
				stmt.setString(2, pk_corp);
				stmt.executeUpdate();
				stmt.close();
			
				// This must run after the insert. Raising dr takes every detail and voucher of the
				// company out of the dr = 0 filter that the sums depend on.
				stmt = con.prepareStatement(sql2);
				stmt.setString(1, pk_corp);
				stmt.executeUpdate();
				stmt.close();
			
				stmt = con.prepareStatement(sql3);
				stmt.setString(1, pk_corp);
				stmt.executeUpdate();
				stmt.close();
		
				// The voucher is built from the stored balance rows rather than from gl_voucher,
				// which no longer passes the filter at this point.
				stmt = con.prepareStatement(sql4);
				stmt.setString(1, pk_corp);
				rs = stmt.executeQuery();
			
				Vector	vDetails = new Vector();
				while (rs.next()){
					String pk_accsubj = rs.getString("pk_accsubj");
					String pk_currtype = rs.getString("pk_currtype");
					String assid = rs.getString("assid");
					
					BigDecimal debitquantity = rs.getBigDecimal("debitquantity");
					BigDecimal debitamount = rs.getBigDecimal("debitamount");
					BigDecimal fracdebitamount = rs.getBigDecimal("fracdebitamount");
					BigDecimal localdebitamount = rs.getBigDecimal("localdebitamount");
					BigDecimal creditquantity = rs.getBigDecimal("creditquantity");
					BigDecimal creditamount = rs.getBigDecimal("creditamount");
					BigDecimal fraccreditamount = rs.getBigDecimal("fraccreditamount");
					BigDecimal localcreditamount = rs.getBigDecimal("localcreditamount");
					
					// Each balance row becomes one detail line with a new key from getOID,
					// carrying the debit and credit sums unchanged.
					DetailVO detail = new DetailVO();
					String pk = getOID();
					detail.setPk_detail(pk);
					detail.setPk_corp(pk_corp);
					detail.setPk_currtype(pk_currtype);
					detail.setPk_accsubj(pk_accsubj);
					detail.setAssid(assid);
					detail.setDebitquantity(new UFDouble(debitquantity));
					detail.setDebitamount(new UFDouble(debitamount));
					detail.setFracdebitamount(new UFDouble(fracdebitamount));
					detail.setLocaldebitamount(new UFDouble(localdebitamount));
					detail.setCreditquantity(new UFDouble(creditquantity));
					detail.setCreditamount(new UFDouble(creditamount));
					detail.setFraccreditamount(new UFDouble(fraccreditamount));
					detail.setLocalcreditamount(new UFDouble(localcreditamount));
				
					vDetails.addElement(detail);
				}
			
				VoucherVO  voucher = new VoucherVO();
				voucher.setPk_corp(pk_corp);
		
				voucher.setNo(new Integer(0));
				voucher.setAttachment(new Integer(0));
				voucher.setPk_system("gl");
		
				voucher.setYear(year);
				voucher.setPeriod(period);
		
				voucher.setDiscardflag(new UFBoolean(false));
		
				voucher.setPrepareddate(new UFDate(year+"-00-00",false));
				voucher.setDetail(vDetails);
		
				voucher.setVoucherkind(new Integer(2));
				voucher.setDetailmodflag(new UFBoolean(false));
				
		
				VoucherBO bo = new VoucherBO();
				VoucherCheckConfigVO configVO = new VoucherCheckConfigVO();
				configVO.validate();
				
				// The check config is validated before save.
				bo.save(voucher,configVO,null );
			}catch(SQLException e){
				//此处不抛出异常
			}
		}catch(SQLException ex){
				
			// Only an SQLException outside the inner block reaches here. The inner block handles
			// SQL failures from the statements and the save without rethrowing, so the caller sees
			// no error for those.
			throw new Exception(NCLangResOnserver.getInstance().getStrByID("2002033381","UPP2002033381-000050"));
		}
		finally{
			//防止连接池的Connection泄漏
			try{
				if (rs != null)
				rs.close();				
				if (stmt != null)
				stmt.close();
			}catch(Exception e){
				e.printStackTrace();
			};	
			
			try {
				if (con != null)
				con.close();
			}catch(Exception e){
				e.printStackTrace();
			};					
		}
	}
	
	
		/**
		 * 按科目分组时，去掉编码以已保留科目编码开头的下级科目。
		 */
		private String[] filterSubj(String[] strSubjCodes, int[] intGrpFile) throws Exception {
			
			boolean blnGroupBySubj = false;
			for (int i=0;i<intGrpFile.length;i++){
				// Group code 4 switches on subject filtering. With any other codes the input array
				// is returned unchanged.
				if (intGrpFile[i] == 4){
					//按科目分组
					blnGroupBySubj = true;
					break;
				}
			}
			
			if (blnGroupBySubj == false)
				return strSubjCodes;
			
			//科目排序
			CShellSort objShellSort = new CShellSort();
			CStringSortTool objVoSortTool = new CStringSortTool();
			// The caller's array is reordered here. The filter below relies on each code sorting
			// before the codes that extend it.
			objShellSort.sort(strSubjCodes,objVoSortTool,false);
			
			//重新生成科目集合
			Vector vecTemp = new Vector();
			
			// The array must hold at least one code. An empty array fails at index 0.
			String strTemp = strSubjCodes[0];
			vecTemp.addElement(strTemp);

			for (int i=1;i<strSubjCodes.length;i++){
				// A code is kept only if it does not start with the last kept code. For example,
				// 1001, 100101 and 1002 give 1001 and 1002. Duplicates are dropped too, since a
				// code starts with itself.
				if (strSubjCodes[i].startsWith(strTemp) == false){
					//重新生成新的暂存科目	
					strTemp = strSubjCodes[i];
					vecTemp.addElement(strTemp);
				}
			}
			
			String[] strNewSubj = new String[vecTemp.size()];
			vecTemp.copyInto(strNewSubj);
			
			return strNewSubj;
		}
		
	}

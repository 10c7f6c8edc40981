package nc.bs.glcom.balance;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.DataManageObject;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.gl.detailbooks.DetailBSConstant;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.pub.lang.UFDouble;

public class GlBalanceDMO extends DataManageObject implements IWizard {
    public GlBalanceVO[] getBeginBalance(GlQueryVO queryvo,boolean blnFromVoucher, Hashtable ht) throws Exception {



        int[] groupfields = queryvo.getGroupFields();

        if( (queryvo.getPk_oppositeSubjs() != null) && (queryvo.getPk_oppositeSubjs().length > 0) ) {
            blnFromVoucher = true;
        }
        if( !"2".equals(queryvo.getDifFlg()) ) {
            blnFromVoucher = true;
        }

        if (queryvo.isQueryByPeriod()) {
            GlBalanceVO[] vos = null;
            GlBalanceVO[] dapVOs = null;

            vos = getBalanceByPeriod(queryvo.getPk_glorgbook(),
                                            queryvo.getPk_oppositeSubjs(),
                                            queryvo.getPk_currtype(),
                                            queryvo.getYear(),
                                            queryvo.getPeriod(),
                                            queryvo.isIncludeUnTallyed(),
                                            false,
                                            groupfields,blnFromVoucher,queryvo.isIncludeError(),queryvo.getDifFlg(),ht);

            if(queryvo.isIncludeRealtimeVoucher()) {
                dapVOs = getOccurByPeriodFromRtvoucher(queryvo.getPk_glorgbook(), queryvo.getPk_currtype(), queryvo.getYear(),
                         "01",queryvo.getPeriod(),false,1,queryvo.getGroupFields(),ht);
            }
            if(dapVOs == null)
                return vos;

            if(vos == null)
                return dapVOs;

            GlBalanceVO[] balanceVO = new GlBalanceVO[vos.length + dapVOs.length];
            System.arraycopy(vos,0,balanceVO,0,vos.length);
            System.arraycopy(dapVOs,0,balanceVO,vos.length,dapVOs.length);

			Vector vBalanceVO = new Vector();
			for( int i = 0 ; i<balanceVO.length; i ++) {
				vBalanceVO.addElement(balanceVO[i]);
			}
			GlBalanceVO[] returnVOs = computeSum(vBalanceVO, queryvo.getGroupFields());
			return returnVOs;

        }else{

            GlPeriodVO[] periodVO = (GlPeriodVO[])queryvo.getUserData();
            GlBalanceVO[] balancevo = null;
            GlBalanceVO[] returnDapVOs = null;
            GlBalanceVO[] returnVOs = null;

            balancevo = getBalanceByPeriod(queryvo.getPk_glorgbook(),
                                        queryvo.getPk_oppositeSubjs(),
                                        queryvo.getPk_currtype(),
                                        periodVO[0].getYear(),
                                        periodVO[0].getMonth(),
                                        queryvo.isIncludeUnTallyed(),
                                        false,
                                        groupfields,blnFromVoucher,queryvo.isIncludeError(),queryvo.getDifFlg(),ht);

            GlBalanceVO[] occurvo = null;
            occurvo = getOccurByDateFromVoucher( queryvo.getPk_glorgbook(),
                                            queryvo.getPk_oppositeSubjs(),
                                            queryvo.getPk_currtype(),
                                            periodVO[0].getMonthStartDay(),
                                            queryvo.getDate(),
                                            queryvo.isIncludeUnTallyed() ? 2:1,
                                            false,groupfields,
                                            queryvo.getIsQueryBySignatureDate(),
                                            queryvo.isIncludeError(),
                                            queryvo.isIncludeTransfer(),
                                            queryvo.getDifFlg(),ht);
            if(balancevo == null)
                balancevo = occurvo;
            else {
             if(occurvo != null) {
                GlBalanceVO[] tmpBalanceVOs;
                tmpBalanceVOs = new GlBalanceVO[balancevo.length + occurvo.length];
                System.arraycopy(balancevo,0,tmpBalanceVOs,0,balancevo.length);
                System.arraycopy(occurvo,0,tmpBalanceVOs,balancevo.length,occurvo.length);
                balancevo = tmpBalanceVOs;
             }
            }
            if(queryvo.isIncludeRealtimeVoucher()) {
                GlBalanceVO[] dapVOs1 = null;
                GlBalanceVO[] dapVOs2 = null;

                dapVOs1 = getOccurByPeriodFromRtvoucher(  queryvo.getPk_glorgbook(),
                                                          queryvo.getPk_currtype(),
                                                          periodVO[0].getYear(),
                                                          "01",
                                                          periodVO[0].getMonth(),
                                                          false,
                                                          1,
                                                          queryvo.getGroupFields(),ht);
                dapVOs2 = getOccurByDateFromRtvoucher(  queryvo.getPk_glorgbook(),
                                                        queryvo.getPk_currtype(),
                                                        periodVO[0].getMonthStartDay(),
                                                        queryvo.getDate(),
                                                        queryvo.isIncludeUnTallyed() ? 2:1,
                                                        false,
                                                        queryvo.getGroupFields(),ht);

                if(dapVOs2 == null)
                    returnDapVOs = dapVOs1;
                else if(dapVOs1 == null)
                    returnDapVOs = dapVOs2;
                else {
                    GlBalanceVO[] tmpBalanceVOdap;

                    tmpBalanceVOdap = new GlBalanceVO[dapVOs1.length+dapVOs2.length];
                    System.arraycopy(dapVOs1,0,tmpBalanceVOdap,0,dapVOs1.length);
                    System.arraycopy(dapVOs2,0,tmpBalanceVOdap,dapVOs1.length,dapVOs2.length);
                    returnDapVOs = tmpBalanceVOdap;
                }
                }
            if(returnDapVOs == null)
                returnDapVOs = new GlBalanceVO[0];
            if (balancevo == null)
                balancevo = new GlBalanceVO[0];
            GlBalanceVO[] tmpBalanceVO = new GlBalanceVO[balancevo.length + returnDapVOs.length];
            System.arraycopy(balancevo,0,tmpBalanceVO,0,balancevo.length);
            System.arraycopy(returnDapVOs,0,tmpBalanceVO,balancevo.length,returnDapVOs.length);
			Vector vBalanceVOtmp = new Vector();
			for( int i = 0 ; i<tmpBalanceVO.length; i ++) {
				vBalanceVOtmp.addElement(tmpBalanceVO[i]);
			}
			returnVOs = computeSum(vBalanceVOtmp, queryvo.getGroupFields());
			return returnVOs;
        }
    }

    private String getCurrtypeCondition(String strTableName,String strPkglorgbook,String strPk_currtype) throws Exception {
        if (strPk_currtype == null || strPk_currtype.trim().equals("")
            || strPk_currtype.trim().equals(NCLangResOnserver.getInstance().getStrByID("2002033381","UPP2002033381-000024")))
            return "";
        else if(strPk_currtype.equals(NCLangResOnserver.getInstance().getStrByID("2002033381","UPP2002033381-000025"))) {
            return " and "
                + getAlias(strTableName)
                + ".pk_currtype<>'"
                + BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(strPkglorgbook).getPk_main_currtype()
                + "'";
        }
        return " and " + getAlias(strTableName) + ".pk_currtype='" + strPk_currtype.replace("'", "''") + "'";

    }
 
    private GlBalanceVO[] getBalanceByPeriod(String[] pk_glorgbooks,String[] strPk_oppositeSubjs,
                                                    String strPk_currtype,
                                                    String strYear,
                                                    String strPeriod,
                                                    boolean blnIncludeUntallied,
                                                    boolean blnIncludeLast,
                                                    int[] groupFieldKeys,
                                                    boolean blnFromVoucher,boolean blnIncludeError,String difFlag,Hashtable h) throws Exception{
        GlBalanceVO[] balancevo = null;

        if (blnIncludeUntallied) {
            balancevo = getBalanceByPeriod(  pk_glorgbooks,
                                            strPk_oppositeSubjs,
                                            strPk_currtype,
                                            strYear,
                                            strPeriod,
                                            false,
                                            blnIncludeLast,
                                            groupFieldKeys,blnFromVoucher,blnIncludeError,difFlag,h);
            GlBalanceVO[] occurvo =
                getOccurByPeriodFromVoucher(
                    pk_glorgbooks,
                    strPk_oppositeSubjs,
                    strPk_currtype,
                    strYear,
                    "00",
                    strPeriod,
                    blnIncludeLast,
                    0,
                    groupFieldKeys,
                    true,
                    blnIncludeError,
                    false,
                    null,difFlag,h);
            getWizard().setMatchingIndex(groupFieldKeys);
            getWizard().addWizardListenter(this);

            getWizard().setLeftClass(GlBalanceVO.class);
            Object[] tmp=
                getWizard().concat(
                    (nc.vo.glpub.IVoAccess[]) balancevo,
                    (nc.vo.glpub.IVoAccess[]) occurvo,
                    true);

            balancevo = new GlBalanceVO[tmp.length];
            System.arraycopy(tmp, 0, balancevo, 0, tmp.length);

            return balancevo;

        }else{

            if( !blnFromVoucher) {
                return getOccurTalliedFromBalance(pk_glorgbooks,
                                                    strPk_currtype,
                                                    strYear,
                                                    "00",
                                                    strPeriod,
                                                    blnIncludeLast,
                                                    groupFieldKeys,h
                                                    );
            }else
                return getOccurByPeriodFromVoucher(pk_glorgbooks,
                                                    strPk_oppositeSubjs,
                                                    strPk_currtype,
                                                    strYear,
                                                    "00",
                                                    strPeriod,
                                                    blnIncludeLast,
                                                    1,
                                                    groupFieldKeys,
                                                    true,
                                                    blnIncludeError,
                                                    false,
                                                    null,difFlag,h);
        }
    }
 
 

    private GlDetailVO[] getDapDetail(String[] strPk_glorgbooks,
                                  String strPk_currtype,
                                  int intRange,String strTimeSpan,Hashtable h) throws Exception {

		//取辅助表名称
		StringBuffer sql = new StringBuffer();
		String tmpSubjTableName = null;
		String tmpAssTableName = null;
		if( h != null && h.get("ass") != null ) {
			tmpAssTableName = (String)h.get("ass");
		}




        String subjcond = (String)h.get("subjcond");
        String subjsingle = (String)h.get("subjsingle");



        if( h != null && h.get("curVerSubjTable") != null ) {
        	tmpSubjTableName = (String)h.get("curVerSubjTable");
        }
		java.util.Random rad = new java.util.Random();
        if (getDBtype() == 1)
		   sql.append("select /*+"+rad.nextDouble()+"*/ distinct ");
        else
		   sql.append("select distinct ");


		sql.append("bd_glorgbook.pk_glorgbook, ");

		sql.append(    getAlias("dap_rtvouch")
			+".year"
			+","
			+getAlias("dap_rtvouch")
			+".period"
			+","
			+getAlias("dap_rtvouch_b")
			+".fk_accsubj"
			+","
			+getAlias("dap_rtvouch_b")
			+".pk_currtype"
			+","
			+getAlias("dap_rtvouch_b")
            + ".id"
            + ","
			+getAlias("dap_rtvouch")
			+".pk_voucher"
			+","
			+getAlias("dap_rtvouch")
			+".type"
            + ","
			+getAlias("dap_rtvouch")
			+".prepareddate"
			+","
			+"null as "+"\""+"no"+"\""
			+","
            + getAlias("dap_rtvouch_b")
            + ".pk_detail"
			+","
			+getAlias("dap_rtvouch_b")
            + ".iindex"
			+","
			+getAlias("dap_rtvouch_b")
            + ".explanation"
			+","
			+getAlias("dap_rtvouch_b")
			+".price"
			+","
			+getAlias("dap_rtvouch_b")
			+".excrate1"
			+","
			+getAlias("dap_rtvouch_b")
			+".excrate2"
			+","
			+"null as "+"opposingsubj"
			+","
			+getAlias("dap_rtvouch_b")
			+".debitaquality"
			+","
			+getAlias("dap_rtvouch_b")
			+".debitaquality"
			+","
			+getAlias("dap_rtvouch_b")
			+".creditquality"
			+","
			+getAlias("dap_rtvouch_b")
			+".debitamount"
			+","
			+getAlias("dap_rtvouch_b")
			+".creditamount"
			+","
			+getAlias("dap_rtvouch_b")
			+".fracdebitamount"
			+","
			+getAlias("dap_rtvouch_b")
			+".fraccreditamount"
			+","
			+getAlias("dap_rtvouch_b")
			+".localdebitamount"
			+","
			+getAlias("dap_rtvouch_b")
            + ".localcreditamount"
            + ", "
            + getAlias("dap_rtvouch")
            + ".pk_corp");

		sql.append(" from dap_rtvouch_b "+getAlias("dap_rtvouch_b")
			+ ",dap_rtvouch "+getAlias("dap_rtvouch")
            + ", dap_finindex "+getAlias("dap_finindex"));

		if( tmpAssTableName != null && !tmpAssTableName.trim().equals("") )
            sql.append(", " + tmpAssTableName);

		if( tmpSubjTableName != null
                && !tmpSubjTableName.trim().equals("")
                && "".equals(subjsingle)
                && "".equals(subjcond)) {
			sql.append(", " + tmpSubjTableName);
			}
			sql.append(",bd_glorgbook ");

		//其他查询条件(查询条件+主业务逻辑)
		sql.append(" where ");
		StringBuffer strWhere = new StringBuffer(strTimeSpan);

		strWhere.append(" and "
					    + this.getInSql("bd_glorgbook",
							   	    	"pk_glorgbook",
								   	    true,
								   	    strPk_glorgbooks));


		strWhere.append(getCurrtypeCondition("dap_rtvouch_b",strPk_glorgbooks[0],strPk_currtype));

		strWhere.append(" and "+getAlias("dap_rtvouch")
			+".dr = 0");


        strWhere.append(" and " + getAlias("dap_finindex")
                + ".pk_rtvouch= "
                + getAlias("dap_rtvouch")
                + ".pk_voucher");

		strWhere.append(" and "+getAlias("dap_rtvouch_b")
            + ".pk_voucher= "
            + getAlias("dap_rtvouch")
            + ".pk_voucher");
        if(!"".equals(subjsingle)) {
            strWhere.append(" and " + getAlias("dap_rtvouch_b")
                    + ".fk_accsubj = '"
                    + String.valueOf(subjsingle).replace("'", "''")
                    + "'");
        } else if(!"".equals(subjcond)) {
            strWhere.append(" and " + getAlias("dap_rtvouch_b")
                    + ".fk_accsubj in ("
                    + subjcond
                    + ")");
        } else {
            strWhere.append(" and " + getAlias("dap_rtvouch_b")
                    + ".fk_accsubj = " + tmpSubjTableName + ".pk_accsubj");
        }
		if( tmpAssTableName != null && !tmpAssTableName.trim().equals( "" ) )  {
			strWhere.append( " and " + getAlias("dap_rtvouch_b")
                + ".id = "
                + tmpAssTableName
                + ".assid" );
		}

		strWhere.append(" and "+getAlias("dap_rtvouch")+".pk_glbook"+ "= " + "bd_glorgbook"+".pk_glbook");
		strWhere.append(" and "+getAlias("dap_rtvouch")+".pk_glorg"+ "= " + "bd_glorgbook"+".pk_glorg");
	 
		sql.append(strWhere.toString().substring(4));

		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		Vector vecResult = new Vector();

		try {
			con = getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(sql.toString());
	    	Integer iIndex = null;

			while (rs.next()) {
				GlDetailVO returnValue = new GlDetailVO();
				returnValue.setPk_glorgbook(rs.getString("pk_glorgbook"));
				returnValue.setYear(rs.getString("year"));
				returnValue.setPeriod(rs.getString("period"));
				returnValue.setPk_accsubj(rs.getString("fk_accsubj"));
				returnValue.setPk_currtype(rs.getString("pk_currtype"));
				returnValue.setAssid(rs.getString("id"));
				returnValue.setValue(102,rs.getString("pk_voucher"));
				returnValue.setValue(520,rs.getString("type"));

				returnValue.setDate(rs.getString("prepareddate"));
				returnValue.setVoucherNO(rs.getString("no"));
				returnValue.setValue(101, rs.getString("pk_detail"));
				iIndex = new Integer(rs.getInt("iindex"));
				returnValue.setValue(107, iIndex);
				returnValue.setExplanation(rs.getString("explanation"));
				returnValue.setPrice(new UFDouble(rs.getBigDecimal("price")));
				returnValue.setExcrate1(new UFDouble(rs.getBigDecimal("excrate1")));
				returnValue.setExcrate2(new UFDouble(rs.getBigDecimal("excrate2")));
				returnValue.setOppositesubj(rs.getString("opposingsubj"));
				returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitaquality")));
				returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquality")));
				returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamount")));
				returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamount")));
				returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamount")));
				returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamount")));
				returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamount")));
				returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamount")));
				returnValue.setPk_corp(rs.getString("pk_corp"));
				returnValue.setValue(1000, DetailBSConstant.DATAORIGIN_DAP);

				vecResult.addElement(returnValue);

			}

		} finally {
			try {
				if (rs != null)
					rs.close();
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
		GlDetailVO[] resultVOs = new GlDetailVO[vecResult.size()];
		vecResult.copyInto(resultVOs);


		return resultVOs;

	}
 
}

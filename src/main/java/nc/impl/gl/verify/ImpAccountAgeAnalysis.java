/*
 * Backs IAccountAgeAnalysis by forwarding each query to a new AccountAgeAnalysisBO and returning
 * the results as in-memory result sets. The two query overloads differ only in whether a double
 * array named direct is passed along. The detail query and the period query both go through the
 * BO's queryDetailed with a SQL string.
 */
package nc.impl.gl.verify;

import nc.bs.gl.ageanalysis.AccountAgeAnalysisBO;
import nc.itf.gl.verify.IAccountAgeAnalysis;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.rs.MemoryResultSet;

public class ImpAccountAgeAnalysis implements IAccountAgeAnalysis {
    public MemoryResultSet query(String[]subjCodes, double[] direct,AssVO[] assvos,String[] pk_glorgbook,String userid)
            throws BusinessException {
        AccountAgeAnalysisBO bo = new AccountAgeAnalysisBO();
        return bo.query(subjCodes,direct,assvos,pk_glorgbook,userid);
    }

    public MemoryResultSet[] queryDetailed1(String[] pks) throws BusinessException {
        AccountAgeAnalysisBO bo = new AccountAgeAnalysisBO();
        return bo.queryDetailed1(pks);
    }

    public String queryIsDebit(String subjPk) throws BusinessException {
        // Builds the BO inline, and the String result is returned unchanged.
        return new AccountAgeAnalysisBO().queryIsDebit(subjPk);
    }
    public MemoryResultSet query(String[]subjCodes,AssVO[] assvos,String[] pk_glorgbook,String userid) throws BusinessException {
        AccountAgeAnalysisBO bo = new AccountAgeAnalysisBO();
        return bo.query(subjCodes,assvos,pk_glorgbook,userid);
    }

    public MemoryResultSet queryDetailed(StringBuffer sql)
            throws BusinessException {
        AccountAgeAnalysisBO bo = new AccountAgeAnalysisBO();
        // Converts the StringBuffer to a String before delegating, so a null buffer throws
        // NullPointerException here, before the BO is reached.
        return bo.queryDetailed(sql.toString());
    }

    public MemoryResultSet queryPeriod(String sql) throws BusinessException {
        AccountAgeAnalysisBO bo = new AccountAgeAnalysisBO();
        // Uses the same queryDetailed as the method above, so a period query and a detail query
        // differ only in the SQL text the caller supplies.
        return bo.queryDetailed(sql);
    }
}

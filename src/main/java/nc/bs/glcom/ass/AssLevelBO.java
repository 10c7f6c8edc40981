package nc.bs.glcom.ass;

import nc.itf.fi.pub.CashFlow;
import nc.itf.fi.pub.Deptdoc;
import nc.itf.gl.pub.IAssLevel;
import nc.vo.bd.b04.DeptdocVO;
import nc.vo.glcom.exception.GLBusinessException;

/**
 * Level queries per check type of an auxiliary accounting value. Only the department and cash flow
 * item check types get real answers here.
 */
public class AssLevelBO implements IAssLevel{
/**
 * @param pk_corp String
 * @param pk_checkType String
 * @param pk_checkValue String
 * @return String[]
 */
public String[] getAllSubLevel(String pk_corp, String pk_checkType, String pk_checkValue) throws GLBusinessException {
	return null;
}
/**
 * @param pk_corp String
 * @param pk_checkType String
 * @param pk_checkValue String
 * @return int
 */
public int getLevel(String pk_corp, String pk_checkType, String pk_checkValue) throws GLBusinessException {
	return 0;
}
/**
 * @param pk_corp String
 * @param pk_checkType String
 * @param pk_checkValue1 String
 * @param pk_checkValue2 String
 * @return int
 */
public int getLevelRelation(String pk_corp, String pk_checkType, String pk_checkValue1, String pk_checkValue2) throws GLBusinessException {
	return 0;
}
/**
 * @param pk_corp String
 * @param pk_checkType String
 * @return int[]
 */
public int[] getLevelScheme(String pk_corp, String pk_checkType) throws GLBusinessException {
	return null;
}

/**
 * 功能：是否末级的判断
 * 参数：pk_corp         公司
 *      pk_checkType    辅助核算类别 
 *      pk_checkvalue   辅助核算值
 * 返回：boolean
 */
public boolean isEndLevel(String pk_corp, String pk_checkType, String pk_checkvalue) throws GLBusinessException {
    // Starts as true, so any other check type counts as end level. A failed lookup is thrown as a
    // GLBusinessException.
    boolean isEnd = true;
    // pk_checkType must not be null, because equals is called on it.
    if (pk_checkType.equals("00010000000000000002")) {
        //部门
        try {
            Deptdoc bd_deptdoc = new Deptdoc();
            DeptdocVO deptvos[] = bd_deptdoc.query_child(pk_checkvalue);
            if (deptvos == null || deptvos.length <= 0)
                return true;
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GLBusinessException(e.getMessage());
        }
    } else if (pk_checkType.equals("00010000000000000021")) {
        //现金流量项目
        try {
            CashFlow bd_item = new CashFlow();
            // If this call throws, the failure is passed on as a GLBusinessException.
            isEnd = bd_item.isEndLevel(pk_checkvalue);
        } catch (Exception e) {
            e.printStackTrace();
            throw new GLBusinessException(e.getMessage());
        }
        return isEnd;
    }
    return isEnd;
}
/**
 * @param pk_corp String
 * @param pk_checkType String
 * @return boolean
 */
public boolean isLeveled(String pk_corp, String pk_checkType) throws GLBusinessException {
	// Only the two check types that isEndLevel branches on are reported as leveled.
	if(pk_checkType.equals("00010000000000000002")) return true;
	if(pk_checkType.equals("00010000000000000021")) return true;
	return false;
}
}

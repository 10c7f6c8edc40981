/*
 * Manages common vouchers: their header rows, their detail lines, the cash flow cases attached to
 * those lines, and the classes that group vouchers in an org book. Reads load headers through
 * CommonvoucherDMO and lines through CommondetailDMO. Lines are then attached to headers by
 * matching pk_commonvoucher, and cash flow cases are attached to lines through getCommonCF. insert
 * and update reject a voucher code that another voucher already uses in the same org book. Deletes
 * remove cash flow cases and lines before the header, and a class row goes only after its
 * vouchers.
 */
package nc.bs.gl.commonvoucher;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.NCLocator;
import nc.bs.gl.cashflowcase.CashflowcaseDMO;
import nc.bs.gl.cashflowcaseio.CashFlowCaseIODMO;
import nc.bs.glcom.ass.FreevalueBO;
import nc.bs.logging.Log;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.SystemException;
import nc.itf.doc.api.Operator;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.commonvoucher.CommnvClassMapping;
import nc.vo.gl.commonvoucher.CommnvClassVO;
import nc.vo.gl.commonvoucher.CommondetailVO;
import nc.vo.gl.commonvoucher.CommonvoucherVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.uap.rbac.RoleVO;

public class CommonvoucherBO {
	private static final Log log = Log.getInstance(CommonvoucherBO.class);
public CommonvoucherBO() {
	super();
}
/**
 * 删除常用凭证及其分录和现金流量指定信息
 */
public void delete(CommonvoucherVO vo) throws BusinessException {
	// Lines are deleted by voucher key, but their cash flow cases are found from the lines carried
	// on vo, so vo has to hold its lines for those cases to be removed.
	try {
		CommondetailDMO dmo1 = new CommondetailDMO();
		//删除常用分录
		dmo1.deleteByCommonvoucherPK(vo.getPk_commonvoucher());
		//删除相关联用户参照现金流量项目
		(new CashFlowCaseIODMO()).deleteCaseForCommonDetails(vo.getCommonDetail());

		CommonvoucherDMO dmo = new CommonvoucherDMO();
		dmo.delete(vo);
	} catch(Exception e) {
		log.error(e);
		// Any failure is logged and wrapped with a fixed message, keeping the original exception
		// as the cause.
		throw new BusinessException("CommonvoucherBO::delete(CommonvoucherPK) Exception!",e);
	}
}
/**
 * 删除常用分录类
 * @param vo
 * @throws BusinessException
 */
public void deleteByCommnvclassVO(CommnvClassVO vo) throws BusinessException {
	try {
		String pk_commnvclassvo=vo.getPrimaryKey();
		// A class with no vouchers (null or empty result) skips the loop and goes straight to
		// removing the class row.
		CommonvoucherVO[] vos=queryByPkClass(pk_commnvclassvo);
		if(vos!=null&&vos.length>0)
		{
			// This path removes lines and headers for every voucher in the class before removing
			// the class row itself. The cash flow cases of those lines are deleted as well.
			for(CommonvoucherVO commonvoucherVO:vos)
			{
				CommondetailDMO dmo1 = new CommondetailDMO();
				// Unlike delete, the lines are re-read from the database by voucher key, not taken
				// from the header VO. Their cash flow cases are removed first, then the lines,
				// then the header.
				CommondetailVO qryVO = new CommondetailVO();
				qryVO.setPk_commonvoucher(commonvoucherVO.getPk_commonvoucher());
				//删除相关联用户参照现金流量项目
				(new CashFlowCaseIODMO()).deleteCaseForCommonDetails(dmo1.queryByVO(qryVO,new Boolean(true)));
				//删除常用分录
		        dmo1.deleteByCommonvoucherPK(commonvoucherVO.getPk_commonvoucher());
				CommonvoucherDMO dmo = new CommonvoucherDMO();
				dmo.delete(commonvoucherVO);
			}
		}
		BaseDAO dao=new BaseDAO();
		// The class row is removed last; an exception in any earlier step jumps to the catch
		// before this runs.
		dao.deleteByPK(CommnvClassVO.class, pk_commnvclassvo);
	} catch(Exception e) {
		log.error(e);
		throw new BusinessException("CommonvoucherBO::delete(CommonvoucherPK) Exception!",e);
	}
}
/**
 * 删除常用凭证及其分录
 */
public void deleteByPK(CommonvoucherVO vo) throws BusinessException {
	// Unlike delete, this removes only lines and header and leaves cash flow case rows untouched.
	try {
		CommondetailDMO dmo1 = new CommondetailDMO();
		dmo1.deleteByCommonvoucherPK(vo.getPk_commonvoucher());
		CommonvoucherDMO dmo = new CommonvoucherDMO();
		dmo.delete(vo);
	} catch(Exception e) {
		log.error(e);
		throw new BusinessException("CommonvoucherBO::delete(CommonvoucherPK) Exception!",e);
	}
}
/**
 * 将常用凭证分发给其他的帐簿
 * 
 */
public void distribute(CommonvoucherVO commonvoucher,String[] whitherCorp) throws BusinessException {
	// Copies one voucher into other corps. For each target it converts the corp, default org book,
	// voucher type, line accounts and assistant ids, then saves the copy through insert.
	try {
		//取得详细分录

        if (commonvoucher.getCommonDetail()==null || commonvoucher.getCommonDetails().size()==0){
			CommondetailDMO dmo1 = new CommondetailDMO();
			CommondetailVO qryVO = new CommondetailVO();
			qryVO.setPk_commonvoucher(commonvoucher.getPk_commonvoucher());
			CommondetailVO[] commondetails = dmo1.queryByVO(qryVO,new Boolean(true));
			if (commondetails != null)
			{
				Vector details = new Vector();
				for(int i = 0; i < commondetails.length; i++)
				{
					details.addElement(commondetails[i]);
				}
				commonvoucher.setCommonDetails(details);
			}
        }
        ConvertDMO dmo2 = new ConvertDMO();
        FreevalueBO freevaluebo=new FreevalueBO();
        // Example: with the source corp A and whitherCorp {A, B}, A is skipped and only B receives
        // a copy.
        for(int i=0;i<whitherCorp.length;i++){
            //已经存在的不进行拷贝
            if (commonvoucher.getPk_corp().equals(whitherCorp[i]))
                continue;
            // Each target gets its own clone, whose corp, org book and voucher type are replaced
            // with the values mapped for that corp.
            CommonvoucherVO convertedVO = (CommonvoucherVO) commonvoucher.clone();
            convertedVO.setPk_corp(whitherCorp[i]);
            convertedVO.setPk_glorgbook(BDGLOrgBookAccessor.getDefaultPk_GLOrgBook(whitherCorp[i]));
            //凭证类别转换
            convertedVO.setPk_vouchertype(dmo2.getConvertedVouchertype(commonvoucher.getPk_vouchertype(),whitherCorp[i]));
            //分录转换
            CommondetailVO[] details = convertedVO.getCommonDetail();
            // Every line's account is mapped to the target corp; the assistant id is mapped only
            // when the line has one.
            for (int j=0;j<details.length;j++){
                //科目转换
                details[j].setPk_accsubj(dmo2.getConvertedAccsubj(details[j].getPk_accsubj(),whitherCorp[i]));
                //辅助核算项转换
                if (details[j].getAssid() != null)
                    details[j].setAssid(freevaluebo.getCorpSpeciallizedID(whitherCorp[i],details[j].getAssid()));
            }
            // insert runs its code uniqueness check in the target org book. A clash throws, which
            // ends the loop, so later targets are not copied.
            this.insert(convertedVO);
        }
	} catch(Exception e) {
		log.error(e);
		throw new BusinessException("CommonvoucherBO::update(CommonvoucherVO) Exception!",e);
	}
}
/**
 * 按主键查询常用凭证，并挂载其分录
 */
public CommonvoucherVO findByPrimaryKey(String key) throws BusinessException {
	// Returns null when no header matches the key; lines are attached only when at least one is
	// found.
	CommonvoucherVO commonvoucher = null;
	try {
		CommonvoucherDMO dmo = new CommonvoucherDMO();
		commonvoucher = dmo.findByPrimaryKey(key);
		if(commonvoucher != null) {
			CommondetailVO qryvo = new CommondetailVO();
			qryvo.setPk_commonvoucher(commonvoucher.getPk_commonvoucher());
			CommondetailDMO dmo1 = new CommondetailDMO();
			CommondetailVO[] commondetails = dmo1.queryByVO(qryvo,new Boolean(true));
			if(commondetails != null && commondetails.length > 0) {
				Vector tmp_detail = new Vector();
				for(int j = 0; j <commondetails.length; j++) {
					tmp_detail.addElement(commondetails[j]);
				}
				commonvoucher.setCommonDetails(tmp_detail);
			}
		}
		return commonvoucher;
	} catch(Exception e) {
		log.error(e);
		throw new BusinessException("CommonvoucherBean::findByPrimaryKey(CommonvoucherPK) Exception!",e);
	}
}
/**
 * 新增常用凭证及其分录，返回主键
 */
public String insert(CommonvoucherVO commonvoucher) throws BusinessException {
	// Code uniqueness is checked on commoncode and pk_glorgbook combined with AND, and any match
	// rejects the insert. The GlBusinessException thrown here is caught by the generic catch and
	// rethrown with its message.
	try {
		//检查编码的唯一性
		CommonvoucherDMO dmo = new CommonvoucherDMO();
		CommonvoucherVO qryvo = new CommonvoucherVO();
		qryvo.setCommoncode(commonvoucher.getCommoncode());
		qryvo.setPk_glorgbook(commonvoucher.getPk_glorgbook());
		CommonvoucherVO[] tmpvos = dmo.queryByVO(qryvo, new Boolean(true));
		if (tmpvos!=null && tmpvos.length>0)
			throw new GlBusinessException( NCLangResOnserver.getInstance().getStrByID("20021005","UPP20021005-000606") );
		//保存主表内容
		String key = dmo.insert(commonvoucher);
		// The new header key is stored on the VO and then copied into each line as its foreign key
		// before the lines are inserted.
		commonvoucher.setPk_commonvoucher(key);
		//保存子表内容
		    CommondetailVO[] commondetails = commonvoucher.getCommonDetail();
			for(int i = 0; i < commondetails.length; i++)
			{
				commondetails[i].setPk_commonvoucher(key);
			}

			CommondetailDMO dmo1 = new CommondetailDMO();
			String[] dkeys = dmo1.insertArray(commondetails);
			// Keys returned by insertArray are matched to the lines by index, so dkeys[i] belongs
			// to commondetails[i].
			for (int i=0;i<commondetails.length;i++) {
			    commondetails[i].setPk_commondetail(dkeys[i]);
            }
			//增加对常用分录vo的现金流量信息的保存
			(new CashFlowCaseIODMO()).saveCommonVoucherCF(commonvoucher);
		
		return key;
	} catch(java.sql.SQLException e) {
		log.error(e);
		throw new BusinessException( NCLangResOnserver.getInstance().getStrByID("20021005","UPP20021005-000607"));
	} catch(Exception e) {
		log.error(e);
		throw new BusinessException(e.getMessage());
	}
}
/**
 * 方法功能描述：保存常用凭证用户对现金线象指定信息。
 */
public void saveCommonCf(CommonvoucherVO commonvoucher){
	// Exceptions are printed and not rethrown, so the caller gets no sign that the save failed.
	try {
		//保存常用凭证用户对现金线象指定信息
		(new CashFlowCaseIODMO()).saveCommonVoucherCF(commonvoucher);
	} catch (SystemException e) {
		e.printStackTrace();
	} catch (BusinessException e) {
		e.printStackTrace();
	} catch (NamingException e) {
		e.printStackTrace();
	}
}
public String[] insertArray(CommonvoucherVO[] commonvouchers) throws BusinessException {
	// Inserts headers only, with no code uniqueness check and no lines or cash flow data.
	try {
		CommonvoucherDMO dmo = new CommonvoucherDMO();
		String[] keys = dmo.insertArray(commonvouchers);
		return keys;
	} catch(Exception e) {
		log.error(e);
		throw new BusinessException("CommonvoucherBO::insertArray(CommonvoucherVO[]) Exception!",e);
	}
}
/**
 * 查询帐簿下用户可见的常用凭证，并挂载分录
 */
public CommonvoucherVO[] query(String pk_orgbook,String pk_user) throws BusinessException {
	CommonvoucherVO[] commonvouchers = null;
    queryForClass(pk_orgbook,pk_user);
	try {
		CommonvoucherDMO dmo = new CommonvoucherDMO();
		// Headers and all lines for the org book and user are fetched in two queries. Lines get
		// their cash flow cases, then each header collects the lines whose voucher key matches.
		// Example: 2 headers and 5 lines take 10 comparisons.
		commonvouchers = dmo.query(pk_orgbook,pk_user);
		if(commonvouchers == null || commonvouchers.length == 0)
			return commonvouchers;
		else {
			CommondetailDMO dmo1 = new CommondetailDMO();
			CommondetailVO[] commondetails = dmo1.query(pk_orgbook,pk_user);
            getCommonCF(commondetails);
			if(commondetails != null) {
				for(int i = 0; i < commonvouchers.length; i++) {
					Vector tmp_detail = new Vector();
					for(int j = 0; j <commondetails.length; j++) {
						if(commondetails[j].getPk_commonvoucher().equals(commonvouchers[i].getPk_commonvoucher())) {
							tmp_detail.addElement(commondetails[j]);
						}
					}
					// When the line query returns non-null, every header gets a Vector, which is
					// empty if none of the lines match it.
					commonvouchers[i].setCommonDetails(tmp_detail);
				}
			}
			return commonvouchers;
		}
	} catch(Exception e) {
		log.error(e);
		throw new BusinessException("CommonvoucherBean::query(String pk_corp,String pk_user) Exception!",e);
	}
}
/**
 * 为分录加载现金流量指定信息
 * @param detailvos
 */
public void getCommonCF(CommondetailVO[] detailvos) {
    // Collects the line keys and fetches cases of type COMMONVOUCHER for them. The cases are
    // grouped by getPk_sob, and each line receives the group whose pk_sob equals its own line key.
    if (detailvos != null && detailvos.length > 0) {
        ArrayList<String> pk_array = new ArrayList<String>();
        for (CommondetailVO detail: detailvos)
            pk_array.add(detail.getPk_commondetail());
        try {
            CashflowcaseVO[] cashflowcase = (new CashflowcaseDMO())
                    .queryByPKDetails(pk_array
                            .toArray(new String[0]),
                            "COMMONVOUCHER");
            if (cashflowcase != null && cashflowcase.length > 0) {
                HashMap<String, ArrayList<CashflowcaseVO>> pk_hm = new HashMap<String, ArrayList<CashflowcaseVO>>();
                for (CashflowcaseVO cashflowcaseVO: cashflowcase) {
                    ArrayList<CashflowcaseVO> cash_array = pk_hm
                            .get(cashflowcaseVO.getPk_sob());
                    if (cash_array == null) {
                        ArrayList<CashflowcaseVO> ca_array = new ArrayList<CashflowcaseVO>();
                        ca_array.add(cashflowcaseVO);
                        pk_hm.put(cashflowcaseVO.getPk_sob(), ca_array);
                    }
                    else
                        cash_array.add(cashflowcaseVO);
                }
                // Example: cases c1 and c2 with pk_sob D1 and c3 with D2 give line D1 [c1, c2],
                // line D2 [c3] and line D3 null. When no cases come back at all, the lines are
                // left unchanged.
                for (CommondetailVO detail: detailvos)
                    detail
                            .setCashFlow(pk_hm.get(detail.getPk_commondetail()) != null ? pk_hm
                                    .get(detail.getPk_commondetail()).toArray(
                                            new CashflowcaseVO[0])
                                    : null);
            }
        } catch (SystemException e) {
            // Checked exceptions are turned into unchecked ones, so callers' BusinessException
            // catch blocks do not see them.
            throw new RuntimeException(e);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } catch (NamingException e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Returns headers for the corp only; no lines are attached.
 */
public CommonvoucherVO[] queryAll(String pk_corp) throws BusinessException {
	CommonvoucherVO[] commonvouchers = null;
	try {
		CommonvoucherDMO dmo = new CommonvoucherDMO();
		commonvouchers = dmo.queryAll(pk_corp);
		return commonvouchers;
	} catch(Exception e) {
		log.error(e);
		throw new BusinessException("CommonvoucherBean::queryAll(String pk_corp) Exception!",e);
	}
}
/**
 * @param condCommonvoucherVO nc.vo.gl.commonvoucher.CommonvoucherVO
 * @param isAnd java.lang.Boolean
 */
public CommonvoucherVO[] queryByVO(CommonvoucherVO condCommonvoucherVO, Boolean isAnd) throws BusinessException {
	CommonvoucherVO[] commonvouchers = null;
	try {
		CommonvoucherDMO dmo = new CommonvoucherDMO();
		// isAnd is passed straight to the DMO, which decides how the set fields of the condition
		// VO are combined.
		commonvouchers = dmo.queryByVO(condCommonvoucherVO,isAnd);
		return commonvouchers;
	} catch(Exception e) {
		log.error(e);
		throw new BusinessException("CommonvoucherBean::queryByVO(CommonvoucherVO condCommonvoucherVO, Boolean isAnd) Exception!",e);
	}
}
/**
 * 无主键时新增，否则修改
 * @param commonvoucher nc.vo.gl.commonvoucher.CommonvoucherVO
 */
public CommonvoucherVO saveCommonvoucher(CommonvoucherVO commonvoucher) throws BusinessException {

	// A null key means a new voucher: insert runs and its returned key is stored. Otherwise this
	// class's update writes the header through dmo.update, with no separate line or cash flow
	// save.
	if (commonvoucher.getPk_commonvoucher()==null){
    	commonvoucher.setPk_commonvoucher(this.insert(commonvoucher));
    } else {
    	this.update(commonvoucher);
    }
	return commonvoucher;
}
public CommonvoucherVO coverCommonvoucher(CommonvoucherVO oldcommonvoucher,CommonvoucherVO newcommonvoucher) throws BusinessException{
	oldcommonvoucher.getPk_commnvclass();
	// The old voucher is fully deleted (cases, lines, header) before the new one is saved. If the
	// new VO already has a key, it goes the update route.
	this.delete(oldcommonvoucher);
	newcommonvoucher = this.saveCommonvoucher(newcommonvoucher);
	return newcommonvoucher;
}
/**
 * 修改常用凭证主表，编码须唯一
 */
public void update(CommonvoucherVO commonvoucher) throws BusinessException {
	try {
		//检查编码的唯一性
		CommonvoucherDMO dmo = new CommonvoucherDMO();
		CommonvoucherVO qryvo = new CommonvoucherVO();
		qryvo.setCommoncode(commonvoucher.getCommoncode());
		qryvo.setPk_glorgbook(commonvoucher.getPk_glorgbook());
		CommonvoucherVO[] tmpvos = dmo.queryByVO(qryvo, new Boolean(true));
		boolean hasDuplicateCode=false;
		if (tmpvos!=null && tmpvos.length>0){
			for (CommonvoucherVO vo: tmpvos){
				// A match counts as a duplicate only when it has a key other than this voucher's.
				// Example: updating V1 with code 01 passes when the query finds only V1 and throws
				// when it also finds V2.
				if (vo.getPk_commonvoucher()!=null && !vo.getPk_commonvoucher().equals(commonvoucher.getPk_commonvoucher())){
					hasDuplicateCode=true;
					break;
				}
			}
		}
		if (hasDuplicateCode)
			throw new GlBusinessException( NCLangResOnserver.getInstance().getStrByID("20021005","UPP20021005-000606") );
		dmo.update(commonvoucher);
	} catch(java.sql.SQLException e) {
		log.error(e);
		throw new BusinessException( NCLangResOnserver.getInstance().getStrByID("20021005","UPP20021005-000607"));
	} catch(Exception e) {
		log.error(e);
		throw new BusinessException(e.getMessage());
	}
}
public void updateCommnVClass(CommnvClassVO commnvclassvo)
        throws BusinessException {
    try {
        // Writes the class row through BaseDAO with CommnvClassMapping; no name uniqueness check
        // is made here.
        BaseDAO dao = new BaseDAO();
        dao.updateObject(commnvclassvo, new CommnvClassMapping());
    } catch (Exception e) {
        log.error(e);
        throw new BusinessException("CommonvoucherBO::update(CommonvoucherVO) Exception!",e);
    }
}
/**
 * 转义 SQL 字符串字面量中的单引号
 */
private static String escapeSql(String value) {
	// Doubles single quotes so a value stays inside a quoted SQL literal, e.g. a'b becomes a''b. A
	// null stays null, which string concatenation then writes as the text null.
	return value == null ? null : value.replace("'", "''");
}
/**
 * 查找常用凭证分类
 */
public CommnvClassVO[] queryForClass(String pk_orgbook,String pk_user) throws BusinessException
{
	// Builds the class tree for an org book. A user holding a role coded CORPAD in the book's corp
	// sees every class of the book; any other user sees only classes whose property is COMMON or
	// the user's own key.
	boolean isalldata=false;
	try {
		Operator operator=(Operator)NCLocator.getInstance().lookup(Operator.class.getName());
		RoleVO[] roles=operator.getUserRole(pk_user,BDGLOrgBookAccessor.getPk_corp(pk_orgbook));
		if(roles!=null&&roles.length>0)
		{
			for(int i=0;i<roles.length;i++)
			{
				if(roles[i].getRole_code().equals("CORPAD"))
				{
					isalldata=true;
					break;
				}
			}
		}

		CommondetailVO[] commondetails=null;
		CommnvClassVO[] vo=null;
		if(isalldata)
		{
			String whereStr="pk_glorgbook='"+escapeSql(pk_orgbook)+"'";
			Collection<CommnvClassVO> colltion= (Collection<CommnvClassVO>)new BaseDAO().retrieveByClause(CommnvClassVO.class, whereStr);
			// The array is sized to the collection so toArray fills it rather than allocating a
			// new one.
			vo=new CommnvClassVO[colltion.size()];
		   vo=(CommnvClassVO[])vo;
		   vo=colltion.toArray(vo);
		}else
		{
			String whereStr="pk_glorgbook='"+escapeSql(pk_orgbook)+"' and property in('COMMON','"+escapeSql(pk_user)+"')";
			Collection<CommnvClassVO> colltion= (Collection<CommnvClassVO>)new BaseDAO().retrieveByClause(CommnvClassVO.class, whereStr);
			vo=new CommnvClassVO[colltion.size()];
			vo=(CommnvClassVO[])vo;
		    vo=colltion.toArray(vo);
		}

	 Vector v=new Vector();
	 // All lines of the org book, with their cash flow cases, are loaded once and only when at
	 // least one class was found.
	 if(vo.length>0)
	 {
	 		// 查询所有的分录
			CommondetailDMO dmo1 = new CommondetailDMO();
			commondetails = dmo1.queryByGlorgbook(pk_orgbook);
            this.getCommonCF(commondetails);
	 }
	 CommonvoucherDMO dmo = new CommonvoucherDMO();
	 //把常用凭证挂载常用分类上面
	 for(int i=0;i<vo.length;i++)
	 {
		 // Each class gets the vouchers whose parent is that class within this org book.
		 CommonvoucherVO[] commonvouchers = dmo.queryByFatherPk(vo[i].getPk_commnvclass(),pk_orgbook);
		 vo[i].setCommonvouchers(commonvouchers);
	 }
	 //把分录赋给常用凭证
	 if(commondetails != null) {
	 	for(int k=0;k<vo.length;k++)
	 	{
	 	    CommonvoucherVO[] commonvouchers=vo[k].getCommonvouchers();
			// Lines are matched to vouchers by key across every class, the same nested matching
			// that query uses.
			for(int i = 0; i < commonvouchers.length; i++) {
				Vector tmp_detail = new Vector();
				for(int j = 0; j <commondetails.length; j++) {
					if(commondetails[j].getPk_commonvoucher().equals(commonvouchers[i].getPk_commonvoucher())) {
						tmp_detail.addElement(commondetails[j]);
					}
				}
				commonvouchers[i].setCommonDetails(tmp_detail);
			}
	 	}
	 }
	 return vo;
} catch(Exception e) {
	// Failures here are not logged; only the message is kept in the rethrown exception.
	throw new BusinessException(e.getMessage());
}
}
	/**
	 * 按分类主键查询常用凭证
	 */
public CommonvoucherVO[] queryByPkClass(String pk_commnvclass) throws BusinessException
	{
		boolean isalldata = false;
		try {
			// Returns the vouchers under one class directly from the DMO, without lines.
			return new CommonvoucherDMO().queryByPk_commnvclass(pk_commnvclass);
		} catch (Exception e)
		{
			throw new BusinessException(e.getMessage());
		}
	}
	/**
	 * 保存常用凭证分类，同帐簿同属性下名称不可重复
	 * @param vo nc.vo.gl.commonvoucher.CommnvClassVO
	 * @throws BusinessException
	 */
public CommnvClassVO saveCommnvClassVO(
        CommnvClassVO vo) throws BusinessException {

    // A class name has to be unique within the same org book and property. A new class is rejected
    // on any match; an existing class is rejected only when a row with a different key matches.
    if (vo.getPrimaryKey() == null) {
        //新增
    	String wheresql="name='"+ escapeSql(vo.getName()) +"'";
    	wheresql=wheresql+" and pk_glorgbook='"+ escapeSql(vo.getPk_glorgbook()) +"'";
    	wheresql=wheresql+" and property='"+ escapeSql(vo.getProperty()) +"'";
        Collection<CommnvClassVO> c = new BaseDAO().retrieveByClause(
                CommnvClassVO.class,
                wheresql);
        if (c.size() != 0) {
            throw new BusinessException(NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000674")); 
        }

        String pk = new BaseDAO().insertObject(vo,
                new CommnvClassMapping());
        // The key generated by insertObject is written back so the returned VO can be updated
        // later.
        vo.setPrimaryKey(pk);
    } else {
        //修改
    	String wheresql="name='"+ escapeSql(vo.getName()) +"'";
    	wheresql=wheresql+" and pk_glorgbook='"+ escapeSql(vo.getPk_glorgbook()) +"'";
    	wheresql=wheresql+" and property='"+ escapeSql(vo.getProperty()) +"'";
    	// Excluding the class's own key lets it be saved again under an unchanged name; a rename
    	// to another class's name in the same book and property still fails.
    	wheresql=wheresql+" and pk_commnvclass <>'"+ escapeSql(vo.getPk_commnvclass()) +"'";
        Collection<CommnvClassVO> c = new BaseDAO().retrieveByClause(
                CommnvClassVO.class,
                wheresql);
        if (c.size() != 0) {
            throw new BusinessException(NCLangRes4VoTransl
                    .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000674")); 
        }
        this.updateCommnVClass(vo);
    }
    return vo;
}
}

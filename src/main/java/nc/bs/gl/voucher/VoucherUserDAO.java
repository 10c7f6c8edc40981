/*
 * Maintains the VoucherUserVO rows that record which users act on vouchers in each book, under a
 * numeric type. As a voucher hook it records the acting user: beforeSave registers the preparer as
 * type 0, afterAudit as type 1, afterSign as type 2 and afterTally as type 3. Every other hook
 * returns null without doing anything. Insert adds a row only when none exists for that book, user
 * and type. reloadVoucherUser rebuilds one type from VoucherExtendDMO, and
 * checkDeleteForSynchronous counts the vouchers that still reference a user.
 */
package nc.bs.gl.voucher;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;

import javax.naming.NamingException;

import nc.bs.dao.BaseDAO;
import nc.bs.gl.pubinterface.IVoucherAudit;
import nc.bs.gl.pubinterface.IVoucherDelete;
import nc.bs.gl.pubinterface.IVoucherSave;
import nc.bs.gl.pubinterface.IVoucherSign;
import nc.bs.gl.pubinterface.IVoucherTally;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubinterface.VoucherSaveInterfaceVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucher.VoucherUserMapping;
import nc.vo.gl.voucher.VoucherUserVO;
import nc.vo.pub.BusinessException;

public class VoucherUserDAO implements IVoucherTally,IVoucherDelete,IVoucherSave,IVoucherAudit,IVoucherSign {
	private BaseDAO  basedao = null;

/**
 * The BaseDAO is created on first use and reused for every later call on this instance.
 */
private BaseDAO getBasedao() {
	if(basedao == null)
		basedao = new BaseDAO();
	return basedao;
}
	/**
	 * 转义SQL字符串常量中的单引号
	 */
	private static String sqlValue(String value) {
		// Doubles each quote, so O'Neil becomes O''Neil; null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * type must not be null because intValue is called on it. Existing rows of this book and type
	 * are deleted before the users are fetched again, so a failure afterwards leaves that type
	 * empty.
	 */
	public VoucherUserVO[] reloadVoucherUser(String pk_glorgbook,Integer type) throws nc.vo.pub.BusinessException {
		VoucherUserVO[] vos = null;
		//删除该类别的所有用户
		getBasedao().deleteByClause(VoucherUserVO.class," pk_glorgbook='"+sqlValue(pk_glorgbook)+"' and " +" type="+type.intValue());

		try
		{
			VoucherExtendDMO dmo = new VoucherExtendDMO();
			vos = dmo.getVoucherUser(pk_glorgbook,type);
			if(vos != null && vos.length > 0)
			{
				// The returned keys are index-aligned with vos and are written back as each VO's
				// primary key.
				String[] pks = getBasedao().insertObject(vos, new VoucherUserMapping());
				for(int i = 0; i < pks.length; i ++)
				{
					String key = pks[i];
					vos[i].setPrimaryKey(key);
				}
			}
		}catch(SystemException e)
		{
			// Checked database errors are rethrown as BusinessException.
			throw new BusinessException(e.getMessage());
		}catch(NamingException e)
		{
			throw new BusinessException(e.getMessage());
		}catch(SQLException e)
		{
			throw new BusinessException(e.getMessage());
		}
		// Returns whatever getVoucherUser produced; null or empty means the type now has no rows
		// for the book.
		return vos;
	}
	/**
	 * 新增VoucherUser vo
	 */
	public  void Insert(String pk_glorgbook,String userid, Integer type) throws BusinessException
	{
		// The existence query is the only guard against duplicate book, user and type rows.
		Collection<VoucherUserVO> c=getBasedao().retrieveByClause(VoucherUserVO.class," pk_glorgbook='"+sqlValue(pk_glorgbook)+"' and userid='"+sqlValue(userid)+"' and " +" type="+type.intValue());
		if (c.size()==0)
		{
			    VoucherUserVO uservo = new VoucherUserVO();
				uservo.setPk_glorgbook(pk_glorgbook);
				uservo.setUserid(userid);
				uservo.setType(type);
			    getBasedao().insertVO(uservo);
		}
	}
	/**
	 * 删除VoucherUser vo
	 */
	public  void delete(String pk_glorgbook,String userid, Integer type) throws BusinessException
	{
		getBasedao().deleteByClause(VoucherUserVO.class," pk_glorgbook='"+sqlValue(pk_glorgbook)+"' and userid='"+sqlValue(userid)+"' and " +" type="+type.intValue());
	}
	/**
	 * 制单人同步时检查是否可以删除
	 */
	public  int checkDeleteForSynchronous(String pk_glorgbook,String userid, Integer type) throws BusinessException
	{
		// Counts only vouchers with dr=0. Types 0 to 3 each test a different user column against
		// userid.
		String checksql = "select count(pk_voucher) from gl_voucher where dr=0 and pk_glorgbook='"+sqlValue(pk_glorgbook)+"' and ";
		if (type.intValue()==0)
			checksql += "pk_prepared='"+sqlValue(userid)+"'";
		else if (type.intValue()==3)
			checksql += "pk_manager='"+sqlValue(userid)+"'";
		else if (type.intValue()==2)
			checksql += "pk_casher='"+sqlValue(userid)+"'";
		else if (type.intValue()==1)
			checksql += "pk_checked='"+sqlValue(userid)+"'";

		Integer count = (Integer)getBasedao().executeQuery(checksql,new ResultSetProcessor() {
			private static final long serialVersionUID = 1L;
			@Override
			public Object handleResultSet(ResultSet rs) throws SQLException {
				// An empty result set counts as 0.
				Integer count = new Integer(rs.next() ? rs.getInt(1) : 0);
				return count;
			}
		});
		return count.intValue();
	}
	/**
	 * 功能描述:记账后追加记账人
	 */
	@Override
	public OperationResultVO[] afterTally(VoucherOperateInterfaceVO vo) throws BusinessException {
		batchSetVoucherUser(vo,3);
		return null;
	}
	@Override
	public OperationResultVO[] beforeTally(VoucherOperateInterfaceVO vo) throws BusinessException {
		return null;
	}
	@Override
	public OperationResultVO[] afterDelete(VoucherOperateInterfaceVO vo)
		throws BusinessException {
			return null;
	}
	@Override
	public OperationResultVO[] beforeDelete(VoucherOperateInterfaceVO vo)
		throws BusinessException {
			return null;
	}
	@Override
	public OperationResultVO[] afterSave(VoucherSaveInterfaceVO vo)
		throws BusinessException {
			return null;
	}
	@Override
	public OperationResultVO[] beforeSave(VoucherSaveInterfaceVO vo)
		throws BusinessException {
		// Runs before the save, so the preparer is registered even if a later step fails.
		Insert(vo.voucher.getPk_glorgbook(),vo.voucher.getPk_prepared(),0);
		return null;
	}
	@Override
	public OperationResultVO[] afterAudit(VoucherOperateInterfaceVO vo)
		throws BusinessException {
		batchSetVoucherUser(vo, 1);
		return null;
	}
	/**
	 * If userdata is set, it must be a String[] of book keys, and the user is registered in each
	 * of those books without loading any voucher. Otherwise the vouchers are loaded and Insert
	 * runs once per distinct book; vouchers in books A, A and B give two calls.
	 */
	private void batchSetVoucherUser(VoucherOperateInterfaceVO vo, int type) throws BusinessException
	{
		String[] strVoucherPK = vo.pk_vouchers;
		String strOperator = vo.pk_user;
		Object objUserData = vo.userdata;
		Boolean op = vo.operatedirection;

		if ( objUserData != null )
		{
			String[] orgbooks = (String[])objUserData;
			for ( String orgbook : orgbooks )
			{
				Insert(orgbook, strOperator, type);
			}
			return;
		}

  		VoucherVO[] vouchers = null;
  		try {
			vouchers = new VoucherExtendDMO().queryByPks(strVoucherPK);
		} catch (SystemException e) {
			throw new BusinessException(e.getMessage());
		} catch (SQLException e) {
			throw new BusinessException(e.getMessage());
		} catch (NamingException e) {
			throw new BusinessException(e.getMessage());
		}
		// Used as a set of books already handled.
		HashMap<String,String> pk_glorgbookHm = new HashMap<String,String>();
		for( VoucherVO voucherVO : vouchers ){
			if ( pk_glorgbookHm.get(voucherVO.getPk_glorgbook()) == null )
			{
				pk_glorgbookHm.put(voucherVO.getPk_glorgbook(), voucherVO.getPk_glorgbook());
				Insert(voucherVO.getPk_glorgbook(), strOperator, type);
			}
		}

	}
	@Override
	public OperationResultVO[] beforeAudit(VoucherOperateInterfaceVO vo)
		throws BusinessException {
			return null;
	}
	/**
	 * 功能描述:签字后追加签字人
	 */
	@Override
	public OperationResultVO[] afterSign(VoucherOperateInterfaceVO vo) throws BusinessException {
		batchSetVoucherUser(vo, 2);
		return null;
	}
	@Override
	public OperationResultVO[] beforeSign(VoucherOperateInterfaceVO vo) throws BusinessException {
		return null;
	}
}

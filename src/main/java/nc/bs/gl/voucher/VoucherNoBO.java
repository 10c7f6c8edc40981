/*
 * Keeps the number records for one book, type, year and period in step with the vouchers, through
 * VoucherExtendDMO. getMaxVOucherNo returns the recorded maximum number in slot 0 and an id in
 * slot 1, and the sub rows under that id track numbers in use. updateVoucherNoInfo_RequiresNew
 * records a number the caller chose and seeds the records from gl_voucher when none exist. It
 * throws VoucherNoDuplicateException when the number is taken and then releases an existing
 * voucher's old number. getVoucherNumber_RequiresNew hands out the next number, or fills a gap
 * when free9 asks for auto-matching.
 */
package nc.bs.gl.voucher;

import nc.vo.gl.exception.VoucherNoDuplicateException;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

/**
* 凭证编号BO接口
*/
public class VoucherNoBO {
public VoucherNoBO() {
	super();
}
/**
 * 更新凭证编号信息，编号重复时抛出VoucherNoDuplicateException。
 * @param voucher nc.vo.gl.pubvoucher.VoucherVO
 */
public void updateVoucherNoInfo_RequiresNew(VoucherVO voucher) throws nc.vo.gl.exception.VoucherNoDuplicateException, BusinessException{
	try{
		VoucherExtendDMO dmo=new VoucherExtendDMO();
		//用上的最大的编号的子表信息
		String[] strs=dmo.getMaxVOucherNo(voucher,true);
		// A null slot 0 means no maximum is recorded yet for this voucher's key.
		if (strs[0]==null){
			//最大号为空，取出凭证中当前最大的凭证号
			Integer num=dmo.getMaxVoucherNumFromVouchertable(voucher);
			if (num!=null){
				//表中存在号不低于自己的凭证
				if (num.compareTo(voucher.getNo())>=0){
					//验证编号重复
					Integer r=dmo.isNumberEixsts(voucher);
					// The duplicate check runs only when gl_voucher already holds a number at
					// least this high. For example, with table maximum 10 and voucher number 7,
					// number 7 is checked; if it is free, a record holding 10 is inserted and its
					// id kept.
					if (r!=null) throw new VoucherNoDuplicateException();
					VoucherVO newvoucher=new VoucherVO();
					newvoucher.setPk_glorgbook(voucher.getPk_glorgbook());
					newvoucher.setPk_vouchertype(voucher.getPk_vouchertype());
					newvoucher.setYear(voucher.getYear());
					newvoucher.setPeriod(voucher.getPeriod());
					newvoucher.setNo(num);//设置为当前的最大号
					//插入这张最大号子表
					String id = dmo. insertMaxVoucherNO(newvoucher);
					strs[1]=id;
				}else{
					//表中存在凭证号比自己小
					//插入这张凭证号的最大号子表，当前子表号为自己使用
					// 已存在，插入的凭证号为自己的凭证号
					String id = dmo. insertMaxVoucherNO(voucher);
				    // When the table maximum is below the voucher's number, as with 5 against 8,
				    // the record is inserted with the voucher's own number and a sub row is added
				    // from the table maximum.
				    dmo.insertVoucherNoSub(voucher, num, id, true);
					strs[1]=id;
				}
			}else{
				//凭证表也不存在，什么也不用作，在插入当前号
				dmo. insertMaxVoucherNO(voucher);
			}
		}else//最大编号不为空
		if (Integer.valueOf(strs[0]).compareTo(voucher.getNo())<0){
			//已存在的最大号小于自己的编号，在子表中插入编号为自己的子表编号
			dmo.insertVoucherNoSub(voucher, Integer.valueOf(strs[0]), strs[1], true);
		}else {
			//已存在的最大号不小于自己的编号，验证是否有重复号
			//当前子表行存在对应的凭证吗
			Integer no=dmo.getVoucherNoFromMaxsub(strs[1], voucher.getNo(), true);
			// No matching sub row sends the check to gl_voucher itself, and a hit there means a
			// duplicate.
			if (no==null){
				Integer r=dmo.isNumberEixsts(voucher);
				if (r!=null) throw new VoucherNoDuplicateException();
			}
		}
		// Only saved vouchers reach this; the number read by pk is the stored number from before
		// this update.
		if (voucher.getPk_voucher()!=null){
			Integer number=dmo.getVoucherNumberByPk(voucher.getPk_voucher());
			if (voucher.isNoFactorChanged()){
//			编号由于前面的因素而变化了，比如修改了组织年度期间等
					dmo.returnVoucherNoByDelete((VoucherVO)voucher.getNoFeature());
			}else{
				// When no numbering field changed, the old stored number is handed back under the
				// same id.
				dmo.rollbackVoucherNoFromMaxsub(strs[1], number);
			}
		}
		}catch(VoucherNoDuplicateException ex){
	    	   // A duplicate is rethrown unchanged so callers can tell it apart, and every other
	    	   // failure is wrapped in BusinessException.
	    	   throw ex;
	    }catch(Exception e){
			throw new BusinessException(e);
		}
}
/**
 * 取得凭证编号，返回子表标识和凭证号。
 * @return String[]
 */
public String[] getVoucherNumber_RequiresNew(VoucherVO voucher,Integer startNumber) throws BusinessException{
	//正常号
	Integer no=null;
	// 子表
	String[] strs=null;
	try{
	VoucherExtendDMO dmo=new VoucherExtendDMO();
	//用上的最大的编号的子表信息
		strs=dmo.getMaxVOucherNo(voucher,true);
		// Auto-matching applies only when free9 equals the marker exactly.
		boolean isautoMatch=(voucher.getFree9()!=null&&"automatchVoucherNO".equals(voucher.getFree9()));
		if (strs[0]==null){
//			凭证编号主表行不存在
			//自动匹配，跳过所有断号直接将凭证编号置为新号
			Integer num=dmo.getMaxVoucherNumFromVouchertable(voucher);
			boolean updatePlus=true;
			// A table maximum of 0 is treated the same as having no vouchers, so numbering starts
			// at startNumber or 1.
			if (num != null && num.intValue() != 0) {
				if(isautoMatch){
					updatePlus=false;
					//先将凭证号置为最大号+1，再取得子表中没有相匹配记录的号码
					voucher.setNo(num.intValue() + 1);
					dmo.insertMaxVoucherNO(voucher);
					voucher.setNo(dmo.getCorrectVoucherNoAutoMatch(voucher, startNumber));
				}else{
					voucher.setNo(num.intValue() + 1);
				}
			} else
				voucher.setNo((startNumber == null) ? new Integer(1) : startNumber);
			// updatePlus stays false after the auto-match branch so the record is not inserted a
			// second time.
			if(updatePlus)
				dmo.insertMaxVoucherNO(voucher);
			no=voucher.getNo();
		}else{//最大编号不为空
			//有凭证主表行存在
			//如果自动匹配，需要找一个新的凭证编号，跳过断号
			if(isautoMatch){
				// A null pk_voucher is passed as the flag marking a new voucher.
				no = dmo.getNumberfromSub(strs[1], voucher.getPk_voucher() == null);
				// When no free number is found, the maximum plus one is used: with maximum 20, the
				// voucher gets 21, a sub row is added and 21 is returned.
				if (no != null && no.intValue() > 0) {
					voucher.setNo(no);
				}else {
					//no 有可能为空，已经被用上
					no=Integer.valueOf(strs[0]);
					voucher.setNo(no.intValue()+1);
					dmo.insertVoucherNoSub(voucher, no, strs[1], true);
					no++;					
				}
			}else{
				no=Integer.valueOf(strs[0]);
				// Checks whether the recorded maximum itself is already taken under this id.
				Integer xno=dmo.getVoucherNoFromMaxsub(strs[1], no, false);
				//此凭证号被占用
				if(xno!=null){
					//取得子表最大凭证号
					Integer sno = dmo.getNumberMaxNonSerial(strs[1]);
					//根据最大凭证号,查找可编凭证号
					voucher.setNo(sno);
					// If the candidate from getNumberMaxNonSerial cannot be taken, the voucher
					// falls back to the recorded maximum and claims it again.
					Integer s = dmo.getVoucherNoFromMaxsub(strs[1], sno, (voucher.getPk_voucher() == null));
					if(s==null){
						//不可编时退回原号码并重新占用
						voucher.setNo(no);
						dmo.getVoucherNoFromMaxsub(strs[1], no, (voucher.getPk_voucher() == null));
					}
					no=voucher.getNo();
				}else{
					// When the maximum is free, the next number is used: with maximum 20 the
					// voucher gets 21, a sub row is added and 21 is returned.
					voucher.setNo(no+1);
					dmo.insertVoucherNoSub(voucher, no, strs[1], true);
					no++;	
				}
			}
		}
	}catch(Exception e){
		// Only the message of the cause is kept in the new exception.
		throw new BusinessException(e.getMessage());
	}
	// Returns the id and the number as text, in that order.
	return new String[]{strs[1],no.toString()};
}
/**
 * 取得凭证表中当前最大的凭证号。
 * @param voucher nc.vo.gl.pubvoucher.VoucherVO
 */
public Integer getMaxVoucherNumFromVouchertable(VoucherVO voucher) throws BusinessException {
	Integer maxNum=null;
	try{
		VoucherExtendDMO dmo=new VoucherExtendDMO();
		maxNum=dmo.getMaxVoucherNumFromVouchertable(voucher);
	}catch(Exception e){
		throw new BusinessException(e.getMessage());
	}
	return maxNum;
}
}

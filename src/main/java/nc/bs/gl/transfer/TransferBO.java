/*
 * Manages general-ledger transfer templates: each TransferVO head is stored through TransferDMO
 * and its entry lines through TransferDetailDMO. Most public methods wrap one DMO call, usually
 * logging a failure and rethrowing it as a BusinessException. Deletes remove the lines before the
 * head, and inserts with lines create the head first so its new key can be written into every
 * line. insertToOtherCorps copies templates into other account books after checkIsNoRepeat rejects
 * code clashes, remapping voucher type, category and subject keys for each target book.
 * checkAndFillGainLoseAccsubj loads the lines of templates flagged as gain/lose, fetches each
 * book's "SY" leaf subjects and inserts lines for subjects a template lacks.
 */
package nc.bs.gl.transfer;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nc.bs.bd.b18.VouchertypeBO;
import nc.bs.bd.pub.PXJZCheckUtils;
import nc.bs.framework.common.NCLocator;
import nc.bs.gl.cache.VoucherTypeDataCache;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.uap.bd.accsubj.IAccsubjBusiQueryForeign;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjtypeVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.gl.glreporttools.GlTools;
import nc.vo.gl.transfer.TransferBizEnvVO;
import nc.vo.gl.transfer.TransferDetailVO;
import nc.vo.gl.transfer.TransferVO;
import nc.vo.gl.transferselfdefine.TransselfdefVO;
import nc.vo.gl.transfersort.TransfersortVO;
import nc.vo.gl.transproject.TransprojectVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.VOStatus;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.uap.rbac.RoleVO;

import u8c.vo.pub.MapList;

public class TransferBO implements nc.itf.gl.transfer.ITransfer {

	/**
	 * Shared logger; most catch blocks write the exception here before rethrowing it, and
	 * getPk_Voucher only logs.
	 */
	private final static Log log = Log.getInstance(TransferBO.class);

	/**
	 * Gathers what a transfer client needs for one book into one value: the book's projects, the
	 * categories the user may see, every template of the book, and the self-defined items returned
	 * by a query with a null argument.
	 */
	public TransferBizEnvVO getBizEnvVO(String pk_glrogbook, String userid, String pkcorp) throws BusinessException {

		TransprojectVO[] transProDocVOs = GLPubProxy.getRemoteITransproject()
				.queryAllprojecByOrgBook(pk_glrogbook);

		// Roles are reduced to their primary keys because the category permission query takes them
		// in that form; a user with no roles yields an empty array.
		RoleVO[] roles = (RoleVO[]) GLPubProxy.getRemoteIUserManageQuery().getUserRole(userid, pkcorp);
		String[] strRoles = new String[roles.length];

		for (int i = 0; i < roles.length; i++) {
			strRoles[i] = roles[i].getPk_role();
		}

		TransfersortVO[] m_eos = GLPubProxy.getRemoteITransfersort().queryAllByOrgBookForsortWithPerm(pk_glrogbook,
				userid, strRoles);

		TransferVO[] transfervos = GLPubProxy.getRemoteITransfer().queryAllByPKOrgBook(pk_glrogbook);
		TransselfdefVO[] vos = GLPubProxy.getRemoteITransselfdefPrv().queryAllselfdef(null);

		TransferBizEnvVO vo = new TransferBizEnvVO();
		vo.setSelfDefVOs(vos);
		vo.setTransferVOs(transfervos);
		vo.setTransProDocVOs(transProDocVOs);
		vo.setTrasnferSortVOs(m_eos);
		return vo;
	}

	/**
	 * Returns the pk of the first voucher type in pk_orgbook whose name equals name exactly. It
	 * returns null when the book has no types, when none matches, or when the lookup fails (the
	 * failure is only logged), so a caller cannot tell these cases apart.
	 */
	private String getPk_Voucher(String pk_orgbook, String name) {
		String pk_vouchertype = null;
		VouchertypeVO[] vos = null;
		try {
			VouchertypeBO bo = new VouchertypeBO();
			vos = bo.queryAllByGlorgbook(pk_orgbook);
			if (vos == null || vos.length == 0) {
				return null;
			}
			for (int i = 0; i < vos.length; i++) {
				if (vos[i].getVouchtypename().equals(name)) {
					return vos[i].getPk_vouchertype();
				}
			}
		} catch (Exception e) {
			log.error(e);
		}

		return pk_vouchertype;
	}

	/**
	 * Returns null when no incoming template code already exists in any target book; otherwise it
	 * returns one localized message per clashing book, joined by "\n\r". For example, if book A
	 * holds codes 001 and 002 and the incoming templates carry 002 and 003, A's message lists
	 * "002".
	 */
	private String checkIsNoRepeat(TransferVO[] transfers, String[] pk_orgbooks)
			throws BusinessException {
		String strErroeMessage = null;

		// With nothing to compare, no clash is reported.
		if (transfers == null || transfers.length == 0 || pk_orgbooks == null
				|| pk_orgbooks.length == 0) {
			return null;
		}

		TransferDMO dmo = null;
		try {
			dmo = new TransferDMO();
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e);
		}

		String glorgbooknames[] = new String[pk_orgbooks.length];

		for (int i = 0; i < pk_orgbooks.length; i++) {

			String thisErroeMessage = null;

			// 取核算账簿名称，提示用
			try {
				// The book name only goes into the message, yet a failed lookup still aborts the
				// whole check.
				glorgbooknames[i] = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
						pk_orgbooks[i]).getGlorgbookname();
			} catch (Exception e) {
				throw new BusinessException(e);
			}

			// A probe VO with only the book pk set, queried with isAnd true, selects the templates
			// already stored in that book.
			TransferVO tempvo = new TransferVO();
			tempvo.setPk_glorgbook(pk_orgbooks[i]);

			TransferVO[] tempvos = null;
			try {
				tempvos = dmo.queryByVO(tempvo, new Boolean(true));
			} catch (Exception e) {
				throw new BusinessException(e);
			}

			String thisErrorMesage = null;
			if (tempvos != null && tempvos.length > 0) {
				// 取目标账簿中已有模板的编码
				String[] transfernos = new String[tempvos.length];
				for (int k = 0; k < tempvos.length; k++) {
					transfernos[k] = tempvos[k].getTransferno();
				}

				// 检测传进来的模板中，是否有与目标账簿中编码相同的
				String tempErroeMessage = null;
				// Clashing codes are joined with commas in incoming order, and an incoming code
				// that appears twice is listed twice.
				for (int t = 0; t < transfers.length; t++) {

					if (GlTools.isInStr(transfernos, transfers[t].getTransferno())) {// 汇总本次错误信息
						if (tempErroeMessage == null) {
							tempErroeMessage = transfers[t].getTransferno();
						} else {
							tempErroeMessage = tempErroeMessage + "," + transfers[t].getTransferno();
						}
					}
					// Assigned on every pass, so after the loop it holds the full list, or null
					// when nothing clashed.
					thisErrorMesage = tempErroeMessage;
				}
			}

			if (thisErrorMesage != null) {

				thisErrorMesage = NCLangResOnserver.
						getInstance().getStrByID("20021505", "UPP20021505-000002") + " " + thisErrorMesage + " "
						+ NCLangResOnserver.getInstance().getStrByID("20021505", "UPP20021505-000572") + " "
						+ NCLangResOnserver.getInstance().getStrByID("20021505", "UPP20021505-000000") + " " + glorgbooknames[i]
						+ NCLangResOnserver.getInstance().getStrByID("20021505", "UPP20021505-000573") + " "
						+ NCLangResOnserver.getInstance().getStrByID("20021505", "UPP20021505-000574");

				if (strErroeMessage == null) {
					strErroeMessage = thisErrorMesage;
				} else {
					strErroeMessage = strErroeMessage + "\n\r" + thisErrorMesage;
				}
			}
		}

		return strErroeMessage;
	}

	/**
	 * Deletes the lines stored under vo's template pk first and then the head row; any failure is
	 * logged and wrapped.
	 */
	public void delete(TransferVO vo) throws BusinessException {
		try {
			TransferDetailDMO detaildmo = new TransferDetailDMO();
			detaildmo.deleteByTransfer(vo.getPk_transfer());
			TransferDMO dmo = new TransferDMO();
			dmo.delete(vo);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("TransferBO::delete(TransferPK) Exception!",
					e);
		}
	}

	/**
	 * Removes only the lines and leaves the head row in place.
	 */
	public void deleteDetail(TransferVO vo) throws BusinessException {
		try {
			TransferDetailDMO detaildmo = new TransferDetailDMO();
			detaildmo.deleteByTransfer(vo.getPk_transfer());
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("TransferBO::delete(TransferPK) Exception!",
					e);
		}
	}

	/**
	 * Sorts the caller's array in place by pk_transfer, then deletes lines and head for each
	 * template in ascending key order. A null or empty array does nothing.
	 */
	public void deleteArray(TransferVO[] vos) throws BusinessException {
		java.util.Comparator c = new java.util.Comparator() {
			public int compare(Object o1, Object o2) {
				return ((TransferVO) o1).getPk_transfer().compareTo(((TransferVO) o2).getPk_transfer());
			}
		};
		
		// This check must come before Arrays.sort, which would throw on a null array.
		if(vos == null || vos.length == 0){
			return;
		}
		java.util.Arrays.sort(vos, 0, vos.length, c);
		try {
			TransferDetailDMO detaildmo = new TransferDetailDMO();
			TransferDMO dmo = new TransferDMO();
			for(int i=0;i<vos.length;i++){
				detaildmo.deleteByTransfer(vos[i].getPk_transfer());
				dmo.delete(vos[i]);
			}
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("TransferBO::delete(TransferVO[]) Exception!",
					e);
		}
	}

	public TransferVO findByPrimaryKey(String key) throws BusinessException {
		TransferVO transfer = null;
		try {
			TransferDMO dmo = new TransferDMO();
			transfer = dmo.findByPrimaryKey(key);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"TransferBean::findByPrimaryKey(TransferPK) Exception!", e);
		}
		return transfer;
	}

	public String insert(TransferVO transfer) throws BusinessException {
		String key = null;
		try {
			TransferDMO dmo = new TransferDMO();
			key = dmo.insert(transfer);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("TransferBO::insert(TransferVO) Exception!", e);
		}
		return key;
	}

	/**
	 * Inserts the head first because the lines need its generated key. Each line's pk_transfer is
	 * overwritten with that key before all the lines are stored together; a null line array stores
	 * only the head.
	 */
	public String insert(TransferVO transfer, TransferDetailVO[] detailvos)
			throws BusinessException {
		String key = null;
		try {
			TransferDMO dmo = new TransferDMO();
			key = dmo.insert(transfer);
			if (detailvos != null) {
				TransferDetailDMO detailDMO = new TransferDetailDMO();
				for (int i = 0; detailvos.length > 0 && i < detailvos.length; i++) {
					detailvos[i].setPk_transfer(key);
				}
				detailDMO.insertArray(detailvos);
			}
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"TransferBO::insert(TransferVO,TransferDetailVO[]) Exception!", e);
		}
		return key;
	}

	public String[] insertArray(TransferVO[] transfers) throws BusinessException {
		String[] keys = null;
		try {
			TransferDMO dmo = new TransferDMO();
			keys = dmo.insertArray(transfers);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("TransferBO::insertArray(TransferVO[]) Exception!", e);
		}
		return keys;
	}

	/**
	 * Copies every template in transfers into every book in pk_orgbooks, so 2 templates and 3
	 * books create 6 new templates, each with its lines. Every path returns null: success means no
	 * exception, and any failure reaches the caller as a BusinessException carrying only the
	 * original message.
	 */
	public String[] insertToOtherCorps(TransferVO[] transfers, String[] pk_orgbooks)
			throws BusinessException {
		String pk_old = "";

		// Empty input copies nothing.
		if (transfers == null || transfers.length == 0 || pk_orgbooks == null || pk_orgbooks.length == 0) {
			return null;
		}
		
		//判断是否重复
		String strErrorMessage = null;
		try{
			strErrorMessage = checkIsNoRepeat(transfers,pk_orgbooks);
		}catch(Exception e){
			log.error(e);
			throw new BusinessException(e.getMessage());
		}
		// Any code clash stops the copy before anything is written and reports the combined
		// message from checkIsNoRepeat.
		if (strErrorMessage != null){
			throw new BusinessException(strErrorMessage);
		}
		
		
		try {
			TransferDMO dmo = new TransferDMO();
			TransferDetailDMO detailDMO = new TransferDetailDMO();
			//查询模板中所有分录的科目主键
			TransferDetailVO details[] = null;
			// Collects the subject pks from the lines of all source templates, so one query can
			// map them for every target book.
			ArrayList<String> subjpks = new ArrayList<String>();
			for(int j = 0;j<transfers.length;j++)
			{
				details = detailDMO.queryAllBYTransferPK(transfers[j].getPk_transfer());
				for(TransferDetailVO  d:details )
				{
					subjpks.add(d.getPk_accsubj());
				}
			}
			//查询对应账簿中的科目的pk 和code
			
			HashMap<String, String> codeOrgbookMap = dmo.queryAccsubjfortransferCopy(pk_orgbooks, subjpks.toArray(new String[0]));
			
			//查询对应序列是否生成过leafsort
			HashMap<String,String> sortTargetMap = new HashMap<String,String>();
			// codeOrgbookMap is read with the target book pk concatenated to the source subject pk
			// as key and yields the matching subject pk in that book. For each target book the
			// name is fetched for messages, then each source template is copied.
			for (int i = 0; i < pk_orgbooks.length; i++) {
				String pk_orgbook = pk_orgbooks[i];
				String glorgbookname = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_orgbook).getGlorgbookname();
				for (int j = 0; j < transfers.length; j++) {
					pk_old = transfers[j].getPk_transfer();
					// The clone is what gets inserted, so the source VO keeps its own keys; pk_old
					// keeps the source pk for reloading its lines.
					TransferVO tempTransferVO = (TransferVO) transfers[j].clone();
				
					// 处理结转模板凭证种类信息
					String pk_vouchertype = transfers[j].getPk_vouchertype();
					// A template without a voucher type aborts the copy with an empty message.
					if(pk_vouchertype==null)
						throw new RemoteException("");
					// The voucher type is carried over by name: the source type's name is looked
					// up in the target book. If no type there has that name, the copy fails with a
					// message naming the book and the type.
					String vouchername = VoucherTypeDataCache.getInstance().getVOByPK(pk_vouchertype).getVouchtypename();
					String namePk_vouchertype = getPk_Voucher(pk_orgbook,
							vouchername);
					if (namePk_vouchertype == null) {
						throw new RemoteException(
								NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000229")
								+ glorgbookname
								+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000230")
								+ vouchername);
					}else {
							tempTransferVO.setPk_vouchertype(namePk_vouchertype);
					}
					
					// 找到所复制的模板类别主键
					String pk_transsort = dmo.queryPKByVO(tempTransferVO.getPk_transfer(), pk_orgbook);
					String cached_pk_transsort = sortTargetMap.get(pk_transsort+pk_orgbook);
					if (cached_pk_transsort==null){
						pk_transsort = dmo.getLeafSort(pk_orgbook,pk_transsort);			// 模板体系也要取叶子
						sortTargetMap.put(pk_transsort+pk_orgbook, pk_transsort);
					}
					else{
						pk_transsort = cached_pk_transsort;
					}
					tempTransferVO.setPk_transsort(pk_transsort);	
					// Clearing the pk makes insert generate a new key for the copy.
					tempTransferVO.setPk_transfer(null);
					tempTransferVO.setPk_glorgbook(pk_orgbook);								
									
					// 整理分录
					boolean iscomplete = true;				
					
					// Lines are reloaded for each target book because the previous iteration
					// rewrote their subject and template keys in memory.
					details = detailDMO.queryAllBYTransferPK(pk_old);

					for (int k = 0; details != null && k < details.length; k++) {

						// Clearing the line pk makes insertArray create new rows instead of
						// reusing the source keys.
						details[k].setPk_transferDetail(null);
						String pk_subj = details[k].getPk_accsubj();
						
						String pk= codeOrgbookMap.get(pk_orgbook+pk_subj);
						// 目标账簿中没有对应科目时中止复制
						if(pk==null)
						{
							// A source subject with no counterpart in the target book stops the
							// whole copy. The message names the book and shows the subject as
							// displayed in the source book.
							iscomplete = false;
							Logger.error("不存在对应科目: 账簿 ：" + glorgbookname + "科目pk: " + pk_subj);					
							String SubjNmae = ShowContentCenter.getShowAccsubjGL000(transfers[j].getPk_glorgbook(), pk_subj);	
							throw new BusinessException("不存在对应科目:\\r\\n账簿 ："+glorgbookname
									+"\r\n科目信息: "+SubjNmae);					
						}
						pk_subj=pk;
						details[k].setPk_accsubj(pk_subj);				
					}
					if (iscomplete) {
						// The head is inserted first so that its generated key can be written into
						// every copied line before the lines are stored.
						String key = dmo.insert(tempTransferVO);
						for (int k = 0; details != null && k < details.length; k++) {
							details[k].setPk_transfer(key);
						}
						detailDMO.insertArray(details);
					}
				}
			}			
			// The mapping is discarded once all books are done.
			codeOrgbookMap.clear();
			codeOrgbookMap=null;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(e.getMessage());
		}

		return null;
	}

	/**
	 * Unlike the other wrappers, this method rethrows without logging.
	 */
	public TransferVO[] queryAll(String pk_corp) throws BusinessException {
		TransferVO[] transfers = null;
		try {
			TransferDMO dmo = new TransferDMO();
			transfers = dmo.queryAll(pk_corp);
		} catch (Exception e) {
			throw new BusinessException("TransferBean::queryAll(String pk_corp) Exception!",
					e);
		}
		return transfers;
	}

	public TransferVO[] queryByKeys(String[] key) throws BusinessException {
		TransferVO[] transfer = null;
		try {
			TransferDMO dmo = new TransferDMO();
			transfer = dmo.findByPrimaryKeys(key);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("TransferBean::queryByKeys(key) Exception!",
					e);
		}
		return transfer;
	}

	public TransferVO[] queryAllByPKOrgBook(String pk_orgbook)
			throws BusinessException {
		TransferVO[] transfers = null;
		try {
			TransferDMO dmo = new TransferDMO();
			transfers = dmo.queryAllByPKOrgBook(pk_orgbook);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"TransferBean::queryAllByPKOrgBook(String pk_corp) Exception!", e);
		}
		return transfers;
	}

	public TransferVO[] queryAllNOHistory(String pk_corp) throws BusinessException {
		TransferVO[] transfers = null;
		try {
			TransferDMO dmo = new TransferDMO();
			transfers = dmo.queryAllNOHistory(pk_corp);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("TransferBean::queryAll(String pk_corp) Exception!",
					e);
		}
		return transfers;
	}

	/**
	 * isAnd is passed straight to the DMO; checkIsNoRepeat calls the DMO with true.
	 */
	public TransferVO[] queryByVO(TransferVO condTransferVO, Boolean isAnd)
			throws BusinessException {
		TransferVO[] transfers = null;
		try {
			TransferDMO dmo = new TransferDMO();
			transfers = dmo.queryByVO(condTransferVO, isAnd);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"TransferBean::queryByVO(TransferVO condTransferVO, Boolean isAnd) Exception!",
					e);
		}
		return transfers;
	}

	public Integer queryHistoryTransfer(String pk_orgbook, String pk_transfer,
			String year, String month) throws BusinessException {
		Integer transfercount = null;
		try {
			TransferDMO dmo = new TransferDMO();
			transfercount = dmo.queryHistoryTransfer(pk_orgbook, pk_transfer, year,
					month);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"TransferBean::queryHistoryTransfer(String pk_corp,String pk_transfer,String year ,String month) Exception!",
					e);
		}
		return transfercount;
	}

	public void update(TransferVO transfer) throws BusinessException {
		try {
			TransferDMO dmo = new TransferDMO();
			dmo.update(transfer);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("TransferBO::update(TransferVO) Exception!", e);
		}
	}

	/**
	 * 更新模板，并按分录状态新增、修改或删除分录
	 */
	public void update(TransferVO transfer, TransferDetailVO[] detailvos)
			throws BusinessException {
		// The head is updated first, then each line is handled by its VO status: NEW lines get the
		// template pk and are inserted, UPDATED lines are updated, and DELETED lines are deleted.
		String key = null;
		try {
			TransferDMO dmo = new TransferDMO();
			key = transfer.getPk_transfer();
			dmo.update(transfer);
			if (detailvos != null) {
				TransferDetailDMO detailDMO = new TransferDetailDMO();
				for (int i = 0; detailvos.length > 0 && i < detailvos.length; i++) {
					if (detailvos[i].getStatus() == VOStatus.NEW) {
						detailvos[i].setPk_transfer(key);
						detailDMO.insert(detailvos[i]);
					} else if (detailvos[i].getStatus() == VOStatus.UPDATED) {
						detailDMO.update(detailvos[i]);
					} else if (detailvos[i].getStatus() == VOStatus.DELETED) {
						// A DELETED line without a line pk is skipped, as is any line with another
						// status.
						if (detailvos[i].getPk_transferDetail() != null) {
							detailDMO.delete(detailvos[i]);
						}
					}
				}
			}
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"TransferBO::insert(TransferVO,TransferDetailVO[]) Exception!", e);
		}
	}

	public HashMap<String, String> getSelfDeforBatchTransfer(String[] orgbooks, String[] transfercodes)
	throws BusinessException {
		HashMap<String, String> transfer = null;
		try {
			TransferDMO dmo = new TransferDMO();
			transfer = dmo.getSelfDeforBatchTransfer( orgbooks,  transfercodes);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("TransferBean::queryByKeys(key) Exception!",
					e);
		}
		return transfer;

	}
	
	public String[] getPk_subjtypeForPxjz(String pk_glorgbook)
	throws BusinessException {
		String[] pk_subjtype = null;
		try {
			TransferDMO dmo = new TransferDMO();
			pk_subjtype = dmo.getPk_subjtypeForPxjz(pk_glorgbook);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("TransferBean::getPk_subjtype(key) Exception!",
					e);
		}
		return pk_subjtype;
	}


	public String getPk_subjtype(String pk_glorgbook)
	throws BusinessException {
		String pk_subjtype = null;
		try {
			TransferDMO dmo = new TransferDMO();
			pk_subjtype = dmo.getPk_subjtype(pk_glorgbook);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("TransferBean::getPk_subjtype(key) Exception!",
					e);
		}
		return pk_subjtype;
	}
	/**
	 * 检查损益结转模板是否缺少损益科目，返回补充了分录的模板
	 *
	 * @param transferVOs
	 * @return
	 * @throws BusinessException 
	 */
	public TransferVO[] checkAndFillGainLoseAccsubj(TransferVO[] transferVOs) throws BusinessException {
		// Null or empty input yields null.
		if(transferVOs == null || transferVOs.length == 0){
			return null;
		}
		try{
			Set<String> pk_glorgbooks = new HashSet<String>();
			// Only templates whose isgainlose flag is true are prepared: their category pk is
			// refreshed from the stored head through queryByKeys, their stored lines are attached,
			// and their books are collected.
			for (TransferVO transferVO : transferVOs) {
				UFBoolean isgainlose = transferVO.getIsgainlose();
				if(isgainlose.booleanValue()){
					pk_glorgbooks.add(transferVO.getPk_glorgbook());
					String pk_transfer = transferVO.getPk_transfer();
					TransferVO[] headvos = queryByKeys(new String[]{pk_transfer});
					transferVO.setPk_transsort(headvos[0].getPk_transsort());
					TransferDetailDMO detailDmo = new TransferDetailDMO();
					TransferDetailVO[] details = detailDmo.queryAllBYTransferPK(pk_transfer);
					transferVO.setDetailVOs(details);
				}
			}
			// When no template is flagged there is nothing to check, and null is returned rather
			// than an empty array.
			if(pk_glorgbooks == null || pk_glorgbooks.size() <= 0){
				return null;
			}
			MapList<String, AccsubjVO> glorgbookAccsubj = querySYaccsubjByPK_glorgbook(pk_glorgbooks.toArray(new String[]{}));
			
			// The result holds only the templates that received new lines; if none needed lines,
			// null is returned.
			TransferVO[] filledVOs = checkAndFill(transferVOs,glorgbookAccsubj);
			if(filledVOs == null || filledVOs.length == 0){
				return null;
			}
			return filledVOs;
			}catch (Exception e) {
				log.error(e);
				throw new BusinessException("TransferDetailBean::queryAll(String pk_corp) Exception!",
						e);
			}
	}
	
	/**
	 * 判定是否需要补充，并填充数据
	 *
	 * @param transferVOs
	 * @param glorgbookAccsubj
	 * @return
	 */
	private TransferVO[] checkAndFill(TransferVO[] transferVOs,
			MapList<String, AccsubjVO> glorgbookAccsubj) {
		// Looks up each template's book in glorgbookAccsubj and keeps the template only when
		// isNeedFillAndFillAccsubj added lines to it; the array is empty when nothing was added.
		List<TransferVO> needFillVO = new ArrayList<TransferVO>();
		for (TransferVO transferVO : transferVOs) {
			String pk_glorgbook = transferVO.getPk_glorgbook();
			List<AccsubjVO> accsubjs = glorgbookAccsubj.get(pk_glorgbook);
			boolean isNeedFill = isNeedFillAndFillAccsubj(transferVO,accsubjs);
			if(isNeedFill){
				needFillVO.add(transferVO);
			}
		}
		return needFillVO.toArray(new TransferVO[]{});
	}
	
	
	/**
	 * 判断是否需要补充科目，并给transferVO填充科目
	 *
	 * @param transferVO
	 * @param accsubjs
	 * @return
	 */
	private boolean isNeedFillAndFillAccsubj(TransferVO transferVO,
			List<AccsubjVO> accsubjs) {
		TransferDetailVO[] details = transferVO.getDetailVOs();
		// Without lines, or without a subject list for the book, there is nothing to compare, so
		// no lines are added.
		if(details == null || accsubjs == null){
			return false;
		}
		Set<String> detailAccsubjs = new HashSet<String>();
		Set<String> syAccsubjs = new HashSet<String>();
		//模板原始分录
		if(details != null && details.length > 0){
			for (TransferDetailVO detail : details) {
				detailAccsubjs.add(detail.getPk_accsubj());
			}
		}
		
		for (AccsubjVO accsubj : accsubjs) {
			syAccsubjs.add(accsubj.getPk_accsubj());
		}
		// order ends as the 1-based position of the last line whose subject is in the "SY" set,
		// scanning backward; with no such line the template gets nothing. For example, with five
		// lines and the last matching one at index 2, order is 3.
		int order = -1;
		//找模板中最后一条损益类末级科目分录
		for (int num = details.length-1; num >= 0; num--) {
			TransferDetailVO detail = details[num];
			String pk_accsubj = detail.getPk_accsubj();
			if(syAccsubjs.contains(pk_accsubj)){
				order = num+1;
				break;
			}
		}
		if(order == -1){
			return false;
		}
		// orderTemp keeps that position for fillTransferDetail while order counts up for the new
		// lines.
		int orderTemp = order;
		//检测是否有损益科目不在模板中
		List<TransferDetailVO> fillDetail = new ArrayList<TransferDetailVO>();
		boolean isNeedFill = false;
		// Each book subject missing from the template yields a line with the next order;
		// continuing the example, two missing subjects get orders 4 and 5.
		for (AccsubjVO accsubj : accsubjs) {
			String pk_accsubj = accsubj.getPk_accsubj();
			if(!detailAccsubjs.contains(pk_accsubj)){
				//STEP 模板不包含科目，需要补充
				isNeedFill = true;
				order++;
				TransferDetailVO detailVO = createDetail(accsubj,order,transferVO.getPk_transfer());
				fillDetail.add(detailVO);
			}
		}
		
		// 补充的分录插在最后一条损益科目分录之后，其后分录顺序后移
		
		if(isNeedFill){
			fillTransferDetail(transferVO, orderTemp, fillDetail);
		}
		return isNeedFill;

	}
	
	/**
	 * Rebuilds the line array with the new lines placed right after the line at index orderTemp-1.
	 * Earlier lines and that line are kept unchanged. Each later line at index num is renumbered
	 * to num+fillDetail.size()+1 and marked UPDATED, so update(TransferVO, TransferDetailVO[])
	 * stores its new order while the NEW lines are inserted. In the example, old indices 3 and 4
	 * become orders 6 and 7, after new orders 4 and 5.
	 */
	private void fillTransferDetail(TransferVO transferVO, int orderTemp,
			List<TransferDetailVO> fillDetail) {
		List<TransferDetailVO> allDetail = new ArrayList<TransferDetailVO>();
		TransferDetailVO[] oldDetails = transferVO.getDetailVOs();
		for (int num = 0; num < oldDetails.length; num++) {
			if (num < orderTemp-1) {
				allDetail.add(oldDetails[num]);
			}
			if (num == orderTemp-1) {
				allDetail.add(oldDetails[num]);
				allDetail.addAll(fillDetail);
			}
			if (num > orderTemp-1) {
				oldDetails[num].setDetailorder(num+fillDetail.size()+1);
				oldDetails[num].setStatus(VOStatus.UPDATED);
				allDetail.add(oldDetails[num]);
			}
		}
		transferVO.setDetailVOs(allDetail.toArray(new TransferDetailVO[]{}));
	}

	/**
	 * Builds a NEW line for accsubj at the given order under pk_transfer. Orientation is "N" when
	 * the subject's balance orientation equals 1 and "Y" otherwise.
	 */
	private TransferDetailVO createDetail(AccsubjVO accsubj, int order,String pk_transfer){
		TransferDetailVO autoVO = new TransferDetailVO();
		autoVO.setDetailorder(order);//分录顺序
		autoVO.setNote("期间损益结转");
		autoVO.setPk_accsubj(accsubj.getPk_accsubj());
		autoVO.setOrientation(accsubj.getBalanorient().equals(new Integer(1)) ? new UFBoolean("N") : new UFBoolean("Y"));
		autoVO.setPk_currtype("所有币种");
		// The amount formula is QM over the subject code with four empty arguments, e.g.
		// QM("6001","","","",""); the matching SQM quantity formula is added only when the subject
		// has a non-empty unit.
		autoVO.setAmountFormula("QM(\"" + accsubj.getSubjcode() + "\",\"\",\"\",\"\",\"\")");
		String unit = accsubj.getUnit();
		if(unit != null && !unit.equals("")){
			autoVO.setQuantityFormula("SQM(\"" + accsubj.getSubjcode() + "\",\"\",\"\",\"\",\"\")");
		}
		autoVO.setPk_transfer(pk_transfer);
		autoVO.setStatus(VOStatus.NEW);
		return autoVO;
	}

	private static String escapeSqlLiteral(String value) {
		// Doubles each single quote for use inside a quoted SQL literal, e.g. a'b becomes a''b;
		// null stays null.
		return value == null ? null : value.replace("'", "''");
	}
	/**
	 * 根据账簿主键批量查询所有损益科目
	 *
	 * @param pk_glorgbooks
	 * @return
	 * @throws BusinessException 
	 */
	private MapList<String, AccsubjVO> querySYaccsubjByPK_glorgbook(String[] pk_glorgbooks) throws BusinessException {
		// Merges the per-book subject lists into one map keyed by book pk. It uses
		// queryAccsubjForPxjz for books that PXJZCheckUtils marks and queryAccsubj for the rest; a
		// book with no matching subjects adds no entry.
		MapList<String, AccsubjVO> glorgbookAccsubj = new MapList<String, AccsubjVO>();
		for (String pk_glorgbook : pk_glorgbooks) {
			boolean isPxjz = PXJZCheckUtils.isPxjzBook(pk_glorgbook);
			MapList<String, AccsubjVO> bookPkAccsubj = null;
			if(isPxjz){
				bookPkAccsubj = queryAccsubjForPxjz(pk_glorgbook);
			}else{
				bookPkAccsubj = queryAccsubj(pk_glorgbook);
			}
			if(bookPkAccsubj != null)
				glorgbookAccsubj.putAll(bookPkAccsubj);
		}
		return glorgbookAccsubj;
	}

	/**
	 * 按照指定科目核算类型查询科目
	 *
	 * @param pk_glorgbook
	 * @return
	 * @throws BusinessException 
	 */
	private MapList<String, AccsubjVO> queryAccsubj(
			String pk_glorgbook) throws BusinessException {
		// Selects leaf subjects (endflag 'Y') whose type is among the book's types with property
		// "SY", limited to the book and to subjects whose stoped flag is 'N' or null. For two
		// types the clause reads ( subjtype.pk_subjtype in ('t1','t2' )  AND endflag = 'Y')
		// followed by the book condition.
		SubjtypeVO[] types = GLPubProxy.getRemoteISubjTypeQry().querySubjTypeVosByProperty(pk_glorgbook,"SY");
		StringBuffer sb = new StringBuffer();
		if(types != null && types.length > 0){
			sb.append(" subjtype.pk_subjtype in (");
			for(int num = 0; num <types.length; num++){				
				sb.append("'"+types[num].getPk_subjtype()+"'");
				if(num < types.length-1){
					sb.append(",");
				}
			}
			sb.append(" ) ");
		}
		String whereSql = sb.toString()+" AND endflag = 'Y'";
		
		String condition = " and acc.pk_glorgbook='" + escapeSqlLiteral(pk_glorgbook) + "'  and (acc.stoped='N' or acc.stoped is null)";
		StringBuffer strbuf = new StringBuffer("(" + whereSql + ")");
		strbuf.append(condition);
		whereSql = strbuf.toString();
		IAccsubjBusiQueryForeign iIAccsubjBusiQueryForeign = (IAccsubjBusiQueryForeign) NCLocator.getInstance().lookup(IAccsubjBusiQueryForeign.class.getName());
		AccsubjVO[] accSubjVos = iIAccsubjBusiQueryForeign.findAccSubjVOsByWhereClauseWithSub(whereSql);
		// When no subject matches, null is returned, and the caller then adds nothing for this
		// book.
		if(accSubjVos == null || accSubjVos.length == 0){
			return null;
		}
		MapList<String, AccsubjVO> glorgbookAccsubj = new MapList<String, AccsubjVO>();
		for (AccsubjVO accSubjVo : accSubjVos) {
				glorgbookAccsubj.put(accSubjVo.getPk_glorgbook(), accSubjVo);
		}
		return glorgbookAccsubj;
	}
	
	/**
	 * 查询PXJZ账簿的损益类末级科目
	 *
	 * @param pk_glorgbook
	 * @return
	 * @throws BusinessException
	 */
	private MapList<String, AccsubjVO> queryAccsubjForPxjz(
			String pk_glorgbook) throws BusinessException {
		// Uses the same type filter, leaf and not-stopped conditions, and grouping by each
		// subject's book pk as queryAccsubj.
		SubjtypeVO[] types = GLPubProxy.getRemoteISubjTypeQry().querySubjTypeVosByProperty(pk_glorgbook,"SY");
		StringBuffer sb = new StringBuffer();
		if(types != null && types.length > 0){
			sb.append(" subjtype.pk_subjtype in (");
			for(int num = 0; num <types.length; num++){				
				sb.append("'"+types[num].getPk_subjtype()+"'");
				if(num < types.length-1){
					sb.append(",");
				}
			}
			sb.append(" ) ");
		}
		String whereSql = sb.toString()+" AND endflag = 'Y'";
		
		String condition = " and acc.pk_glorgbook='" + escapeSqlLiteral(pk_glorgbook) + "'  and (acc.stoped='N' or acc.stoped is null)";
		StringBuffer strbuf = new StringBuffer("(" + whereSql + ")");
		strbuf.append(condition);
		whereSql = strbuf.toString();
		IAccsubjBusiQueryForeign iIAccsubjBusiQueryForeign = (IAccsubjBusiQueryForeign) NCLocator.getInstance().lookup(IAccsubjBusiQueryForeign.class.getName());
		AccsubjVO[] accSubjVos = iIAccsubjBusiQueryForeign.findAccSubjVOsByWhereClauseWithSub(whereSql);
		if(accSubjVos == null || accSubjVos.length == 0){
			return null;
		}
		MapList<String, AccsubjVO> glorgbookAccsubj = new MapList<String, AccsubjVO>();
		for (AccsubjVO accSubjVo : accSubjVos) {
			glorgbookAccsubj.put(accSubjVo.getPk_glorgbook(), accSubjVo);
		}
		return glorgbookAccsubj;
	}
	
	
}

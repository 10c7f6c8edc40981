/*
 * Generates transfer vouchers for a grid of account books by transfer definitions and saves every
 * generated voucher at once. Rows come from the batch's key list and columns from its definitions.
 * For each cell, run finds the book's definition with the same number through getTransferByNo. It
 * then passes that definition through the TransferCheckBS period, frequency and voucher-type
 * checks and the isTransferPublic rule, and feeds it to one shared VoucherGenerator. One
 * environment object, one assistant parser, one checker and the detail containers are reused
 * across all cells, so each cell overwrites the book and company fields before generating.
 */
package nc.bs.gl.transfer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import nc.bs.gl.voucher.VoucherBridgeServiceBO;
import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.glreport.publictool.PrepareAssParse;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.transfer.TransferBatchVO;
import nc.vo.gl.transfer.TransferEnvVO;
import nc.vo.gl.transfer.TransferVO;
import nc.vo.gl.transfer.formula.VoucherGenerator;
import nc.vo.gl.transfersort.TransfersortVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;

public class TransferBatchServiceBO {
	// 判断此转账凭证是否为公共转账凭证
	public boolean isTransferPublic(nc.vo.gl.transfer.TransferVO vo) {
		if (vo.getPk_transsort() != null) {
			try {
				TransfersortVO sortVO = GLPubProxy
						.getRemoteITransfersort()
						.findSortByPrimaryKey(vo.getPk_transsort());
				if (sortVO.getM_transperm() == null
						|| sortVO.getM_transperm().length != 1
						|| sortVO.getM_transperm()[0].getIscorppublic() == null
						|| !sortVO.getM_transperm()[0].getIscorppublic().trim()
								.equals("Y"))
					return false;
				else
					return true;
			} catch (Exception e) {
				nc.bs.logging.Logger.error(e);
				return false;
			}
		} else
			return false;
	}

	/**
	 * 依据系统帐簿pk取得转账凭证定义
	 * 
	 * @param orgVos
	 *            按其转账凭证编号查找的转账凭证
	 * @param pk_orgbook
	 *            帐簿pk
	 * @return 帐簿下编号相同的转账凭证，没有则为null
	 */
	public nc.vo.gl.transfer.TransferVO getTransferByNo(
			nc.vo.gl.transfer.TransferVO orgVos, String pk_orgbook)
			throws BusinessException {
		// Scans every definition of the given book in order and keeps the first whose transfer
		// number equals the one on orgVos, so later duplicates are ignored and no match leaves
		// null.
		nc.vo.gl.transfer.TransferVO retVo = null;
		nc.vo.gl.transfer.TransferVO[] vos = GLPubProxy.getRemoteITransfer()
				.queryAllByPKOrgBook(pk_orgbook);
		for (nc.vo.gl.transfer.TransferVO vo : vos) {
			if (vo.getTransferno().equals(orgVos.getTransferno())) {
				retVo = vo;
				break;
			}
		}
		return retVo;
	}

	/**
	 * 批量生成组织帐簿的转账凭证
	 * 
	 * @param batchVO
	 *            批量生成转账凭证的辅助VO
	 * @throws BusinessException
	 */
	public TransferBatchVO run(TransferBatchVO batchVO) throws BusinessException {
		// 定义一个Map，用来装载每个结果的信息(key为(行号*width)+列号,value为"提示信息")
		HashMap<Integer, String> resultMap = new HashMap<Integer, String>();
		// 定义Map，用来装载转账凭证的名字，key为列号,value为"转账凭证名"
		HashMap<Integer, String> columnMap = new HashMap<Integer, String>();
		// 定义Map，用来装载转账凭证的说明
		HashMap<Integer, String> resultExpMap = new HashMap<Integer, String>();
		// 定义Map，用来装载帐簿为行的表头，key为行号,value为"体帐簿编码/体帐簿名称"
		HashMap<Integer, String> rowMap = new HashMap<Integer, String>();
		// The generator is built for the batch's own book and later repointed at each target book;
		// stuffOnce runs once before the loops, so the per-cell setup below relies on initialize
		// rather than building a new generator.
		VoucherGenerator generator = new VoucherGenerator(
				batchVO.getPk_glorgbook());
		VGSetterVerbose verbose = new VGSetterVerbose();
		// 初始化启用和年末转账到的change表
		verbose.stuffOnce(generator);
		// These detail containers are created once and passed to every stuffAllDetails call, so
		// whatever it stores in them accumulates across all books and definitions of the batch.
		Hashtable htTransDetails = new Hashtable();
		Vector vTransferDetails = new Vector();
		// Collects the voucher heads of every successful cell; they are saved together only after
		// the whole grid is finished.
		ArrayList<VoucherVO> list = new ArrayList<VoucherVO>();
		String[] strPks = batchVO.getStrPks();
		TransferVO[] vos = batchVO.getVos();
		PrepareAssParse pap = new PrepareAssParse();
		// *****************************************************************************
		// 表头初始化
		int i = 0, j = 0;
		int width = Math.max(10, vos.length);

		// Column i holds vos[i] and row j holds strPks[j]. Each cell's message is stored under
		// j*width+i, width being the number of transfers but at least 10; for example, book 2 with
		// transfer 3 of at most ten gives key 23.
		for (i = 0; i < vos.length; i++) {
			columnMap.put(i, vos[i].getTransferno());
			resultExpMap.put(i, vos[i].getNote());
		}
		// Loads each book once to label its row as code/name; the same index j is the row part of
		// every result key.
		for (j = 0; j < strPks.length; j++) {
			GlorgbookVO book = BDGLOrgBookAccessor
					.getGlOrgBookVOByPrimaryKey(strPks[j]);
			rowMap.put(j, book.getGlorgbookcode() + "/"
					+ book.getGlorgbookname());
		}
		// *****************************************************************************
		TransferCheckBS check = new TransferCheckBS();
		for (j = 0; j < strPks.length; j++) {
			for (i = 0; i < vos.length; i++) {
				TransferVO tempVO = null;
				try {
					// A lookup failure marks only this cell and moves on to the next definition;
					// the rest of the grid still runs.
					tempVO = getTransferByNo(vos[i], strPks[j]);
				} catch (Exception e) {
					resultMap.put(j * width + i,
							NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000397")
									+ e.getMessage());
					if (Logger.isErrorEnabled()) {
						Logger.error(e.getMessage(), e);
					}
					continue;
				}
				// When the book has no definition with this number, the cell gets a not-found
				// message and nothing is generated.
				if (tempVO == null) {
					resultMap.put(j * width + i, NCLangRes4VoTransl
							.getNCLangRes().getStrByID("2002gl55",
									"UPP2002gl55-000398"));
					if (Logger.isInfoEnabled()) {
						Logger.info(" 主体账簿 " + strPks[j] + "不包含转账凭证"
								+ vos[i].getTransferno());
					}
				} else {
					String strWorningMessage = null;
					// The checks run in a fixed order, period legality and then run frequency,
					// each with the throw flag false so a violation comes back as text; the first
					// non-blank text fills the cell and skips generation.
					try {
						// 结转期间非法判断
						strWorningMessage = check.checkTransLegal(
								new TransferVO[] { tempVO }, strPks[j],
								batchVO.getEnvvo().getAccYear(), batchVO
										.getEnvvo().getAccMouth(), false);
						if (strWorningMessage == null
								|| strWorningMessage.trim().length() <= 0) {
							// 是否超过结转次数
							strWorningMessage = check.checkTransFrequency(
									new TransferVO[] { tempVO }, strPks[j],
									batchVO.getEnvvo().getAccYear(), batchVO
											.getEnvvo().getAccMouth(), false);
							if (strWorningMessage == null
									|| strWorningMessage.trim().length() <= 0) {
							} else {
								resultMap.put(j * width + i, NCLangRes4VoTransl
										.getNCLangRes().getStrByID("2002gl5702",
												"UPP2002gl5702-000033"));
								if (Logger.isInfoEnabled()) {
									Logger.info(" 主体账簿 " + strPks[j]
											+ "达到最大结转次数，禁止结转"
											+ vos[i].getTransferno());
								}
								continue;
							}
						} else {
							resultMap.put(j * width + i, NCLangRes4VoTransl
									.getNCLangRes().getStrByID("2002gl5702",
											"UPP2002gl5702-000032"));
							if (Logger.isInfoEnabled()) {
								Logger.info(" 主体账簿 " + strPks[j]
										+ "结转期间非法" + vos[i].getTransferno());
							}
							continue;
						}

					} catch (Exception e) {
						resultMap.put(j * width + i, NCLangRes4VoTransl
								.getNCLangRes().getStrByID("2002gl55",
										"UPP2002gl55-000397")
								+ e.getMessage());
						if (Logger.isErrorEnabled()) {
							Logger.error(e.getMessage(), e);
						}
						continue;
					}

					// A book other than the batch's own book may only run a definition that
					// isTransferPublic accepts; this branch writes its message without continue,
					// which has the same effect because nothing follows in the loop body.
					if (!batchVO.getPk_glorgbook().equals(strPks[j])
							&& !isTransferPublic(tempVO)) {
						resultMap
								.put(j * width + i, NCLangRes4VoTransl
										.getNCLangRes().getStrByID("2002gl55",
												"UPP2002gl55-000399"));
					} else {
						try {
							// A sealed or unknown voucher type throws, and the exception is turned
							// into this cell's message.
							check.checkIsVoucherTypeSealed(tempVO);
						} catch (BusinessException e1) {
							resultMap.put(j * width + i,
									NCLangRes4VoTransl.getNCLangRes()
											.getStrByID("2002gl55",
													"UPP2002gl55-000397")
											+ e1.getMessage());
							continue;
						}
						try {
							// The batch's single environment object is changed to the current book
							// and its company before generator.initialize, so these setters must
							// come before initialize and generateVoucher for each cell.
							TransferEnvVO envvo = batchVO.getEnvvo();
							envvo.setPk_orgbook(strPks[j]);
							String pk_corp = BDGLOrgBookAccessor
									.getPk_corp(envvo.getPk_orgbook());
							pap.setPk_corp(pk_corp);
							envvo.setPk_corp(pk_corp);
							envvo.setPap(pap);
							tempVO.setPk_glorgbook(strPks[j]);
							generator.setEnvVO(envvo);
							generator.setPk_orgbook(strPks[j]);
							generator.setPk_corp(pk_corp);
							generator.initialize();
							try {
								verbose.stuffAllDetails(generator,
										new TransferVO[] { tempVO },
										htTransDetails, vTransferDetails);
							} catch (BusinessException e) {
								resultMap.put(j * width + i, NCLangRes4VoTransl
										.getNCLangRes().getStrByID("2002gl55",
												"UPP2002gl55-000397")
										+ e.getMessage());
								continue;
							}
							// generateVoucher works on the definition set just before it, and the
							// heads it leaves are copied into the batch list.
							generator
									.setTransfervo(new TransferVO[] { tempVO });
							generator.generateVoucher();
							// A null or empty head array still counts as processed, but it gets a
							// different message from a cell that produced vouchers.
							if (generator.getVoucherHead() != null
									&& generator.getVoucherHead().length > 0) {
								for (int k = 0; k < generator.getVoucherHead().length; k++) {
									list.add(generator.getVoucherHead()[k]);
								}
								resultMap.put(j * width + i, NCLangRes4VoTransl
										.getNCLangRes().getStrByID("2002gl55",
												"UPP2002gl55-000400"));
							} else {
								resultMap.put(j * width + i, NCLangRes4VoTransl
										.getNCLangRes().getStrByID("2002gl55",
												"UPP2002gl55-000401"));
							}
						} catch (Exception e) {
							// Any other failure during setup or generation becomes the exception
							// text followed by a localized suffix.
							resultMap.put(j
									* width
									+ i,
									e.getMessage()
											+ NCLangRes4VoTransl
													.getNCLangRes().getStrByID(
															"2002gl55",
															"UPP2002gl55-000402"));
						}
					}

				}
			}
		}
		// **************************************************************************
		TransferBatchVO rslt = new TransferBatchVO();
		// The four maps are stored in a fixed order (rows, columns, results, notes), so readers of
		// the result must index them by that position.
		rslt.setMaps(new Map[] { rowMap, columnMap, resultMap, resultExpMap });
		// 检验和保存
		VoucherVO[] vouchers = (VoucherVO[]) list.toArray(new VoucherVO[0]);
		// Vouchers are saved through VoucherBridgeServiceBO only when at least one was generated,
		// and the array it returns replaces the generated one in the result.
		if (vouchers != null && vouchers.length > 0) {
			vouchers = new VoucherBridgeServiceBO().setVoucher(vouchers);
		}
		rslt.setVouchers(vouchers);
		return rslt;
	}
}

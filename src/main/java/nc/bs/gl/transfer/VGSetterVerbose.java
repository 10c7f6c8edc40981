/*
 * Loads what a VoucherGenerator needs before it builds vouchers. stuffOnce hands it every
 * self-defined function by name. stuffAllDetails fetches transfer lines only for transfers not yet
 * in the shared cache, then copies the whole cache into the generator.
 */
package nc.bs.gl.transfer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import nc.bs.gl.transferselfdefine.TransselfdefBO;
import nc.vo.gl.transfer.TransferDetailVO;
import nc.vo.gl.transfer.TransferVO;
import nc.vo.gl.transfer.formula.VoucherGenerator;
import nc.vo.gl.transferselfdefine.TransselfdefVO;
import nc.vo.pub.BusinessException;

/**
 * 为凭证生成器准备数据：一次性装入自定义取数函数，按转账定义装入其分录。
 */
public class VGSetterVerbose {

	/** The self-defined functions (name -> definition) every formula of the run may call. */
	public void stuffOnce(VoucherGenerator generator) throws BusinessException {
		TransselfdefVO[] defs = new TransselfdefBO().queryAll(null);
		// A null result gives empty arrays rather than a failure.
		String[] names = new String[defs == null ? 0 : defs.length];
		HashMap nameToVo = new HashMap();
		for (int i = 0; i < names.length; i++) {
			names[i] = defs[i].getFunctionname();
			nameToVo.put(names[i], defs[i]);
		}
		generator.setSelfDefs(names, nameToVo);
	}

	/**
	 * The lines of the transfers not loaded yet go into htTransDetails (by pk_transfer, shared with
	 * the generator) and vTransferDetails.
	 */
	public void stuffAllDetails(VoucherGenerator generator, TransferVO[] vos, Hashtable htTransDetails, Vector vTransferDetails)
			throws BusinessException {
		Vector pks = new Vector();
		for (int i = 0; i < vos.length; i++) {
			// Transfers already cached are skipped, so repeated calls fetch each transfer's lines
			// once.
			if (!htTransDetails.containsKey(vos[i].getPk_transfer()))
				pks.addElement(vos[i].getPk_transfer());
		}
		if (pks.size() > 0) {
			String[] strPks = new String[pks.size()];
			pks.copyInto(strPks);
			ArrayList details = new TransferDetailBO().queryAllBYTransferPKs(strPks);
			for (int i = 0; i < strPks.length; i++) {
				// The result list is read by position, one entry per key in strPks order.
				TransferDetailVO[] lines = (TransferDetailVO[]) details.get(i);
				// A transfer without lines is cached as an empty array, so it counts as loaded
				// next time.
				if (lines == null)
					lines = new TransferDetailVO[0];
				htTransDetails.put(strPks[i], lines);
				for (int j = 0; j < lines.length; j++)
					vTransferDetails.addElement(lines[j]);
			}
		}
		generator.getHtTransDetails().putAll(htTransDetails);
	}
}

// Stand-in for the sync module's plug-in base: reads the other system's items, adds the new ones and updates the ones synchronised before (bd_u8datacontrast).
package nc.sync.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nc.bs.dao.BaseDAO;
import nc.bs.pub.taskcenter.BgWorkingContext;
import nc.bs.pub.taskcenter.IBackgroundWorkPlugin;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ArrayListProcessor;
import nc.vo.bd.b02.U8ContrastDataVO;
import nc.vo.pub.BusinessException;

public abstract class AbstractSyncPlugin<T> extends AbstractSyncU8Data<T> implements IBackgroundWorkPlugin {

	protected int addNum = 0;

	protected int updateNum = 0;

	public abstract String getReturnMessage();

	public abstract void copyNewToOld(T newVO, T oldVO, Map<String, Object> params);

	public abstract U8ContrastDataVO[] saveOrUpdate(List<T> vos, boolean save, Map<String, Object> param) throws BusinessException;

	public abstract String getMainTableName();

	public abstract Map<String, T> getSynchronizedDataByPks(Set<String> keys, Map<String, Object> params) throws BusinessException;

	public String executeTask(BgWorkingContext bgwc) throws BusinessException {
		Map<String, Object> params = bgwc.getKeyMap();
		return saveSyncData(syncU8Data(params), params);
	}

	/**
	 * Items whose key has a record in bd_u8datacontrast (this table, the company of params
	 * "pkCorp") are copied onto the item found by that record and updated; the others are added,
	 * and the records that saveOrUpdate answers for them are inserted.
	 */
	@SuppressWarnings("unchecked")
	protected String saveSyncData(Map<String, T> syncMap, Map<String, Object> params) throws BusinessException {
		BaseDAO dao = new BaseDAO();
		Map<String, String> u8cIds = new HashMap<String, String>();
		if (!syncMap.isEmpty()) {
			SQLParameter param = new SQLParameter();
			param.addParam(getMainTableName());
			param.addParam(String.valueOf(params.get("pkCorp")));
			List<Object[]> rows = (List<Object[]>) dao.executeQuery(
					"select u8_id, u8c_id from bd_u8datacontrast where u8ctablename = ? and pk_corp = ?", param, new ArrayListProcessor());
			for (Object[] row : rows) {
				if (syncMap.containsKey(row[0]))
					u8cIds.put((String) row[0], (String) row[1]);
			}
		}
		Map<String, T> olds = u8cIds.isEmpty() ? new HashMap<String, T>()
				: getSynchronizedDataByPks(new HashSet<String>(u8cIds.values()), params);
		List<T> adds = new ArrayList<T>();
		List<T> updates = new ArrayList<T>();
		for (Map.Entry<String, T> e : syncMap.entrySet()) {
			T old = u8cIds.containsKey(e.getKey()) ? olds.get(u8cIds.get(e.getKey())) : null;
			if (old == null) {
				adds.add(e.getValue());
			} else {
				copyNewToOld(e.getValue(), old, params);
				updates.add(old);
			}
		}
		if (!adds.isEmpty()) {
			U8ContrastDataVO[] records = saveOrUpdate(adds, true, params);
			for (int i = 0; records != null && i < records.length; i++) {
				if (records[i] != null)
					dao.insertVO(records[i]);
			}
			addNum += adds.size();
		}
		if (!updates.isEmpty()) {
			saveOrUpdate(updates, false, params);
			updateNum += updates.size();
		}
		return getReturnMessage() + "[add " + addNum + ", update " + updateNum + "];";
	}
}

// Stand-in for the platform's batched IN query (nc.vo.trade.sqlutil.InSqlBatchCaller): the values in batches of a given size.
package nc.vo.trade.sqlutil;

import java.sql.SQLException;
import java.util.List;

import nc.vo.pub.BusinessException;

public class InSqlBatchCaller {

	private List<String> values;

	private int batchSize;

	public InSqlBatchCaller(List<String> values, int batchSize) {
		this.values = values;
		this.batchSize = batchSize;
	}

	/** Calls back once per batch in list order; answers the last batch's result. */
	public Object execute(IInSqlBatchCallBack callBack) throws BusinessException, SQLException {
		Object result = null;
		for (int from = 0; from < values.size(); from += batchSize) {
			StringBuilder in = new StringBuilder("(");
			for (int i = from; i < Math.min(from + batchSize, values.size()); i++) {
				if (i > from)
					in.append(',');
				in.append('\'').append(values.get(i).replace("'", "''")).append('\'');
			}
			result = callBack.doWithInSql(in.append(')').toString());
		}
		return result;
	}
}

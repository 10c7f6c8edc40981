/*
 * Accepts a cluster message only when glMessagetype is "glparamconfig", glOperatetype is
 * "addfile", "deletedir" or "deletefile", and a glpath header is present, so the listener sees
 * only messages carrying its required headers.
 */
package nc.bs.gl.sysparam;

import nc.bs.framework.cluster.itf.ClusterMessage;
import nc.bs.framework.cluster.itf.ClusterMessageFilter;
import nc.bs.framework.cluster.itf.ClusterMessageHeader;

public class GlParamConfigClusterMessageFilter implements ClusterMessageFilter {

	@Override
	public boolean accept(ClusterMessage message) {
		ClusterMessageHeader header = message
				.getHeader("glMessagetype");//$NON-NLS-1$
		if (null != header) {
			if (header.getValue().equals("glparamconfig")) {
				// 操作有三种：添加文件、删除目录、删除文件
				// 获取当前操作的类型
				header = message
						.getHeader("glOperatetype");
				if (null == header) {
					return false;
				}
				String optype = header.getValue();
				// Any other operation value is rejected here, before the listener's dispatch.
				if(!("addfile".equals(optype) 
						|| "deletedir".equals(optype) || "deletefile".equals(optype)))
				{
					return false;
				}

				// 当前状态操作的是目录还是文件，如果是文件夹，后面就不用获取文件了
				header = message
						.getHeader("glpath");
				if (null == header) {
					return false;
				}

				return true;
			}

		}
		return false;
	}

}

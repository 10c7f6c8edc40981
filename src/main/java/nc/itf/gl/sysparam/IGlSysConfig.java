package nc.itf.gl.sysparam;

import java.util.HashMap;

import nc.vo.pub.BusinessException;

/**
 * 总账客户端配置: the settings of a user on a client machine.
 */
public interface IGlSysConfig {
	HashMap<String, String> getConfiguration(String user, String ip, boolean isDefault) throws BusinessException;
}

/*
 * Three fields with accessors. The runtime map is created with the object, so the key-based
 * methods never meet a null map. docData and bizzData stay null until set.
 */
package nc.vo.gl.remotecall.context;

import java.util.HashMap;

/**
 * 远程调用的结果: the loaded documents, the business result and the runtime values by key.
 */
public class GLRemoteCallContext implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private GLDocContextVO docData;
	private Object bizzData;
	/**
	 * getRuntimeEnv hands out this same map, so puts through it and through setRuntimeEnvObject
	 * are seen by both. A repeated key keeps its last value, and a missing key reads as null.
	 */
	private HashMap<String, Object> runtimeEnv = new HashMap<String, Object>();

	public GLDocContextVO getDocData() { return docData; }
	public void setDocData(GLDocContextVO docData) { this.docData = docData; }
	public Object getBizzData() { return bizzData; }
	public void setBizzData(Object bizzData) { this.bizzData = bizzData; }
	public Object getRuntimeEnvObject(String key) { return runtimeEnv.get(key); }
	public HashMap<String, Object> getRuntimeEnv() { return runtimeEnv; }
	public void setRuntimeEnvObject(String key, Object value) { runtimeEnv.put(key, value); }
}

package nc.bs.gl.formulaexecute;

import java.util.Hashtable;

import nc.vo.bank_cvp.compile.datastruct.IContext;
import nc.vo.ml.NCLangRes4VoTransl;

public class GHashlContext implements IContext {
	//定义对象属性表
	Hashtable m_htProperties = new Hashtable();
/**
 * 增加属性，属性已存在时抛出异常
 * @param key String
 * @param value Object
 */
public void addProperty(String key, Object value) throws Exception {
	if (m_htProperties.containsKey(key)){
		throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000082")+key+NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000083"));
	}else{
		m_htProperties.put(key,value);
	}
	return;
}
/**
 * clone
 * @return Object
 */
@Override
public synchronized Object clone(){
	Hashtable t = (Hashtable)m_htProperties.clone();
	GHashlContext reClone = new GHashlContext();
	reClone.m_htProperties = t;
	return reClone;
}
/**
 * 获得属性值
 * @param name String
 * @return Object 属性值
 */
public Object getProperty(String name) throws Exception {
	// Returns null for an absent name.
	return m_htProperties.get(name);
}
/**
 * 获得属性个数
 * @return int
 */
public int getSize() {return m_htProperties.size();}
/**
 * 判断是否存在某个属性
 * @param name String
 * @return boolean 有此属性，返回true，否则返回false。
 */
public boolean hasProperty(String name) {return m_htProperties.containsKey(name);}
/**
 * 删除所有属性
 *
 */
public void removeAll() {m_htProperties.clear();}
/**
 * 删除一个属性
 * @param key String
 */
public void removeProperty(String key) {m_htProperties.remove(key);}
}

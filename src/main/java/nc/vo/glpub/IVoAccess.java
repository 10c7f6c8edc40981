/*
 * Implementations choose the key numbers; GlVerifyDisplogVO maps nine keys to fields.
 */
package nc.vo.glpub;

/**
 * 按整数键存取VO字段的接口，供报表及合并工具统一访问各种VO
 */
public interface IVoAccess {

	Object getValue(int key);

	void setValue(int key, Object value);

	Object getUserData();

	Object clone();
}

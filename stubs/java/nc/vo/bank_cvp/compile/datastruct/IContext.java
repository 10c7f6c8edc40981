// Stand-in for the formula compiler's evaluation context (outside module bank_cvp).
package nc.vo.bank_cvp.compile.datastruct;

public interface IContext {

	void addProperty(String key, Object value) throws Exception;

	Object getProperty(String name) throws Exception;
}

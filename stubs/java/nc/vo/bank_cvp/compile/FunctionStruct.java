// Stand-in for a function call found by the bank_cvp formula compiler.
package nc.vo.bank_cvp.compile;

public class FunctionStruct {

	final String name;

	public FunctionStruct(String name, int position) {
		this.name = name;
	}
}

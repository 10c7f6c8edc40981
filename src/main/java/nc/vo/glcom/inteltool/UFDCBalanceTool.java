package nc.vo.glcom.inteltool;

/**
 * A balance tool whose balances are always UFDouble.
 */
public class UFDCBalanceTool extends CBalanceTool {

	public UFDCBalanceTool() {
		super(new CUFDoubleSumTool());
	}
}

/*
 * Names one product that a company has in use, by its code and name. ReckonCheckServ reads both to
 * find products that are not yet settled.
 */
package nc.vo.glcom.reckoning;

public class InUseProductVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}
}
